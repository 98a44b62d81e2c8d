/*
 * Holds up to three menu objects, each left null unless set.
 */
package com.talnotia.api.pojo.response.menuresponse

data class Data(
    val MenuEN: MenuEN? = null,
    val MenuAZ: MenuAZ? = null,
    val MenuRU: MenuRU? = null
)

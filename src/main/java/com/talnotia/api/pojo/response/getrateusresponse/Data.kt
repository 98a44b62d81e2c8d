/*
 * Holds three optional strings; any field left out stays null.
 */
package com.talnotia.api.pojo.response.getrateusresponse

data class Data(
    val pic_tnc: String? = null,
    val rateus_ios: String? = null,
    val rateus_android: String? = null
)

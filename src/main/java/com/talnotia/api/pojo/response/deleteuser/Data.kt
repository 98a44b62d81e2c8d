/*
 * Carries one nullable response string, which is null when no value is given.
 */
package com.talnotia.api.pojo.response.deleteuser

data class Data(

    val response: String? = null
)

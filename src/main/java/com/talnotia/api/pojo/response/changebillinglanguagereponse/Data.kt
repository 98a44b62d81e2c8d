/*
 * Payload with one optional message, which defaults to null when not supplied.
 */
package com.talnotia.api.pojo.response.changebillinglanguagereponse

data class Data(
    val message: String? = null
)

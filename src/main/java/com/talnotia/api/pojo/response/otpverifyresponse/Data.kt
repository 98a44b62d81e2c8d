/*
 * Payload with a required content string and a message that defaults to null.
 */
package com.talnotia.api.pojo.response.otpverifyresponse

data class Data(
    val message: String? = null,
    val content: String
)

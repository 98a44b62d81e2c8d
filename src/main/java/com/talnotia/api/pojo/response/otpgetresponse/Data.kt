/*
 * Carries the pin from an OTP response, and the pin may be null.
 */
package com.talnotia.api.pojo.response.otpgetresponse

data class Data(
    val pin: String? = null
)

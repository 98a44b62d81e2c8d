package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/** Verify OTP code */
data class OTPVerifyRequest(
    @Json(name = "cause") val cause: String? = null,
    @Json(name = "msisdn") val msisdn: String? = null,
    @Json(name = "pin") val pin: String? = null
)

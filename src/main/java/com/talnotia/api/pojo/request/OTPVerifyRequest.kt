package com.talnotia.api.pojo.request

import l6.e_2

/** Verify OTP code */
data class OTPVerifyRequest(
    @e_2(name = "cause") val cause: String? = null,
    @e_2(name = "msisdn") val msisdn: String? = null,
    @e_2(name = "pin") val pin: String? = null
)

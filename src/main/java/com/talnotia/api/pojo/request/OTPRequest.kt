package com.talnotia.api.pojo.request

import l6.e_2

/** One-time password request */
data class OTPRequest(
    @e_2(name = "cause") val cause: String? = null,
    @e_2(name = "msisdn") val msisdn: String? = null
)

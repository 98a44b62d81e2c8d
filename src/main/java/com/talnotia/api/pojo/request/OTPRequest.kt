package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/** One-time password request */
data class OTPRequest(
    @Json(name = "cause") val cause: String? = null,
    @Json(name = "msisdn") val msisdn: String? = null
)

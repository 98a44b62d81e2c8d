/*
 * Login request body pairing an msisdn with a password, both nullable.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "msisdn") val msisdn: String? = null,
    @Json(name = "password") val password: String? = null
)

/*
 * Holds an optional token read from the JSON key token through Moshi's name mapping.
 */
package com.talnotia.api.pojo.response.register

import com.squareup.moshi.Json

data class RegisterResponse(
    @Json(name = "token") val token: String? = null
)

/*
 * Logout request body carrying a nullable list of msisdn strings.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class LogoutRequest(
    @Json(name = "msisdnList") val msisdnList: List<String>? = null
)

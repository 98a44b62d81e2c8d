/*
 * Moshi-mapped body naming a blacklistMsisdn and a blacklistFor value, each nullable with null
 * default.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpBlacklistRequest(
    @Json(name = "blacklistMsisdn")
    val blacklistMsisdn: String? = null,
    @Json(name = "blacklistFor")
    val blacklistFor: String? = null
)

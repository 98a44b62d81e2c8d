/*
 * Moshi-mapped body holding one optional id, defaulting to null when omitted.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpRemoveBlacklistRequest(
    @Json(name = "id")
    val id: String? = null
)

/*
 * Moshi-mapped body carrying one allowKey and its allowValue, both strings that default to null.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpUpdateSettingsRequest(
    @Json(name = "allowKey")
    val allowKey: String? = null,
    @Json(name = "allowValue")
    val allowValue: String? = null
)

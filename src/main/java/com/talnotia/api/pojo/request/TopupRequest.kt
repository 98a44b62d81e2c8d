/*
 * Moshi-mapped request body holding a card PIN, top-up number and subscriber type, each defaulting
 * to null.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class TopupRequest(
        @Json(name = "cardPinNumber") val cardPinNumber: String? = null,
        @Json(name = "topupnum") val topupnum: String? = null,
        @Json(name = "subscriberType") val subscriberType: String? = null
)

/*
 * Moshi-mapped body with receiver, amount and requestType, where amount is held as a string rather
 * than a number.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpGenerateRequest(
    @Json(name = "receiver")
    val receiver: String? = null,
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "requestType")
    val requestType: String? = null
)

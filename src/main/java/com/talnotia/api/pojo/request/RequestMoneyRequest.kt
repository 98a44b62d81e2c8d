/*
 * Moshi-mapped body with a friendMsisdn and an amount, both kept as nullable strings.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestMoneyRequest(
    @Json(name = "friendMsisdn")
    val friendMsisdn: String? = null,
    @Json(name = "amount")
    val amount: String? = null
)

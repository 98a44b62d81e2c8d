/*
 * Payment-start request body; amount and saved travel as strings, and every field may be null.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class InitiatePaymentRequest(
    @Json(name = "cardType") val cardType: String? = null,
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "saved") val saved: String? = null,
    @Json(name = "topupNumber") val topupNumber: String? = null
    )

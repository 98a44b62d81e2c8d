/*
 * Payment request body: paymentKey, string amount and topupNumber, each nullable with null
 * default.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class MakePaymentRequest(
    @Json(name = "paymentKey") val paymentKey: String? = null,
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "topupNumber") val topupNumber: String? = null
)

package com.talnotia.api.pojo.response.autopaymentresponse.deletepayment

import com.squareup.moshi.Json

/**
 * Carries a single non-null Int id, bound to the key "id" through Json.
 */
data class DeleteAutoPayment(
        @Json(name = "id")
        val id: Int
)

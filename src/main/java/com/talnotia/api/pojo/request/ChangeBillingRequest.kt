/*
 * Request body carrying only an optional language string under the key language.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class ChangeBillingRequest(
    @Json(name = "language")
    val language: String? = null,
)

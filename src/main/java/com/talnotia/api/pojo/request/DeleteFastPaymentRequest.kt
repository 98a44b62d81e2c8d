/*
 * Moshi request body with one nullable id, written under the JSON key "id".
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class DeleteFastPaymentRequest(
    @Json(name = "id") val id: String? = null,
)

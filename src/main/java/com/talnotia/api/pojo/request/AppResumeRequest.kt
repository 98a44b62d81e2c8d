/*
 * Request body carrying optional customerId and entityId strings, both null by default.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class AppResumeRequest(
    @Json(name = "customerId")
    val customerId: String? = null,
    @Json(name = "entityId")
    val entityId: String? = null,
)

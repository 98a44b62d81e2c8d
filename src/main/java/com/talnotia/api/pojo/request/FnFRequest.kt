/*
 * Moshi request body with only a nullable offering id.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class FnFRequest(
    @Json(name = "offeringId") val offeringId: String? = null,
)

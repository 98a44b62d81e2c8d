/*
 * Moshi request body pairing an offering id with an offering name.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class ExchangeServiceValuesRequest(
    @Json(name = "offeringId") val offeringId: String? = null,
    @Json(name = "offeringName") val offeringName: String? = null,
)

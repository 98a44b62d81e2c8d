/*
 * Moshi request body listing supplementary offers filtered by offering name, brand name and
 * special offer ids.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class SupplementaryOffersRequest(
    @Json(name = "offeringName")
    val offeringName: String? = null,
    @Json(name = "brandName")
    val brandName: String? = null,
    @Json(name = "specialOfferIds")
    val specialOfferIds: List<String>? = null
)

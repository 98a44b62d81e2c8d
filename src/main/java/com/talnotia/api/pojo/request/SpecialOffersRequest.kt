/*
 * Moshi request body selecting special offers by offering, ids and groups.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * specialOfferIds is written under the key offersSpecialIds.
 */
data class    SpecialOffersRequest(
    @Json(name = "offeringName")
    val offeringName: String? = null,
    @field:Json(name = "offersSpecialIds")
    val specialOfferIds: List<String>? = null,
    @Json(name = "groupIds")
    val groupIds: String? = null
)

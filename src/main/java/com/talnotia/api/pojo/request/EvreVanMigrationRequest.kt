package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * Same fields as EvreVanSubscriptionsRequest without offeringId; each defaults to null.
 */
data class EvreVanMigrationRequest(
    @Json(name = "accountType") val accountType: String? = null,
    @Json(name = "groupType") val groupType: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "userType") val userType: String? = null,
    @Json(name = "isFrom") val isFrom: String? = null
)

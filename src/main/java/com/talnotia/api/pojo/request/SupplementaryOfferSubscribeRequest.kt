/*
 * Moshi request body for subscribing to a supplementary offering, with loyalty-point fields and a
 * bonus-purchase flag.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * isBonusPurchase defaults to "0"; every other field defaults to null.
 */
data class SupplementaryOfferSubscribeRequest(
    @Json(name = "offeringName")
    val offeringName: String? = null,
    @Json(name = "offeringId")
    val offeringId: String? = null,
    @Json(name = "actionType")
    val actionType: String? = null,
    @Json(name = "loyaltyPoints")
    val loyaltyPoints: String? = null,
    @Json(name = "loyaltyBonusOnPurchase")
    val loyaltyBonusOnPurchase: String? = null,
    @Json(name = "isBonusPurchase")
    val isBonusPurchase: String? = "0"
)

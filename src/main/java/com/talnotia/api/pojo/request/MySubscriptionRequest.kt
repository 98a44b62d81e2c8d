/*
 * Moshi-serialized request body carrying one optional offering name.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * Constructed without arguments, offeringName stays null.
 */
data class MySubscriptionRequest(
    @Json(name = "offeringName") val offeringName: String? = null
)

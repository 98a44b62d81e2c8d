package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Every field defaults to null, so MySubscriptionRequest() builds an empty request.
 */
data class MySubscriptionRequest(
    @e_2(name = "offeringName") val offeringName: String? = null
)

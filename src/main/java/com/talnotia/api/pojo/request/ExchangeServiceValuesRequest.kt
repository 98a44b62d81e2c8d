package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Both fields default to null and can each be set without the other.
 */
data class ExchangeServiceValuesRequest(
    @e_2(name = "offeringId") val offeringId: String? = null,
    @e_2(name = "offeringName") val offeringName: String? = null,
)

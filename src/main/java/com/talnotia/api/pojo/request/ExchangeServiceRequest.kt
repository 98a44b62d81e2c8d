package com.talnotia.api.pojo.request

import l6.e_2

/**
 * supplementaryOfferingIds is a single String rather than a list; voiceValue and dataValue are
 * Strings too.
 */
data class ExchangeServiceRequest(
    @e_2(name = "isDataToVoiceConversion") val isDataToVoiceConversion: Boolean? = null,
    @e_2(name = "supplementaryOfferingIds") val supplementaryOfferingIds: String? = null,
    @e_2(name = "voiceValue") val voiceValue: String? = null,
    @e_2(name = "dataValue") val dataValue: String? = null,
    @e_2(name = "offeringId") val offeringId: String? = null
)

/*
 * Moshi request body with a Boolean conversion flag, the supplementary offering ids as a single
 * String, voice and data values, and an offering id.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so callers fill in only what they need, and Moshi leaves out null
 * fields by default.
 */
data class ExchangeServiceRequest(
    @Json(name = "isDataToVoiceConversion") val isDataToVoiceConversion: Boolean? = null,
    @Json(name = "supplementaryOfferingIds") val supplementaryOfferingIds: String? = null,
    @Json(name = "voiceValue") val voiceValue: String? = null,
    @Json(name = "dataValue") val dataValue: String? = null,
    @Json(name = "offeringId") val offeringId: String? = null
)

/*
 * Moshi request body with an fcmKey and six String fields: ringing status, enable flag, cause,
 * msisdn, subscriber type and tariff type.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * isEnable is a String, not a Boolean, so it is written to the JSON as a quoted value.
 */
data class FCMRequest(
    @Json(name = "fcmKey") val fcmKey: String? = null,
    @Json(name = "ringingStatus")val ringingStatus:String? = null,
    @Json(name = "isEnable") val isEnable:String? = null,
    @Json(name = "cause") val cause:String? = null,
    @Json(name = "msisdn") val msisdn:String? = null,
    @Json(name = "subscriberType") val subscriberType:String? = null,
    @Json(name = "tariffType") val tariffType:String? = null
)

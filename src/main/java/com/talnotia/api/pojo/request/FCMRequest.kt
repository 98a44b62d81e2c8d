package com.talnotia.api.pojo.request

import l6.e_2

/**
 * isEnable is a String rather than a Boolean, and all seven fields default to null.
 */
data class FCMRequest(
    @e_2(name = "fcmKey") val fcmKey: String? = null,
    @e_2(name = "ringingStatus")val ringingStatus:String? = null,
    @e_2(name = "isEnable") val isEnable:String? = null,
    @e_2(name = "cause") val cause:String? = null,
    @e_2(name = "msisdn") val msisdn:String? = null,
    @e_2(name = "subscriberType") val subscriberType:String? = null,
    @e_2(name = "tariffType") val tariffType:String? = null
)

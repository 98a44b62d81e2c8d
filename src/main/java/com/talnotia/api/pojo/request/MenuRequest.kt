/*
 * Menu request body pairing an msisdn with an offering name.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class MenuRequest(
    @Json(name = "msisdn") val msisdn: String? = null,
    @Json(name = "offeringName") val offeringName: String? = null
)

/*
 * Home page request body of four optional strings, each keyed in JSON by its own property name.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class GetHomePageRequest(
    @Json(name = "customerType") val customerType: String? = null,
    @Json(name = "brandId") val brandId: String? = null,
    @Json(name = "offeringId") val offeringId: String? = null,
    @Json(name = "subscriberType") val subscriberType:String? = null
)

package com.talnotia.api.pojo.request

import l6.e_2

/**
 * All four fields default to null, so GetHomePageRequest() builds an empty request.
 */
data class GetHomePageRequest(
    @e_2(name = "customerType") val customerType: String? = null,
    @e_2(name = "brandId") val brandId: String? = null,
    @e_2(name = "offeringId") val offeringId: String? = null,
    @e_2(name = "subscriberType") val subscriberType:String? = null
)

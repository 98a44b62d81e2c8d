package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Either field may be null, since nothing here requires msisdn or offeringName.
 */
data class MenuRequest(
    @e_2(name = "msisdn") val msisdn: String? = null,
    @e_2(name = "offeringName") val offeringName: String? = null
)

package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Only offeringId is carried, with no list or action type as in DeleteFnfRequest.
 */
data class FnFRequest(
    @e_2(name = "offeringId") val offeringId: String? = null,
)

package com.talnotia.api.pojo.request

import l6.e_2

/**
 * deleteFnf is a list of strings, so one request can carry several entries.
 */
data class DeleteFnfRequest(
    @e_2(name = "offeringId") val offeringId: String? = null,
    @e_2(name = "actionType") val actionType: String? = null,
    @e_2(name = "deleteFnf") val deleteFnf: List<String>? = null,
)

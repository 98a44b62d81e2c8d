package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Every field defaults to null; named arguments let callers set any subset.
 */
data class UpdateFNFRequest(@e_2(name = "actionType") val actionType: String? = null,
                            @e_2(name = "oldMsisdn") val oldMsisdn: String? = null,
                            @e_2(name = "newMsisdn") val newMsisdn: String? = null,
                            @e_2(name = "offeringId") val offeringId: String? = null)

package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Same fields as EvreVanSubscriptionsRequest without offeringId; each defaults to null.
 */
data class EvreVanMigrationRequest(
    @e_2(name = "accountType") val accountType: String? = null,
    @e_2(name = "groupType") val groupType: String? = null,
    @e_2(name = "brand") val brand: String? = null,
    @e_2(name = "userType") val userType: String? = null,
    @e_2(name = "isFrom") val isFrom: String? = null
)

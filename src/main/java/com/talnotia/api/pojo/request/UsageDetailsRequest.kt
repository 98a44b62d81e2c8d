package com.talnotia.api.pojo.request

import l6.e_2

/**
 * Dates stay plain strings; nothing here checks their format or order.
 */
data class UsageDetailsRequest(@e_2(name = "startDate") val startDate: String? = null,
                               @e_2(name = "endDate") val endDate: String? = null,
                               @e_2(name = "accountId") val accountId: String? = null,
                               @e_2(name = "customerId") val customerId: String? = null)

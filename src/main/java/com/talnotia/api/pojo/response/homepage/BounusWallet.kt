/*
 * Holds one balance's amount, limit, currency and time bounds, all as nullable strings.
 */
package com.talnotia.api.pojo.response.homepage

data class BounusWallet(
    val balanceTypeName: String? = null,
    val amount: String? = null,
    val expireTime: String? = null,
    val effectiveTime: String? = null,
    val currency: String? = null,
    val lowerLimit: String? = null
)

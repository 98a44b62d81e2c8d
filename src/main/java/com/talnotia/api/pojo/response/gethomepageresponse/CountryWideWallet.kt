/*
 * Has the same fields as BounusWallet: name, amount, currency, lower limit, and expire and
 * effective times, all as nullable strings.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class CountryWideWallet (
    val balanceTypeName: String? = null,
    val amount: String? = null,
    val expireTime: String? = null,
    val effectiveTime: String? = null,
    val currency: String? = null,
    val lowerLimit: String? = null
)

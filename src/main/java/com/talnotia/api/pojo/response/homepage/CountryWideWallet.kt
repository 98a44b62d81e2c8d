/*
 * Has the same six nullable string fields as BounusWallet, yet is a distinct type.
 */
package com.talnotia.api.pojo.response.homepage

data class CountryWideWallet(
    val balanceTypeName: String? = null,
    val amount: String? = null,
    val expireTime: String? = null,
    val effectiveTime: String? = null,
    val currency: String? = null,
    val lowerLimit: String? = null
)

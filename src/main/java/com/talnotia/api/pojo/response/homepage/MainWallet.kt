/*
 * Carries wallet balance details, including amount, currency and times, all as nullable strings
 * defaulting to null.
 */
package com.talnotia.api.pojo.response.homepage

data class MainWallet(

	val balanceTypeName: String? = null,

	val amount: String? = null,

	val expireTime: String? = null,

	val effectiveTime: String? = null,

	val currency: String? = null,

	val lowerLimit: String? = null
)

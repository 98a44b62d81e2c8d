/*
 * One wallet balance; amount, limit and times stay nullable Strings, not numbers or dates.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class MainWallet(
	val balanceTypeName: String? = null,
	val amount: String? = null,
	val expireTime: String? = null,
	val effectiveTime: String? = null,
	val currency: String? = null,
	val lowerLimit: String? = null
)

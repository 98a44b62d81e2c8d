/*
 * Pairs an optional TermsAndCondition with an optional SelectAmount; either may be null.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class MoneyTransfer(
	val termsAndCondition: TermsAndCondition? = null,
	val selectAmount: SelectAmount? = null
)

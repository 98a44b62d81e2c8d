/*
 * Combines an optional TermsAndCondition with an optional SelectAmount, the same SelectAmount type
 * that GetLoan holds.
 */
package com.talnotia.api.pojo.response.predefinedata

data class MoneyTransfer(
	val termsAndCondition: TermsAndCondition? = null,
	val selectAmount: SelectAmount? = null
)

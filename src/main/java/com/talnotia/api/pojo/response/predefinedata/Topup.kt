/*
 * Groups three optional nested objects; any one left out stays null.
 */
package com.talnotia.api.pojo.response.predefinedata

data class Topup(
	val moneyTransfer: MoneyTransfer? = null,
	val getLoan: GetLoan? = null,
	val plasticCard: PlasticCard? = null
)

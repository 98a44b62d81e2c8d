/*
 * Pairs optional moneyTransfer and getLoan values, each null unless supplied.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class Topup(

	val moneyTransfer: MoneyTransfer? = null,

	val getLoan: GetLoan? = null
)

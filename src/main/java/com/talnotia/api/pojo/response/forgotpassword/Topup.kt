/*
 * Groups two nullable nested objects, either of which may be absent.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class Topup(

	val moneyTransfer: MoneyTransfer? = null,

	val getLoan: GetLoan? = null
)

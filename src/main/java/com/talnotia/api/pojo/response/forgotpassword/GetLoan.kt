/*
 * Wraps one optional SelectAmount, which defaults to null when not supplied.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class GetLoan(
	val selectAmount: SelectAmount? = null
)

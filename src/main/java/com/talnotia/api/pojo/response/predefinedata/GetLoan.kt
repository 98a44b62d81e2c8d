/*
 * Wraps a single optional SelectAmount, which is null when not set.
 */
package com.talnotia.api.pojo.response.predefinedata

data class GetLoan(
	val selectAmount: SelectAmount? = null
)

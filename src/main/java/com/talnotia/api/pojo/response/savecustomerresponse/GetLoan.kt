/*
 * Wraps a single optional SelectAmount, defaulting to null when absent.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class GetLoan(
    val selectAmount: SelectAmount? = null
)

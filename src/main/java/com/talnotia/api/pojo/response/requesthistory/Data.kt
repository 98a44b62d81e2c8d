/*
 * Wraps a nullable list of nullable LoanRequestItem entries, which is null when not given.
 */
package com.talnotia.api.pojo.response.requesthistory

data class Data(
    val loan: List<LoanRequestItem?>? = null
)

package com.talnotia.api.pojo.request

/**
 * Unlike the annotated requests, these properties carry no Json name strings.
 */
data class GetLoanRequest(
    val friendMsisdn: String? = null,
    val loanAmount: String? = null
)

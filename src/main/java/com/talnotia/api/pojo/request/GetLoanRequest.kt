package com.talnotia.api.pojo.request

/**
 * Unlike the annotated requests, these properties carry no e_2 name strings.
 */
data class GetLoanRequest(
    val friendMsisdn: String? = null,
    val loanAmount: String? = null
)

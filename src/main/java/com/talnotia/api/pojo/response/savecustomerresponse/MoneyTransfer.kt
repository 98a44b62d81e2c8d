/*
 * Bundles optional terms and a SelectAmount, each defaulting to null.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class MoneyTransfer(
    val termsAndCondition: TermsAndCondition? = null,
    val selectAmount: SelectAmount? = null
)

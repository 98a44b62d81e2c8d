/*
 * Carries postpaid figures as label and value string pairs, with credit, available balance and
 * balance each split into individual and corporate values. Every property is nullable and defaults
 * to null, so missing fields may be omitted.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

/**
 * Amounts are kept as strings, so callers must parse them.
 */
data class Postpaid(
    val template: String? = null,
    val currentCreditLimit: String? = null,
    val outstandingIndividualDebtLabel: String? = null,
    val corporateLabel: String? = null,
    val currentCreditLabel: String? = null,
    val currentCreditCorporateValue: String? = null,
    val availableBalanceCorporateValue: String? = null,
    val currentCreditIndividualValue: String? = null,
    val balanceLabel: String? = null,
    val availableBalanceIndividualValue: String? = null,
    val totalPayments: String? = null,
    val currentCreditLimitLabel: String? = null,
    val balanceIndividualValue: String? = null,
    val availableCreditLabel: String? = null,
    val individualLabel: String? = null,
    val balanceCorporateValue: String? = null,
    val totalPaymentsLabel: String? = null,
    val outstandingIndividualDebt: String? = null
)

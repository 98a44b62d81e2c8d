/*
 * Pairs display labels with their values, split into individual and corporate variants of balance
 * and credit.
 */
package com.talnotia.api.pojo.response.homepage

/**
 * Amounts are stored as nullable Strings, not numbers, so callers must parse them and handle null.
 * Because every parameter defaults to null, an empty constructor call is valid.
 */
data class Postpaid(
    val template:                       String? = null,
    val outstandingIndividualDebtLabel: String? = null,
    val corporateLabel:                 String? = null,
    val currentCreditLabel:             String? = null,
    val currentCreditCorporateValue:    String? = null,
    val availableBalanceCorporateValue: String? = null,
    val currentCreditIndividualValue:   String? = null,
    val balanceLabel:                   String? = null,
    val availableBalanceIndividualValue:String? = null,
    val balanceIndividualValue:         String? = null,
    val availableCreditLabel:           String? = null,
    val individualLabel:                String? = null,
    val balanceCorporateValue:          String? = null,
    val outstandingIndividualDebt:      String? = null
) {}

/*
 * Payment initiation payload whose paymentKey is a required non-null string with no default.
 */
package com.talnotia.api.pojo.response.topup.initiatepayment

data class InitiatePaymentData(
    val paymentKey: String
)

/*
 * Holds the payment history list, which defaults to null rather than to an empty list.
 */
package com.talnotia.api.pojo.response.paymenthistory

data class Data(
        val paymentHistory: List<PaymentHistoryItem>? = null
)

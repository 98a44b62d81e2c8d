/*
 * One payment entry with date-time, amount and loan ID, all kept as nullable strings.
 */
package com.talnotia.api.pojo.response.paymenthistory

data class PaymentHistoryItem(
        val dateTime: String? = null,
        val amount: String? = null,
        val loanID: String? = null
)

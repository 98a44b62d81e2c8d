/*
 * Holds the credit section of the home page response as optional strings, so any dates, limits and
 * day counts stay unparsed text.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Credit(
    val creditTitleLabel: String? = null,
    val creditTitleValue: String? = null,
    val creditDate: String? = null,
    val creditInitialDate: String? = null,
    val creditLimit: String? = null,
    val creditCurrency: String? = null,
    val creditDateLabel: String? = null,
    val daysDifferenceTotal: String? = null,
    val daysDifferenceCurrent: String? = null
)

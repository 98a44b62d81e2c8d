/*
 * Holds a credit's limit, currency, dates and display labels, all nullable.
 */
package com.talnotia.api.pojo.response.homepage

data class Credit(
    val creditTitleLabel: Any? = null,
    val creditTitleValue: String? = null,
    val creditDate: String? = null,
    val creditInitialDate: String? = null,
    val creditLimit: String? = null,
    val creditCurrency: String? = null,
    val creditDateLabel: String? = null
)

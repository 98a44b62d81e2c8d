/*
 * Holds an amount and a currency, both nullable strings that default to null.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class CinItem(
    val amount: String? = null,
    val currency: String? = null
)

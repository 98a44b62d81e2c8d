/*
 * Holds the same nullable amount and currency pair as CinItem, as a separate type.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class KlassItem(
    val amount: String? = null,
    val currency: String? = null
)

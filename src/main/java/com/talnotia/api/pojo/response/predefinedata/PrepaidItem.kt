/*
 * Pairs an amount with its currency, both kept as nullable strings.
 */
package com.talnotia.api.pojo.response.predefinedata

data class PrepaidItem(
    val amount: String? = null,
    val currency: String? = null
)

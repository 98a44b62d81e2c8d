/*
 * Carries oldBalance and newBalance for a top-up as optional strings, both defaulting to null.
 */
package com.talnotia.api.pojo.response.topup

data class Data(
    val newBalance: String? = null,
    val oldBalance: String? = null
)

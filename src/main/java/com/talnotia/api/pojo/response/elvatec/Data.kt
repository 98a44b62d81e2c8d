/*
 * Bonus payload; all three fields are nullable and default to null.
 */
package com.talnotia.api.pojo.response.elvatec

data class Data(
    val bonusPoints: String? = null,
    val gifts: Gifts? = null,
    val history: List<History>? = null,
)

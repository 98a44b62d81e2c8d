/*
 * Bonus request body; offeringName has no default, so callers must pass it.
 */
package com.talnotia.api.pojo.request

data class MyBonusRequest(
    val offeringName: String?
)

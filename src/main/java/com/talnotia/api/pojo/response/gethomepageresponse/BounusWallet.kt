/*
 * Describes one wallet balance entry, where every field, including the amount and the times, is a
 * nullable string defaulting to null.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class BounusWallet (
    val balanceTypeName: String? = null,
    val amount: String? = null,
    val expireTime: String? = null,
    val effectiveTime: String? = null,
    val currency: String? = null,
    val lowerLimit: String? = null
)

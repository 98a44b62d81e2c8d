/*
 * Pairs a status with an offering ID, both as required non-null strings.
 */
package com.talnotia.api.pojo.response.payg

data class WithOutPackData(
    val status: String,
    val offeringId: String
)

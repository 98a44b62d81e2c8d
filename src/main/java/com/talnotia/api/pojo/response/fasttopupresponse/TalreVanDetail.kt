/*
 * Describes one fast payment entry; every field, including amount, is a required non-null string.
 */
package com.talnotia.api.pojo.response.fasttopupresponse

data class TalreVanDetail(
    val id: String,
    val cardType: String,
    val amount: String,
    val topupNumber: String,
    val paymentKey: String
)

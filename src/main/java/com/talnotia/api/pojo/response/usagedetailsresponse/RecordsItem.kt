/*
 * One usage record; every field is nullable and defaults to null, so a record can be built from
 * any subset.
 */
package com.talnotia.api.pojo.response.usagedetailsresponse

data class RecordsItem(
    val number: String? = null,
    val period: String? = null,
    val unit: Any? = null,
    val startDateTime: String? = null,
    val zone: String? = null,
    val service: String? = null,
    val usage: String? = null,
    val chargedAmount: String? = null,
    val destination: String? = null,
    val endDateTime: String? = null,
    val type: String? = null
)

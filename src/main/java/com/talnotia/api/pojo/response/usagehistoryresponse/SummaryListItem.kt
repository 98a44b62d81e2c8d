/*
 * One named summary group pairing its total charge and total usage, as strings, with its
 * per-service usage records.
 */
package com.talnotia.api.pojo.response.usagehistoryresponse

data class SummaryListItem(

	val totalCharge: String? = null,

	val records: List<RecordsItem>? = null,

	val name: String? = null,

	val totalUsage: String? = null
)

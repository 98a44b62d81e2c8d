/*
 * One usage line within a summary group; every field, including counts and amounts, is a nullable
 * string defaulting to null.
 */
package com.talnotia.api.pojo.response.usagehistoryresponse

data class RecordsItem(

	val service_type: String? = null,

	val unit: String? = null,

	val chargeable_amount: String? = null,

	val total_usage: String? = null,

	val count: String? = null
)

/*
 * Payload of the usage history summary response, holding a nullable list of summary groups that
 * defaults to null.
 */
package com.talnotia.api.pojo.response.usagehistoryresponse

data class Data(

	val summaryList: List<SummaryListItem>? = null
)

/*
 * Usage details payload: an optional list of records, null when omitted.
 */
package com.talnotia.api.pojo.response.usagedetailsresponse

data class Data(
    val records: List<RecordsItem>? = null
)

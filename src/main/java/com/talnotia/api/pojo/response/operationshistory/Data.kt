/*
 * Wraps the list of operation history records; the list and each entry in it may be null.
 */
package com.talnotia.api.pojo.response.operationshistory

data class Data(
    val records: List<RecordsItem?>? = null
)

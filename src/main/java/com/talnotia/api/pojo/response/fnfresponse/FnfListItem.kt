/*
 * Describes one list entry: msisdn and createdDate, both nullable strings defaulting to null.
 */
package com.talnotia.api.pojo.response.fnfresponse

data class FnfListItem (
    val createdDate: String? = null,
    val msisdn: String? = null
)

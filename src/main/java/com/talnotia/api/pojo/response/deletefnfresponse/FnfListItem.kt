/*
 * Describes one fnf list entry as an msisdn and its created date, each nullable.
 */
package com.talnotia.api.pojo.response.deletefnfresponse

data class FnfListItem(

    val createdDate: String? = null,

    val msisdn: String? = null
)

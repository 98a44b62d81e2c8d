/*
 * Holds an fnf limit string and a list of fnf entries, both nullable and null by default.
 */
package com.talnotia.api.pojo.response.deletefnfresponse

data class Data(

    val fnfLimit: String? = null,

    val fnfList: List<FnfListItem?>? = null
)

/*
 * Pairs a limit kept as a string with an optional entry list, both defaulting to null.
 */
package com.talnotia.api.pojo.response.fnfresponse

data class Data (
    val fnfLimit:String? = null,
    val fnfList: List<FnfListItem> ? = null
)

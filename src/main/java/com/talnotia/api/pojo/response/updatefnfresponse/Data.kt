/*
 * Payload holding an optional FNF item list, null by default.
 */
package com.talnotia.api.pojo.response.updatefnfresponse

import com.talnotia.api.pojo.response.fnfresponse.FnfListItem

data class Data(
	val fnfList: List<FnfListItem>? = null
)

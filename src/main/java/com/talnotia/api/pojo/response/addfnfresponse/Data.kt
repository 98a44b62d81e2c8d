/*
 * Payload holding an fnf limit and an fnf list; both stay null unless supplied.
 */
package com.talnotia.api.pojo.response.addfnfresponse

import com.talnotia.api.pojo.response.fnfresponse.FnfListItem

data class Data(

        val fnfLimit: String? = null,

        val fnfList: List<FnfListItem>? = null

)

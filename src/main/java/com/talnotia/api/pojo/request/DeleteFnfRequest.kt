/*
 * Moshi request body holding an offering id, an action type and a deleteFnf list of strings.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class DeleteFnfRequest(
    @Json(name = "offeringId") val offeringId: String? = null,
    @Json(name = "actionType") val actionType: String? = null,
    @Json(name = "deleteFnf") val deleteFnf: List<String>? = null,
)

/*
 * Request body with three nullable strings; isFirstTime is a string, so Moshi writes it as JSON
 * text rather than a boolean.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class AddFnfRequest(
    @Json(name = "addMsisdn")
    val addMsisdn: String? = null,
    @Json(name = "offeringId")
    val offeringId: String? = null,
    @Json(name = "isFirstTime")
    val isFirstTime: String? = null
)

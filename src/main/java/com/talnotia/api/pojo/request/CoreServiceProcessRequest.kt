/*
 * Request body of five optional strings for action, offering, group, number and account type.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/**
 * This is a plain class, not a data class, so equality is by reference and there is no copy or
 * field-listing toString.
 */
class CoreServiceProcessRequest(
    @Json(name = "actionType")
    val actionType: String? = null,
    @Json(name = "offeringId")
    val offeringId: String? = null,
    @Json(name = "groupType")
    val groupType: String? = null,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "accountType")
    val accountType: String? = null,
)

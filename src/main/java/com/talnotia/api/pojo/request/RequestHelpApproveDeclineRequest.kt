/*
 * Moshi-mapped body pairing an id with a status string, both optional.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpApproveDeclineRequest(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "status")
    val status: String? = null
)

/*
 * Moshi-mapped body holding a single optional id, null unless given.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class RequestHelpDeleteRequest(
    @Json(name = "id")
    val id: String? = null
)

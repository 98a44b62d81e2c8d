/*
 * Request body sending an optional app version under the lowercase key appversion.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

data class CheckAppUpdateRequest(
    @Json(name = "appversion")
    val appversion: String? = null
)

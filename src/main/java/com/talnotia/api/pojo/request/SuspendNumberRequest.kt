/*
 * Moshi request body holding one nullable reason code for a suspension.
 */
package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

class SuspendNumberRequest(
    @Json(name = "reasonCode")
    val reasonCode: String? = null
)

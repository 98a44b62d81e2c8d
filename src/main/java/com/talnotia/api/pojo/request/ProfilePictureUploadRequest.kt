package com.talnotia.api.pojo.request

import com.squareup.moshi.Json

/** Profile image upload request. */
data class ProfilePictureUploadRequest(
    @Json(name = "image") val image: String? = null,
    @Json(name = "ext") val ext: String? = null,
    @Json(name = "actionType") val actionType: String? = null
)

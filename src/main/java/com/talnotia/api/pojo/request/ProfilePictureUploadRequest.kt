package com.talnotia.api.pojo.request

import l6.e_2

/** Profile image upload request. */
data class ProfilePictureUploadRequest(
    @e_2(name = "image") val image: String? = null,
    @e_2(name = "ext") val ext: String? = null,
    @e_2(name = "actionType") val actionType: String? = null
)

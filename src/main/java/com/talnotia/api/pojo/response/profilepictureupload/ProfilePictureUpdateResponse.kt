/*
 * Response envelope around that payload; every field is nullable with a null default, and unlike
 * the BaseResponse subclasses below it extends nothing.
 */
package com.talnotia.api.pojo.response.profilepictureupload

data class ProfilePictureUpdateResponse(
    val data: Data? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val resultDesc: String? = null
)

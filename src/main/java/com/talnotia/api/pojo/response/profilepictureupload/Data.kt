/*
 * Payload with one optional image URL, which defaults to null when not supplied.
 */
package com.talnotia.api.pojo.response.profilepictureupload

data class Data(
    val imageURL: String? = null
)

/*
 * Holds two nullable string flags, each defaulting to null when not supplied.
 */
package com.talnotia.api.pojo.response.fcmtoken

data class Data (
    val ringingStatus: String? = null,
    val isEnable: String? = null
)

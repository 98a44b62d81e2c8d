/*
 * Nullable key and value pair, shaped like App, listed under Filters.desktop.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class Desktop(
    val key: String?,
    val value: String?
)

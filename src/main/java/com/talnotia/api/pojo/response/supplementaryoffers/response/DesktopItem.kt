/*
 * Holds one key and value pair of strings, either of which may be null.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

data class DesktopItem(
    val value: String? = null,
    val key: String? = null
)

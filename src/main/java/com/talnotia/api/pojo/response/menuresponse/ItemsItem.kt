/*
 * Read-only entry with identifier, sort order and title, each defaulting to null.
 */
package com.talnotia.api.pojo.response.menuresponse

data class ItemsItem(
    val identifier: String? = null,
    val sortOrder: String? = null,
    val title: String? = null
)

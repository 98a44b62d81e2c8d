/*
 * Horizontal menu entry; its items list holds Items, which in turn hold Item entries.
 */
package com.talnotia.api.pojo.response.menuresponse

data class MenuHorizontalItem(
    val identifier: String? = null,
    val sortOrder: String? = null,
    val title: String? = null,
    val items: List<Items>? = null
)

/*
 * Holds horizontal and vertical menu lists, both null when not set.
 */
package com.talnotia.api.pojo.response.menuresponse

data class MenuRU(
    val menuHorizontal: List<MenuHorizontalItem>? = null,
    val menuVertical: List<MenuVerticalItem>? = null
)

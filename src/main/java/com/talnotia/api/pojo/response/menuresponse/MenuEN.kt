/*
 * Carries the same two nullable menu lists as MenuAZ, under its own type.
 */
package com.talnotia.api.pojo.response.menuresponse

data class MenuEN(
    val menuHorizontal: List<MenuHorizontalItem>? = null,
    val menuVertical: List<MenuVerticalItem>? = null
)

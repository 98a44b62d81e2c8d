/*
 * Pairs nullable horizontal and vertical menu lists, the same shape as MenuEN and MenuRU.
 */
package com.talnotia.api.pojo.response.menuresponse

data class MenuAZ(
    val menuHorizontal: List<MenuHorizontalItem>? = null,
    val menuVertical: List<MenuVerticalItem>? = null
)

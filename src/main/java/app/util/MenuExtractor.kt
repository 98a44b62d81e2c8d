/*
 * Selects the horizontal or vertical menu list for the current app language from a MenuResponse
 * that holds separate Azerbaijani, English and Russian menu blocks.
 */
package app.util

import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.menuresponse.MenuHorizontalItem
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.api.pojo.response.menuresponse.MenuVerticalItem

object MenuExtractor {

    /**
     * Returns null when the language is not az, en or ru (ignoring case) or when that language's
     * block is absent.
     */
    fun getHorizontalMenu(response: MenuResponse): List<MenuHorizontalItem>? {
        val lang = ProjectApplication.localeManager.language
        return when {
            lang.equals("az", true) -> {
                response.data.MenuAZ?.let { it.menuHorizontal }
            }
            lang.equals("en", true) -> {
                response.data.MenuEN?.let { it.menuHorizontal }
            }
            lang.equals("ru", true) -> {
                response.data.MenuRU?.let { it.menuHorizontal }
            }
            else -> null
        }
    }

    /**
     * Uses the same language choice as getHorizontalMenu, so for an unchanged language both lists
     * come from the same block.
     */
    fun getVerticalMenu(response: MenuResponse): List<MenuVerticalItem>? {
        val lang = ProjectApplication.localeManager.language
        return when {
            lang.equals("az", true) -> response.data.MenuAZ?.menuVertical
            lang.equals("en", true) -> response.data.MenuEN?.menuVertical
            lang.equals("ru", true) -> response.data.MenuRU?.menuVertical
            else -> null
        }
    }
}

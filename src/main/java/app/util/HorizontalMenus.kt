package app.util

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel

/**
 * Logs the promo list size, which prints null when the list is unset, then returns the promo
 * items.
 */
fun getHorizontalMenusLogged(): ArrayList<HorizontalChildMenusHelperModel>? {
    Logger.logKeyValue("top_", "${HorizontalMenuStore.getPromoItems()?.size} -- inner")
    return HorizontalMenuStore.getPromoItems()
}

fun getCachedMenus(): ArrayList<HorizontalChildMenusHelperModel>? {
    return HorizontalMenuStore.getBonusItems()
}

fun getFallbackMenus(): ArrayList<HorizontalChildMenusHelperModel>? {
    return HorizontalMenuStore.getServicesItems()
}

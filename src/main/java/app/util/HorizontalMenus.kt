/*
 * Passes reads through to HorizontalMenuStore: each getter returns one of its three lists, or
 * null, as the same object the store holds.
 */
package app.util

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel

object HorizontalMenus {

fun getHorizontalMenusLogged(): ArrayList<HorizontalChildMenusHelperModel>? {
    // Logs the list size, printed as null when the list is absent, before returning the list.
    Logger.logKeyValue("top_", "${HorizontalMenuStore.promoItems?.size} -- inner")
    return HorizontalMenuStore.promoItems
}

fun getCachedMenus(): ArrayList<HorizontalChildMenusHelperModel>? {
    return HorizontalMenuStore.bonusItems
}

fun getFallbackMenus(): ArrayList<HorizontalChildMenusHelperModel>? {
    return HorizontalMenuStore.servicesItems
}

/**
 * The getter is renamed on the JVM so it does not clash with getFallbackMenus.
 */
@get:JvmName("fallbackMenusValue")
val fallbackMenus: ArrayList<HorizontalChildMenusHelperModel>?
    get() = getFallbackMenus()
}

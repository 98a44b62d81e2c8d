package app.util

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel

/**
 * Each list stays null until its build function runs. Every rebuild replaces the whole list.
 */
object HorizontalMenuStore {
    /**
     * Static holder for fetching values from static context
     */
    var servicesItems: ArrayList<HorizontalChildMenusHelperModel>? = null
    var promoItems: ArrayList<HorizontalChildMenusHelperModel>? = null
    var bonusItems: ArrayList<HorizontalChildMenusHelperModel>? = null

}

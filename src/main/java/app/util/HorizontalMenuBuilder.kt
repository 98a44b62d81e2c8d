/*
 * Turns horizontal-menu entries from the server into sorted lists of child menu models, which it
 * keeps in the shared HorizontalMenuStore object. Each build function takes the whole menu and an
 * index into it. It replaces its own store list with a fresh one, keeps only the children that
 * have an identifier, a title and a sort order, and sorts them by numeric sort order. The services
 * builder also refills promoItems from the top-up child's nested items. So calling buildPromoMenu
 * afterwards replaces those items, and calling it before lets them be overwritten. The visibility
 * switches come from AppSession and SessionManager.
 */
package app.util

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel
import com.talnotia.api.pojo.response.menuresponse.Item
import com.talnotia.api.pojo.response.menuresponse.MenuHorizontalItem
import app.session.AppSession
import strings.StringUtils

fun buildBonusMenu(index: Int, horizontalMenu: List<MenuHorizontalItem?>) {
    // A null child list returns early and leaves the previous store list untouched. A null entry
    // at the index, or an index out of range, throws.
    if (horizontalMenu[index]!!.items == null) {
        return
    }

    // The list is replaced before filling so that repeated builds never pile up duplicate entries.
    HorizontalMenuStore.bonusItems = ArrayList<HorizontalChildMenusHelperModel>()

    val childItems = horizontalMenu[index]!!.items!! // Child item of My bonus
    for (i in childItems.indices) {
        // Children missing any of the three fields are skipped, because the model is built with
        // non-null values via the !! below.
        if (StringUtils.hasValue(childItems.get(i).identifier)
            && StringUtils.hasValue(childItems.get(i).sortOrder)
            && StringUtils.hasValue(childItems.get(i).title)) {

            HorizontalMenuStore.bonusItems!!.add(HorizontalChildMenusHelperModel(childItems.get(i).identifier!!,
                childItems.get(i).title!!,
                childItems.get(i).sortOrder!!))
        }
    }

    //Sort items list
    HorizontalMenuStore.bonusItems!!.sortWith(Comparator { b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel ->
        compareBonusSortOrder(b1, b2)
    })

    //Check my_bonus menu hide switch
    val predefinedData = AppSession.predefinedData
    // Any value other than exactly "1" hides the my_bonus entry, including missing predefined data
    // or bonus settings.
    if (!(predefinedData?.bonus?.showBonus == "1")) {
        //Removing my_bonus item from list
        for (i in HorizontalMenuStore.bonusItems?.indices!!) {
            if (HorizontalMenuStore.bonusItems!!.get(i).identifier == "my_bonus") {
                // Returning right after the removal stops the loop before it reads indices that
                // shifted. Only the first my_bonus entry is removed.
                HorizontalMenuStore.bonusItems?.removeAt(i)
                return
            }
        }
    }
}



fun buildServicesMenu(index: Int, horizontalMenu: List<MenuHorizontalItem?>) {
    if (horizontalMenu[index]!!.items == null) {
        return
    }

    HorizontalMenuStore.servicesItems = ArrayList<HorizontalChildMenusHelperModel>()

    val childItems = horizontalMenu[index]!!.items!!
    for (i in childItems.indices) {
        if (StringUtils.hasValue(childItems.get(i).identifier)
            && StringUtils.hasValue(childItems.get(i).sortOrder)
            && StringUtils.hasValue(childItems.get(i).title)
            ) {

            // The special offers entry is dropped unless SessionManager reports that the menu has
            // it.
            if (!SessionManager.hasSpecialOffersMenu() &&
                childItems[i].identifier.equals("services_special_offers")) {
                continue
            }

            HorizontalMenuStore.servicesItems!!.add(HorizontalChildMenusHelperModel(childItems.get(i).identifier!!,
                childItems.get(i).title!!,
                childItems.get(i).sortOrder!!))

            if (childItems.get(i).identifier.equals("service_topup")) {
                // The top-up entry's nested items go into promoItems, replacing whatever promo
                // list was there.
                buildTopupItems(childItems.get(i).item)
            }

        }
    }

    //Sort items list
    HorizontalMenuStore.servicesItems!!.sortWith(Comparator { b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel ->
        compareServicesSortOrder(b1, b2)
    })
}


fun buildPromoMenu(index: Int, horizontalMenu: List<MenuHorizontalItem?>) {
    if (horizontalMenu[index]!!.items == null) {
        return
    }

    HorizontalMenuStore.promoItems = ArrayList<HorizontalChildMenusHelperModel>()

    val childItems = horizontalMenu[index]!!.items!!
    for (i in childItems.indices) {
        if (StringUtils.hasValue(childItems.get(i).identifier)
            && StringUtils.hasValue(childItems.get(i).sortOrder)
            && StringUtils.hasValue(childItems.get(i).title)) {

            HorizontalMenuStore.promoItems!!.add(HorizontalChildMenusHelperModel(childItems.get(i).identifier!!,
                childItems.get(i).title!!,
                childItems.get(i).sortOrder!!))
        }
    }

    //Sort items list
    HorizontalMenuStore.promoItems!!.sortWith(Comparator { b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel ->
        comparePromoSortOrder(b1, b2)
    })
}


/**
 * Insertion items of topup into promo-menu
 */
fun buildTopupItems(topupItems: List<Item>?) {

    // The reset happens even for null input, so a null top-up list leaves promoItems empty rather
    // than stale.
    HorizontalMenuStore.promoItems = ArrayList<HorizontalChildMenusHelperModel>()

    if (topupItems != null) {
        for (topupItem in topupItems) {
            if (StringUtils.hasValue(topupItem.identifier)
                && StringUtils.hasValue(topupItem.sortOrder)
                && StringUtils.hasValue(topupItem.title)) {

                HorizontalMenuStore.promoItems!!.add(HorizontalChildMenusHelperModel(topupItem.identifier!!,
                    topupItem.title!!,
                    topupItem.sortOrder!!))
            }
        }

    }

    HorizontalMenuStore.promoItems?.let {
        it.sortWith(Comparator { b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel ->
            compareTopupSortOrder(b1, b2)
        })
    }

    // Logs the resulting promo list size under the "top_" key; the size is null if the list is
    // null.
    Logger.logKeyValue("top_",  "${HorizontalMenuStore.promoItems?.size} -- ${HorizontalMenuStore.promoItems?.size}")
}

/**
 * Sort orders that are not integers count as 0. For example, "2", "x", "1" sort as x, 1, 2, and
 * equal keys keep their input order because the list sort is stable.
 */
private fun compareBonusSortOrder(b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel) = (b1.sortOrder.toIntOrNull() ?: 0).compareTo(b2.sortOrder.toIntOrNull() ?: 0)

private fun compareServicesSortOrder(b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel) = (b1.sortOrder.toIntOrNull() ?: 0).compareTo(b2.sortOrder.toIntOrNull() ?: 0)

private fun comparePromoSortOrder(b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel) = (b1.sortOrder.toIntOrNull() ?: 0).compareTo(b2.sortOrder.toIntOrNull() ?: 0)

private fun compareTopupSortOrder(b1: HorizontalChildMenusHelperModel, b2: HorizontalChildMenusHelperModel) = (b1.sortOrder.toIntOrNull() ?: 0).compareTo(b2.sortOrder.toIntOrNull() ?: 0)

/*
 * Chooses selected and unselected icon resources and two menu flags from the special offers and
 * tariff settings in AppSession's customer data. The services and tariffs icons switch to special
 * variants only when the matching menu field equals "show" in any letter case, and the two
 * has-checks report true under the same condition. Every other icon is a fixed resource. All
 * checks read the session at call time, so the icons and flags change together when that data
 * changes.
 */
package app.util

import strings.StringUtils
import app.session.AppSession
import com.nar.ecare.R

object SessionManager {

fun getSpecialOffersSelectedIcon(): Int {
    val session = AppSession
    // Each null test comes before the !! that depends on it. Because && short-circuits, a null
    // customerData, specialOffersTariffData or specialOffersMenu returns the default icon instead
    // of throwing. Example: "SHOW" gives the special icon, while "hide" or an empty value gives
    // serviceselectedicon.
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialOffersMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialOffersMenu)
            && session.customerData!!.specialOffersTariffData!!.specialOffersMenu!!.equals("show", true)) {
        return R.drawable.services_special_selected_icon
    } else {
        return R.drawable.serviceselectedicon
    }
}

/**
 * Uses the same specialOffersMenu test as getSpecialOffersSelectedIcon, so the selected and
 * unselected services icons always come from the same set.
 */
fun getSpecialOffersUnselectedIcon(): Int {
    val session = AppSession
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialOffersMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialOffersMenu)
            && session.customerData!!.specialOffersTariffData!!.specialOffersMenu!!.equals("show", true)) {
        return R.drawable.services_special_unselected_icon
    } else {
        return R.drawable.servicesunselectedicon
    }
}

/**
 * Uses the same checks as the services icons but on specialTariffMenu, so the two are chosen
 * independently. For example, specialOffersMenu "show" with specialTariffMenu null gives a special
 * services icon beside the plain tariffs icon.
 */
fun getSpecialTariffSelectedIcon(): Int {
    val session = AppSession
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialTariffMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialTariffMenu)
            && session.customerData!!.specialOffersTariffData!!.specialTariffMenu!!.equals("show", true)) {
        return R.drawable.tariffs_special_selected_icon
    } else {
        return R.drawable.tariffselectedicon
    }
}

fun getSpecialTariffUnselectedIcon(): Int {
    val session = AppSession
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialTariffMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialTariffMenu)
            && session.customerData!!.specialOffersTariffData!!.specialTariffMenu!!.equals("show", true)) {
        return R.drawable.tariffs_special_unselected_icon
    } else {
        return R.drawable.tariffunselectedicon
    }
}

/**
 * Tests the same condition as the services icon getters, so the flag and the special services icon
 * always agree.
 */
fun hasSpecialOffersMenu(): Boolean {
    val session = AppSession
    var hasSpecialOffers = false
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialOffersMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialOffersMenu)
            && session.customerData!!.specialOffersTariffData!!.specialOffersMenu!!.equals("show", true)) {
        hasSpecialOffers = true
    }
    return hasSpecialOffers
}

/**
 * Mirrors hasSpecialOffersMenu on specialTariffMenu. Returns false for null data or any value
 * other than "show" ignoring case.
 */
fun hasSpecialTariffMenu(): Boolean {
    val session = AppSession
    var hasSpecialTariff = false
    if (null != session.customerData
            && null != session.customerData!!.specialOffersTariffData
            && null!=session.customerData!!.specialOffersTariffData!!.specialTariffMenu
            && StringUtils.isNotNullOrEmpty(session.customerData!!.specialOffersTariffData!!.specialTariffMenu)
            && session.customerData!!.specialOffersTariffData!!.specialTariffMenu!!.equals("show", true)) {
        hasSpecialTariff = true
    }
    return hasSpecialTariff
}

/**
 * The remaining getters return fixed drawables that do not depend on session data.
 */
fun getDashboardSelectedIcon(): Int {
    return R.drawable.dashboardselectedicon
}

fun getDashboardUnselectedIcon(): Int {
    return R.drawable.dashboardunselectedicon
}

fun getInternetSelectedIcon(): Int {
    return R.drawable.interent_selected_icon
}

fun getInternetUnselectedIcon(): Int {
    return R.drawable.internet_un_selected_icon
}

fun getAccountSelectedIcon(): Int {
    return R.drawable.accountselectedicon
}

fun getAccountUnselectedIcon(): Int {
    return R.drawable.accountunselectedicon
}

fun getTopupSelectedIcon(): Int {
    return R.drawable.topupselectedicon
}

fun getTopupUnselectedIcon(): Int {
    return R.drawable.topupunselectedicon
}
}

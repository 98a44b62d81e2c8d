/*
 * Returns fixed English, Azerbaijani or Russian UI labels chosen from
 * ProjectApplication.localeManager.language. The language is read at every call, so a locale
 * change applies to the next lookup. Most labels compare the language case-insensitively and fall
 * back to English, while details and renew fall back to Russian. The properties at the end only
 * forward to the functions.
 */
package app.util

import com.talnotia.ProjectApplication

object LocalizedLabels {

    /**
     * Uses == rather than equals(..., true), so only exact lowercase codes match; "EN", or any
     * code other than "en" or "az", gets the Russian text.
     */
    fun getDetailsText(): String = when {
        ProjectApplication.localeManager.language == "en" -> "Details"
        ProjectApplication.localeManager.language == "az" -> "Ətraflı"
        else -> "Подробно"
    }

    fun getSubscribeText(): String = when {
        // equals with ignoreCase true, so "RU" and "ru" both match.
        ProjectApplication.localeManager.language.equals("en", true) -> "Subscribe"
        ProjectApplication.localeManager.language.equals("az", true) -> "Abunə ol"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Подпишись"
        else -> "Subscribe"
    }

    fun getSubscribedText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Subscribed"
        ProjectApplication.localeManager.language.equals("az", true) -> "Qoşulub"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Подключен"
        else -> "Subscribed"
    }

    fun getDeactivateText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Deactivate"
        ProjectApplication.localeManager.language.equals("az", true) -> "Deaktiv et"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Отключить"
        else -> "Deactivate"
    }

    fun getTopUpText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Top up"
        ProjectApplication.localeManager.language.equals("az", true) -> "Artır"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Пополнить"
        else -> "Top up"
    }

    fun getOkText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Ok"
        ProjectApplication.localeManager.language.equals("az", true) -> "BƏLİ"
        ProjectApplication.localeManager.language.equals("ru", true) -> "ДА"
        else -> "Ok"
    }

    fun getCancelText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Cancel"
        ProjectApplication.localeManager.language.equals("az", true) -> "Ləğv et"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Отменить"
        else -> "Cancel"
    }

    /**
     * Any language other than en or az, including unknown codes, gets the same Russian label as
     * ru.
     */
    fun getRenewText(): String = when {
        ProjectApplication.localeManager.language.equals("en", true) -> "Renew"
        ProjectApplication.localeManager.language.equals("az", true) -> "Yenilə"
        ProjectApplication.localeManager.language.equals("ru", true) -> "Обновить"
        else -> "Обновить"
    }

    /**
     * Property forms of the labels above.
     */
    val detailsText: String @JvmName("detailsTextValue") get() = getDetailsText()
    val subscribeText: String @JvmName("subscribeTextValue") get() = getSubscribeText()
    val subscribedText: String @JvmName("subscribedTextValue") get() = getSubscribedText()
    val topUpText: String @JvmName("topUpTextValue") get() = getTopUpText()
    val okText: String @JvmName("okTextValue") get() = getOkText()
    val cancelText: String @JvmName("cancelTextValue") get() = getCancelText()
    val renewText: String @JvmName("renewTextValue") get() = getRenewText()
}

/*
 * Supplies localized labels for subscription screens and mirrors the millisecond helpers of
 * DateTimeUtil, reading ProjectApplication.localeManager.language at each call. Fallbacks differ
 * by method, going to Russian, English or an empty string. Some methods compare the language
 * case-sensitively, while others ignore case. The date parser reports failure as 0, which
 * subtractOneDay returns unchanged.
 */
package app.util

import com.talnotia.ProjectApplication
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object SubscriptionTextUtil {

    fun getForwardedToLabel(): String {
        // Compares with ==, so only exact lowercase codes match; any other value keeps the English
        // default "Forwarded to" with no colon.
        var forwardedTo = "Forwarded to"
        if (ProjectApplication.localeManager.language == "en") forwardedTo = "Forwarded to:"
        if (ProjectApplication.localeManager.language == "az") forwardedTo =
            "Yönləndirilib:"
        if (ProjectApplication.localeManager.language == "ru") forwardedTo =
            "Перенаправлено на:"
        return forwardedTo
    }

    fun getConfirmMessage(): String {
        // Russian is the default; only en and az, ignoring case, replace it, so ru and unknown
        // codes both get Russian.
        var confirm_en_az_ru = "Пожалуйста, подтверди, чтобы продолжить."
        if (ProjectApplication.localeManager.language.equals(
                "en",
                true
            )
        ) confirm_en_az_ru = "Please confirm to continue."
        if (ProjectApplication.localeManager.language.equals(
                "az",
                true
            )
        ) confirm_en_az_ru = "Davam etmək üçün təsdiq et."
        return confirm_en_az_ru
    }

    fun getConfirmPrompt(): String {
        // Same texts and rules as getConfirmMessage.
        var confirm_en_az_ru = "Пожалуйста, подтверди, чтобы продолжить."
        if (ProjectApplication.localeManager.language.equals(
                "en",
                true
            )
        ) confirm_en_az_ru = "Please confirm to continue."
        if (ProjectApplication.localeManager.language.equals(
                "az",
                true
            )
        ) confirm_en_az_ru = "Davam etmək üçün təsdiq et."
        return confirm_en_az_ru
    }

    fun getCurrentMillis(): Long {
        return System.currentTimeMillis()
    }

    fun daysBetween(startDate: Long, endDate: Long): Int {
        val diff = endDate - startDate
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    /**
     * Unknown languages get an empty string rather than a fallback label.
     */
    fun getNotSetText(): String {
        return when {
            ProjectApplication.localeManager.language.equals("en", true) -> {
                "Not set"
            }
            ProjectApplication.localeManager.language.equals("az", true) -> {
                "Təyin olunmayıb"
            }
            ProjectApplication.localeManager.language.equals("ru", true) -> {
                "Не настроено"
            }
            else -> ""
        }
    }

    fun getCropText(): String {
        // The Russian default covers ru and unknown codes, and the comparisons are case-sensitive.
        var crop = "Обрезать"
        if (ProjectApplication.localeManager.language == "en") crop = "Crop"
        if (ProjectApplication.localeManager.language == "az") crop =
            "Kəsmək"
        if (ProjectApplication.localeManager.language == "ru") crop = "Обрезать"
        return crop
    }

    /**
     * Only English pluralises: counts of 1, 0 or below give "day", and 2 gives "days". Azerbaijani
     * uses "gün" for every count, and all other languages use "дн.".
     */
    fun getDayUnit(days: Int): String {
        return when {
            ProjectApplication.localeManager.language.equals("en", true) -> {
                if (days > 1) "days" else "day"
            }
            ProjectApplication.localeManager.language.equals("az", true) -> {
                "gün"
            }
            else -> "дн."
        }
    }

    fun getFreeText(): String {
        return when {

            ProjectApplication.localeManager.language.equals("en", true) -> "Free"
            ProjectApplication.localeManager.language.equals("az", true) -> "Pulsuz"
            ProjectApplication.localeManager.language.equals("ru", true) -> "Бесплатно"
            else -> ""
        }
    }

    fun parseDateToMillis(myDate: String): Long {

        var miliseconds: Long = 0
        try {
            // Text that fails the "yyyy-MM-dd HH:mm:ss" pattern returns 0 after logging.
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var date: Date = Date()
            try {
                date = sdf.parse(myDate)
            } catch (e: ParseException) {
                Logger.logError("getMiliSeconds123", "error:::$e", "MySubscriptionsUtil", "getMiliSecondsFromDateForMySubscription")
                return 0
            }

            miliseconds = date.getTime()
        } catch (e: Exception) {
            Logger.logError("getMiliSeconds324", "error:::$e", "MySubscriptionsUtil", "getMiliSecondsFromDateForMySubscription")
        }

        return miliseconds
    }

    fun subtractOneDay(startMili: Long): Long {
        if (startMili > 0) {
            // 8.64E7 is 86,400,000 ms, one day; the subtraction runs in Double and is truncated
            // back to Long.
            return (startMili - 8.64E7).toLong()
        }
        return startMili
    }

    val notSetText: String @JvmName("notSetTextValue") get() = getNotSetText()
}

/*
 * Converts numeric and date strings to numbers and does millisecond arithmetic on timestamps.
 * Parse failures are logged and signalled by sentinel returns, -1.0 for numbers and 0 for dates,
 * instead of exceptions. The subtract helpers return non-positive inputs unchanged, so a 0 from a
 * failed parse stays 0.
 */
package app.util

import strings.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

object DateTimeUtil {
    fun parseDouble(string: String): Double {
        try {
            if (StringUtils.isNumeric(string)) {
                return string.toDouble()
            }
        } catch (e: NumberFormatException) {
            Logger.logError("getDouble123", "error:::$e", "MySubscriptionsUtil", "getDoubleFromStringForMySubscription")
            return -1.0
        }

        return -1.0
    }

    fun parseDateMillis(myDate: String): Long {

        var miliseconds: Long = 0
        try {
            // SimpleDateFormat uses the default locale and time zone, so the same text yields
            // different millis in different zones.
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

    fun getCurrentMillis(): Long {
        return System.currentTimeMillis()
    }

    fun daysBetween(startDate: Long, endDate: Long): Int {
        val diff = endDate - startDate
        // toDays truncates toward zero: 90,000,000 ms gives 1, and an end before the start gives a
        // negative count.
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    fun hoursBetween(startDate: Long, endDate: Long): Int {
        val diff = endDate - startDate
        return TimeUnit.MILLISECONDS.toHours(diff).toInt()
    }

    fun subtractOneDay(startMili: Long): Long {
        if (startMili > 0) {
            return (startMili - 8.64E7).toLong()
        }
        return startMili
    }

    fun subtractOneHour(startMili: Long): Long {
        if (startMili > 0) {
            return (startMili - 3.6E6).toLong()
        }
        return startMili
    }
}

/*
 * Helpers for the rate-us prompt: a date difference, plus reads and writes of the maybe-later
 * time, the login time and the shown flag in ProjectApplication.instance.localStorage, under keys
 * that localStorage supplies. Times are kept as strings.
 */
package app.util

import com.talnotia.ProjectApplication
import java.text.ParseException
import java.text.SimpleDateFormat

object RateUsPrefs {

/**
 * Returns the whole hours between the dates for key "h", otherwise the whole days.
 */
@Throws(ParseException::class)
fun getDaysBetweenDates(
    firstDate: String, secondDate: String,
    key: String
): Long {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val dateStart = formatter.parse(firstDate)
    val dateStop = formatter.parse(secondDate)

    // seconds
    val diff: Long = (dateStart.time - dateStop.time) / 1000
    // Unlike DateUtils.getTimeDifference, no day is added: 50 hours gives 2, and a negative
    // difference truncates toward zero.
    val diffHours = diff / 60 / 60
    val diffDays = diffHours / 24
    if (key.equals("h", true)) {
        return diffHours
    }
    return diffDays
}

/**
 * A missing key reads as an empty string; the !! throws only if getString still returns null.
 */
fun getMayBeLaterTime(): String {
    return ProjectApplication.instance.localStorage
            .getString(ProjectApplication.instance.localStorage.mayBeLaterTimeKey(), "")!!
}

fun getLoginTime(): String {
    return ProjectApplication.instance.localStorage
            .getString(ProjectApplication.instance.localStorage.loginTimeKey(), "")!!
}

fun isRateUsDialogShown(
): Boolean {
    // Stays false unless the stored flag is true. A failed read is logged and also gives false.
    var shown = false
    try {
        if (ProjectApplication.instance.localStorage.getBoolean(
                    ProjectApplication.instance.localStorage.rateUsShownKey(),
                    false)) {
            shown = true
            Logger.logError(
                "shownToUser",
                "alreadyShow",
                "RateUsUtil",
                "isAppRaterDialogShownToUser"
            )
        } else {
            Logger.logError(
                "shownToUser",
                "NotShow",
                "RateUsUtil",
                "isAppRaterDialogShownToUser"
            )
        }
    } catch (e: Exception) {
        Logger.logError(
            "shownToUser",
            "error:::$e",
            "RateUsUtil",
            "isAppRaterDialogShownToUser"
        )
    }
    return shown
}

fun setMayBeLaterTime(mayBeLaterTime: String) {
    ProjectApplication.instance.localStorage.putString(
        ProjectApplication.instance.localStorage.mayBeLaterTimeKey(),
        mayBeLaterTime
    )
}

fun setLoginTime(loginTime: String) {
    ProjectApplication.instance.localStorage.putString(
        ProjectApplication.instance.localStorage.loginTimeKey(),
        loginTime
    )
}

/**
 * Alias of setLoginTime that writes the same key.
 */
fun saveLoginTime(loginTime: String) = setLoginTime(loginTime)
}

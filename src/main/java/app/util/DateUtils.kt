/*
 * Converts date strings between the patterns yyyy-MM-dd, yyyy-MM-dd HH:mm:ss and dd/MM/yy, and
 * builds current-date and month-boundary strings from Calendar. Each call creates its own
 * SimpleDateFormat in the default time zone, using the default locale unless one is passed. Only
 * convertDateToDateTime catches a ParseException; the other parsers let it reach the caller.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

/**
 * A date-only input parses to midnight, so the time part comes out as 00:00:00. Unparseable input
 * is logged and yields null.
 */
fun convertDateToDateTime(time: String): String? {
    val inputPattern = "yyyy-MM-dd"
    val outputPattern = "yyyy-MM-dd HH:mm:ss"
    val inputFormat = SimpleDateFormat(inputPattern)
    val outputFormat = SimpleDateFormat(outputPattern)
    var date: Date?
    var str: String? = null
    try {
        date = inputFormat.parse(time)
        str = outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return str
}

/**
 * The input and output patterns match, so this only normalises. SimpleDateFormat is lenient by
 * default, so single-digit fields come back zero-padded and out-of-range fields roll into the next
 * month or year.
 */
@Throws(ParseException::class)
fun reformatDateUs(dateString: String): String {
    val oldFormatString = "yyyy-MM-dd"
    val newFormatString = "yyyy-MM-dd"
    val locale = Locale.US
    val oldDate = SimpleDateFormat(oldFormatString, locale).parse(dateString)
    return SimpleDateFormat(newFormatString, locale).format(oldDate)
}

/**
 * Same as reformatDateUs but with the default locale. The ParseException is not declared, so Java
 * callers are not made to catch it.
 */
fun reformatDate(dateString: String): String {
    val oldFormatString = "yyyy-MM-dd"
    val newFormatString = "yyyy-MM-dd"
    val oldDate = SimpleDateFormat(oldFormatString).parse(dateString)
    return SimpleDateFormat(newFormatString).format(oldDate)
}

/**
 * The time part is dropped and the year is cut to two digits.
 */
fun formatDateTimeAsShortDate(oldFormattedDate: String): String {
    val oldFormatString = "yyyy-MM-dd HH:mm:ss"
    val newFormatString = "dd/MM/yy"
    val oldDateTime = SimpleDateFormat(oldFormatString).parse(oldFormattedDate)
    return SimpleDateFormat(newFormatString).format(oldDateTime)
}

fun getCurrentDate(): String {
    val currentDate = Date()
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    return simpleDateFormat.format(currentDate)
}

fun getCurrentDateTime(): String {
    val currentDate = Date()
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return simpleDateFormat.format(currentDate)
}

val currentDateTimeText: String
    get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).toString()

@Throws(ParseException::class)
fun formatDateTimeAsDisplayDate(dateString: String): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val date: Date
    date = dateFormat.parse(dateString)
    return SimpleDateFormat("dd/MM/yy").format(date)
}

/**
 * Returns the whole hours between the dates for key "h", otherwise the whole days plus one.
 */
fun getTimeDifference(firstDate: String, secondDate: String, key: String): Long {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val dateStart = formatter.parse(firstDate)
    val dateStop = formatter.parse(secondDate)
    // The difference is first minus second, so it is negative when firstDate is earlier, and
    // integer division truncates toward zero. For example, 50 hours gives diffDays 2 and returns
    // 3, while -50 hours gives -2 and returns -1. The key is matched ignoring case.
    val diff = (dateStart.time - dateStop.time) / 1000
    val diffHours = diff / 60 / 60
    val diffDays = diffHours / 24
    if (key.equals("h", true)) {
        return diffHours
    }
    return diffDays + 1
}

/**
 * A negative days value moves the date forward. DAY_OF_YEAR addition carries across month and year
 * ends.
 */
fun subtractDaysFromDate(dateString: String, days: Int): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val date = dateFormat.parse(dateString)
    val cal = Calendar.getInstance()
    cal.time = date
    cal.add(Calendar.DAY_OF_YEAR, -days)
    val newDate = cal.time
    cal.time = newDate
    return SimpleDateFormat("yyyy-MM-dd").format(cal.time)
}

/**
 * Day 1 is set first, so going back one month lands on day 1 of that month whatever today's day
 * is.
 */
fun getFirstDayOfPreviousMonth(): String {
    val cal = Calendar.getInstance()
    cal[Calendar.DATE] = 1
    cal.add(Calendar.MONTH, -1)
    cal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], 1)
    return SimpleDateFormat("yyyy-MM-dd").format(cal.time)
}

val lastDayOfPreviousMonth: String
    get() {
        val cal = Calendar.getInstance()
        cal[Calendar.DATE] = 1
        cal.add(Calendar.MONTH, -1)

        // getActualMaximum is read after the move, so it gives the length of the previous month,
        // for example 28 or 29 for February.
        cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DATE)
        cal.set(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE])
        return SimpleDateFormat("yyyy-MM-dd").format(cal.time)
    }

/**
 * This getter would compile to getCurrentDate() and clash with the function above, so it is given
 * another JVM name.
 */
@get:JvmName("currentDateValue")
val currentDate: String
    get() = getCurrentDate()

/**
 * Renamed on the JVM because the getter of currentDateTimeText already compiles to
 * getCurrentDateTimeText().
 */
@JvmName("currentDateTimeTextNow")
fun getCurrentDateTimeText(): String = currentDateTimeText

@get:JvmName("firstDayOfPreviousMonthValue")
val firstDayOfPreviousMonth: String
    get() = getFirstDayOfPreviousMonth()

@JvmName("lastDayOfPreviousMonthNow")
fun getLastDayOfPreviousMonth(): String = lastDayOfPreviousMonth

/**
 * First day of the current month, yyyy-MM-dd.
 */
fun getMonthStartDate(): String {
    val cal = Calendar.getInstance()
    cal[Calendar.DATE] = 1
    return SimpleDateFormat("yyyy-MM-dd").format(cal.time)
}

/**
 * Last day of the current month, yyyy-MM-dd (it can lie after today).
 */
fun getMonthEndDate(): String {
    val cal = Calendar.getInstance()
    cal[Calendar.DATE] = cal.getActualMaximum(Calendar.DATE)
    return SimpleDateFormat("yyyy-MM-dd").format(cal.time)
}

/**
 * Reads a date as reformatDate shows it and gives it back as yyyy-MM-dd.
 */
@Throws(ParseException::class)
fun parseDisplayDate(displayDate: String): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(displayDate)
    return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
}

/**
 * Receiver forms of the conversions above.
 */
@JvmName("convertDateToDateTimeOf")
fun String.convertDateToDateTime(): String? = convertDateToDateTime(this)

/**
 * An extension on String compiles to a static method that takes the String first, which is the
 * same signature as reformatDateUs(String), hence the JvmName.
 */
@JvmName("reformatDateUsOf")
@Throws(ParseException::class)
fun String.reformatDateUs(): String = reformatDateUs(this)

@JvmName("reformatDateOf")
fun String.reformatDate(): String = reformatDate(this)
}

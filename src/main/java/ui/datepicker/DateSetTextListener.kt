/*
 * Handles a date picked in a date picker. It formats the date as yyyy-MM-dd, puts
 * DateUtils.reformatDate of that into the text view, and recolors the text. Then it forwards the
 * same date to the wrapped listener. If reformatting throws ParseException, the error is logged,
 * and the wrapped listener is not called.
 */
package ui.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import app.util.DateUtils
import app.util.Logger

class DateSetTextListener(
    textViewNormal: TextView,
    onDate: DatePickerDialog.OnDateSetListener
) : DatePickerDialog.OnDateSetListener {

    private var textView: TextView? = textViewNormal
    private var listener: DatePickerDialog.OnDateSetListener? = onDate

    override fun onDateSet(view: DatePicker, dpYear: Int, dpMonth: Int, dpDay: Int) {
        val c = Calendar.getInstance()
        // Calendar months are 0-based like dpMonth, so June arrives as 5 and is formatted as 06.
        c.set(dpYear, dpMonth, dpDay)

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.format(c.time)

        try {
            textView!!.text = DateUtils.reformatDate(date)
            textView!!.setTextColor(ContextCompat.getColor(view.context, R.color.text_date_color))

            listener!!.onDateSet(view, dpYear, dpMonth, dpDay)
        } catch (e: ParseException) {
            Logger.logError("setDate", "error:::$e", "ExampleCalendar", "onDateSet")
        }

    }
}

/*
 * Lists subscription plans, tracks one selected plan and shows renewal progress for active plans.
 * onItemSelected marks only the items equal to the chosen one as selected and clears the rest,
 * rebinds every row, then tells the listener. During binding, the selected row gets a highlighted
 * background. A plan whose status is "true", ignoring case, shows its status, renewal date and
 * remaining days, and its progress bar is sized from two calculateDaysBetween results.
 */
package app.adapters2

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BindingViewHolder
import app.callback.PlanCallback
import app.common.ViewIds
import app.ui.base.BaseRecyclerAdapter
import app.util.DateUtils
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.PlansItem
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PlansAdapter(
    private var plans : ArrayList<PlansItem>?,
    private val listener: PlanCallback,
    private val context: Context,
) : BaseRecyclerAdapter() {

    /**
     * Items are compared with ==, so if nothing equals item, every plan ends up unselected.
     */
    private fun updateSelection(item: PlansItem) {
        for (i in 0 until plans?.size!!) {
            if (plans?.get(i) == item)
                plans?.get(i)?.isSelected = true
            else
                plans?.get(i)?.isSelected = false
        }
        // Every row is rebound, so the previous highlight is cleared as well.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, i: Int) {
        holder.bindItem(getItemAt(i))

        // A null status gives false in the ignore-case equals, so that plan is shown as inactive.
        plans?.get(i)?.status.let {

            // Both branches set visibility explicitly, so a recycled row never keeps views left
            // over from an earlier plan.
            if (!it.equals("true", true))
            {
                holder.itemView.findViewById<TextView>(ViewIds.statusTitleView)!!.visibility = View.GONE
                holder.itemView.findViewById<TextView>(ViewIds.renewalDateView)!!.visibility = View.GONE
                holder.itemView.findViewById<TextView>(ViewIds.remainingDaysView)!!.visibility = View.GONE
                holder.itemView.findViewById<ProgressBar>(ViewIds.remainingDaysProgress)!!.visibility = View.GONE
            }
            else
            {
                holder.itemView.findViewById<TextView>(ViewIds.statusTitleView)!!.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(ViewIds.renewalDateView)!!.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(ViewIds.remainingDaysView)!!.visibility = View.VISIBLE
                holder.itemView.findViewById<ProgressBar>(ViewIds.remainingDaysProgress)!!.visibility = View.VISIBLE

                // Today's date uses the same pattern that calculateDaysBetween parses.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = Date()

                println(simpleDateFormat.format(date))

                plans?.get(i)?.activatedPlanStatus?.let {

                    // Total length: counting starts at the renewal date (or today, if that is
                    // later) and runs back to the start date, so the result is negative. For
                    // example, a plan that starts 30 days before a renewal that is 10 days away
                    // gives "-30".
                    val totalDays = calculateDaysBetween(plans?.get(i)?.activatedPlanStatus?.renewalDate!!, plans?.get(i)?.activatedPlanStatus?.startDate!!)
                    // Days left run from today to the renewal date. A renewal 10 days away gives
                    // "10"; one that passed 3 days ago gives "-3".
                    val remaingDays =calculateDaysBetween(simpleDateFormat.format(date), plans?.get(i)?.activatedPlanStatus?.renewalDate!!)

                    // Removing the minus sign turns both values into magnitudes, so the example
                    // becomes 30 and 10.
                    val totalDayss = totalDays.replace("-","")
                    val remaingDayss = remaingDays.replace("-","")

                    holder.itemView.findViewById<ProgressBar>(ViewIds.remainingDaysProgress)!!.max = totalDayss.toInt()

                    // Progress is the number of days already used: 30 - 10 = 20 out of a max of
                    // 30.
                    holder.itemView.findViewById<ProgressBar>(ViewIds.remainingDaysProgress)!!.progress= (totalDayss.toInt()-remaingDayss.toInt())

                    holder.itemView.findViewById<TextView>(ViewIds.remainingDaysView)!!.text = remaingDayss

                    // The label is joined directly to the formatted date, with no separator added
                    // here.
                    holder.itemView.findViewById<TextView>(ViewIds.renewalDateView)!!.text =plans?.get(i)?.activatedPlanStatus?.renewalDateLabel!!+ DateUtils.formatDateTimeAsDisplayDate(plans?.get(i)?.activatedPlanStatus?.renewalDate!!)
                }


            }
        }

         // The background is set in both cases so that recycled rows do not keep another row's
         // highlight.
         if (plans?.get(i)?.isSelected!!) {
            holder.itemView.findViewById<ConstraintLayout>(ViewIds.planItemLayout)!!.setBackgroundColor(context.resources.getColor(
                R.color.colorFaqView))
         }

        else {
            holder.itemView.findViewById<ConstraintLayout>(ViewIds.planItemLayout)!!.setBackgroundColor(context.resources.getColor(
                R.color.cardview_light_background))
        }
    }

    /**
     * Returns, as a string, the whole number of days from the later of the first date and today up
     * to the second date; the result is negative when the second date comes earlier.
     */
    fun calculateDaysBetween(createdDateString : String , expireDateString : String): String{

        /** Date format for parsing incoming date strings **/
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var d1: Date? = null;
        var d2: Date? = null
        var d3: Date? = null
        // A string that fails to parse only prints its stack trace, and then the !! on d1 throws.
        try {
            // Parsing the date
            d1 = format!!.parse(createdDateString);
            d2 = format!!.parse(expireDateString);
            // Formatting today and parsing it back drops the time of day, so today compares as
            // midnight.
            d3 = format.parse(format.format(Date()))
        }catch (e: ParseException) {
            e.printStackTrace()
        }

        val createdConvertedDate:Date = d1!!
        val currentDate: Date = d3!!

        var createdConvertedCal: Calendar? = null
        var currentCal: Calendar? = null

        // Counting starts from the later of the created date and today
        val changeDay :Int
        val changeMonth:Int
        val changeYear :Int

        // after is strict; when the first date equals today, the today branch gives the same day.
        if(createdConvertedDate.after(currentDate)){
            createdConvertedCal = Calendar.getInstance()
            createdConvertedCal.time = createdConvertedDate
            // CREATED DATE
            changeYear = createdConvertedCal.get(Calendar.YEAR)
            changeMonth = createdConvertedCal.get(Calendar.MONTH)
            changeDay = createdConvertedCal.get(Calendar.DAY_OF_MONTH)
        }
        else{
            currentCal = Calendar.getInstance()
            currentCal.time = currentDate
            // CURRENT DATE
            changeYear = currentCal.get(Calendar.YEAR)
            changeMonth = currentCal.get(Calendar.MONTH)
            changeDay = currentCal.get(Calendar.DAY_OF_MONTH)
        }

        val cal = Calendar.getInstance()
        cal.time = d2
        val ccYear: Int = cal.get(Calendar.YEAR)
        val ccMonth: Int = cal.get(Calendar.MONTH)
        val ccDay: Int = cal.get(Calendar.DAY_OF_MONTH)

        val thenConstraint = Calendar.getInstance()
        val nowConstraint = Calendar.getInstance()

        // clear any previous value (we don't care about that in this scenario)
        thenConstraint.clear()
        thenConstraint.set(changeYear,changeMonth,changeDay)
        nowConstraint.clear()
        nowConstraint.set(ccYear, ccMonth, ccDay)

        // Both values are midnights, so the difference is a whole number of days, give or take an
        // hour.
        val valueInMills = (nowConstraint.timeInMillis - thenConstraint.timeInMillis).toFloat()
        val getConstantVal : Float = 24 * 60 * 60 * 1000f;
        // Rounding to the nearest whole day absorbs an hour gained or lost to daylight saving.
        var days = Math.round(valueInMills / getConstantVal)

        // Callers strip any minus sign and parse this with toInt.
        return "$days"
    }

    override fun getViewType(position: Int): Int {
        // Every row uses the same layout, so there is a single view type.
        return R.layout.evrevan_item
    }

    override fun getItemAt(position: Int): Any {
        // The PlansItem is returned as Any for holder.bindItem.
        return plans!![position]
    }

    override fun getItemCount(): Int {
        return plans!!.size
    }

    fun onItemSelected(item : PlansItem ) {
        // The selection is updated before the listener hears of it.
        updateSelection(item)
        listener.onPlanSelected(item)
    }
}

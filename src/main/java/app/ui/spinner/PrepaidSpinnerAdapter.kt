/*
 * Lists prepaid amounts in a spinner using one layout with two text views. The collapsed view
 * shows the amount as a price with a superscript currency sign on a white background, while each
 * drop-down row shows the plain amount on a selector background. Each getter hides the text view
 * the other one uses, and this matters because rows are recycled through a ViewHolder kept in the
 * view tag. The item list is nullable in its type, but every accessor asserts that it is non-null,
 * so a null list throws as soon as the spinner asks for its count.
 */
package app.ui.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.TextStyles
import com.talnotia.api.pojo.response.predefinedata.PrepaidItem
import com.nar.ecare.R

class PrepaidSpinnerAdapter constructor(contxt: Context, spinnerValues: List<PrepaidItem?>?) :
    BaseAdapter() {
    private var items: List<PrepaidItem?>? = spinnerValues
    private var context: Context = contxt
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row =  inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.dropDownText.visibility = View.VISIBLE
        holder.dropDownText.isSelected = true

        val item = items!!.get(position)


        holder.dropDownText.text = item?.amount

        // Visibility and background are set explicitly each time, so the row never depends on how
        // a recycled view was left.
        holder.titleText.visibility = View.GONE
        holder.container.background =  context.resources.getDrawable(R.drawable.spinner_item_selector_bg)

        return row
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row =  inflater.inflate(R.layout.usage_history_period_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.titleText.visibility = View.VISIBLE
        holder.titleText.isSelected = true

        val item = items!!.get(position)


        // A null item or amount gives a null title, which clears the text.
        holder.titleText.text = item?.amount?.let {
            TextStyles.buildPriceWithSuperscriptCurrency(context,it,"\u20BC",0.2f, R.dimen._10ssp)
        }

        holder.dropDownText.visibility = View.GONE
        holder.container.setBackgroundColor(context.resources.getColor(R.color.colorWhite))

        return row
    }

    /**
     * Returns the amount string rather than the PrepaidItem, so code reading the selected item
     * gets the amount text.
     */
    override fun getItem(position: Int): String? {
        return items!![position]?.amount
    }

    override fun getCount(): Int {
        return items!!.size
    }

    /**
     * Ids are positions, so they shift when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder(row: View) {
        val titleText: TextView = row.findViewById(R.id.periodTitle)
        val dropDownText: TextView = row.findViewById(R.id.periodTitleDropDown)
        val container: ConstraintLayout = row.findViewById(R.id.mainContainer)
    }
}

/*
 * Adapts a fixed array of period strings to a spinner. The collapsed selection and the drop-down
 * rows both use the same layout, and each method switches on one of its two title views and hides
 * the other. getView and getDropDownView each reuse a recycled row when one is passed and read the
 * ViewHolder kept in its tag, so a row inflated by either method carries the holder the other
 * expects. Item ids are array positions, and getItem returns the raw string.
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

import com.nar.ecare.R

/**
 * This class used as adapter for usage history period spinner .
 * Sets the items of spinner as the control titles
 */
class UsageHistorySpinnerAdapter (
        private val contxt: Context,
        private val spinnerValues: Array<String>) : BaseAdapter() {

    private val inflater: LayoutInflater

    init {
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, anOldView: View?, parent: ViewGroup): View {
        val view: View
        val vh: ViewHolder
        // A fresh row is inflated without a parent and gets its holder as the tag; a recycled row
        // must already carry a ViewHolder tag, or the cast below throws.
        if (anOldView == null) {
            val mInflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.usage_history_period_spinner, null)
            vh = ViewHolder(view)
            view!!.tag = vh
        } else {
            view = anOldView
            vh = anOldView.tag as ViewHolder
        }
        // Drop-down rows show only the drop-down title over the selector drawable. Recycled rows
        // may come from getView with the opposite visibilities, so both title views and the
        // background are set on every call.
        vh.dropDownTitleView.visibility = View.VISIBLE
        vh.dropDownTitleView.isSelected = true
        vh.dropDownTitleView.text = spinnerValues[position]
        vh.titleView.visibility = View.GONE
        vh.containerLayout.background  = contxt.resources.getDrawable(R.drawable.spinner_item_selector_bg)
        return view
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, oldView: View?, parent: ViewGroup?): View {
        val view: View
        val vh: ViewHolder
        if (oldView == null) {
            val mInflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = mInflater.inflate(R.layout.usage_history_period_spinner, null)
            vh = ViewHolder(view)
            view!!.tag = vh
        } else {
            view = oldView
            vh = oldView.tag as ViewHolder
        }
        // This mirrors getDropDownView: the collapsed view shows the plain title on a white
        // background and hides the drop-down title.
        vh.titleView.visibility = View.VISIBLE
        vh.titleView.isSelected = true
        vh.titleView.text = spinnerValues[position]
        vh.dropDownTitleView.visibility = View.GONE
        vh.containerLayout.setBackgroundColor(contxt.resources.getColor(R.color.colorWhite))
        return view
    }

    override fun getItem(position: Int): String {
        return spinnerValues[position]
    }

    /**
     * Ids are positions, so the third entry has id 2L, and an id changes if the array is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return spinnerValues.size
    }

    /**
     * View Holder to make the layout more efficient
     * in the spinner [UsageHistorySpinnerAdapter]
     */
    private class ViewHolder(v: View) {
        // one title for the selected item, one for the drop-down list
        val titleView: TextView
        val dropDownTitleView: TextView
        val containerLayout : ConstraintLayout

        /**
         * Each inflated row looks up its three children once here, so rebinding only sets text,
         * visibility and background.
         */
        init {
            titleView = v.findViewById(R.id.periodTitle)
            dropDownTitleView = v.findViewById(R.id.periodTitleDropDown) as TextView
            containerLayout = v.findViewById(R.id.mainContainer) as ConstraintLayout
        }
    }

}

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
 * Adapter of the request-for-help type spinner: each entry's text is its title.
 */
class RequestTypeSpinnerAdapter(
    private val contxt: Context,
    private val spinnerValues: ArrayList<String>
) : BaseAdapter() {

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(contxt).inflate(R.layout.usage_history_period_spinner, null)
        val vh = view.tag as? ViewHolder ?: ViewHolder(view).also { view.tag = it }
        vh.dropDownTitleView.visibility = View.VISIBLE
        vh.dropDownTitleView.isSelected = true
        vh.dropDownTitleView.text = spinnerValues[position]
        vh.titleView.visibility = View.GONE
        vh.containerLayout.background = contxt.resources.getDrawable(R.drawable.spinner_item_selector_bg)
        return view
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(contxt).inflate(R.layout.usage_history_period_spinner, null)
        val vh = view.tag as? ViewHolder ?: ViewHolder(view).also { view.tag = it }
        vh.titleView.visibility = View.VISIBLE
        vh.titleView.isSelected = true
        vh.titleView.text = spinnerValues[position]
        vh.dropDownTitleView.visibility = View.GONE
        vh.containerLayout.setBackgroundColor(contxt.resources.getColor(R.color.colorWhite))
        return view
    }

    override fun getItem(position: Int): String = spinnerValues[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = spinnerValues.size

    private class ViewHolder(v: View) {
        val titleView: TextView = v.findViewById(R.id.periodTitle)
        val dropDownTitleView: TextView = v.findViewById(R.id.periodTitleDropDown)
        val containerLayout: ConstraintLayout = v.findViewById(R.id.mainContainer)
    }
}

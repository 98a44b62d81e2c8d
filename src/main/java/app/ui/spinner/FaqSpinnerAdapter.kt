/*
 * Shows FAQ titles in a spinner, using one layout with a title view for both the collapsed view
 * and the drop-down rows. Rows are recycled through a ViewHolder kept in the view tag. Tapping a
 * drop-down row whose title has text passes that title to the MessageCallback, which is how a
 * selection reaches the caller.
 */
package app.ui.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.MessageCallback
import strings.StringUtils
import com.talnotia.api.pojo.helperpojo.faqhelpers.FAQSpinnerHelperModel
import com.nar.ecare.R

class FaqSpinnerAdapter constructor(context: Context, titlesList:ArrayList<FAQSpinnerHelperModel>, fAQItemSelectEvents: MessageCallback): ArrayAdapter<FAQSpinnerHelperModel>(context,R.layout.layout_faq_spinner,
    R.id.faqTitle,titlesList){

    /**
     * This is the same list given to the base adapter, and getCount reads this reference.
     */
    private var titles: ArrayList<FAQSpinnerHelperModel> = titlesList
    private var listener:MessageCallback = fAQItemSelectEvents

    @SuppressLint("InflateParams")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row =  inflater.inflate(R.layout.layout_faq_spinner, null)
            holder = ViewHolder(row)
            // The tag keeps the holder, so a recycled row skips the findViewById lookups.
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }

        // Selected state lets the title scroll if the layout gives it marquee ellipsizing.
        holder.titleText.isSelected = true

        holder.titleText.text = titles[position].title
        holder.container.setBackgroundColor(context.resources.getColor(R.color.colorWhite))

        // The listener is set again on each bind, so a recycled row reports its current position;
        // a null title throws at the non-null assertion.
        holder.container.setOnClickListener {
            if (StringUtils.hasText(titles[position].title!!)) {
                listener.onMessage(titles[position].title!!)
            }
        }

        return row
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row: View
        val holder: ViewHolder

        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row =  inflater.inflate(R.layout.layout_faq_spinner, null)
            holder = ViewHolder(row)
            row.tag = holder
        } else {
            row = convertView
            holder = convertView.tag as ViewHolder
        }



        return row
    }

    override fun getItem(position: Int): FAQSpinnerHelperModel? {
        return super.getItem(position)
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Ids are positions, so they are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class ViewHolder(row: View) {
        val titleText: TextView = row.findViewById(R.id.faqTitle)
        val container: ConstraintLayout = row.findViewById(R.id.mainContainer)
    }

}

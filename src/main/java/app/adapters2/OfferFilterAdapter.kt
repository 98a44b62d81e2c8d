/*
 * Shows each OfferFilter as a row with a checkbox and a label, and keeps the check marks in step
 * with the filter-key list returned by UserDataManager.getSupplementaryFilterKeysList(). When a
 * row is bound, it is checked if its key matches any stored key, ignoring case. Toggling the
 * checkbox writes back to that same list, so the list is the shared state that later binds read.
 * The list is fetched again on each access instead of being held in a local variable.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import strings.StringUtils
import app.session.AppSession as UserDataManager
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFilter
import com.talnotia.widgets.checkbox.AzerCheckBox
import com.nar.ecare.R

class OfferFilterAdapter(
    private val mContext: Context, private val offerFilters: ArrayList<OfferFilter>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.layout_supplementary_offers_filter_adapter,
            parent, false
        )
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterViewHolder
        // Only rows whose key is non-null and passes StringUtils.hasValue get a check state and a
        // label in this block. The click listener below is attached for every row.
        if (offerFilters[position].key != null && StringUtils.hasValue(offerFilters[position].key)) {
            if (!UserDataManager.getSupplementaryFilterKeysList().isEmpty()) {
                val id: String? = offerFilters[position].key
                var itemSelected = false
                // The comparison ignores case, so a row key "Data" counts as selected when the
                // list holds "data".
                for (its in UserDataManager.getSupplementaryFilterKeysList().indices) {
                    if (id.equals(
                            UserDataManager.getSupplementaryFilterKeysList()[its],
                            true
                        )
                    ) {
                        itemSelected = true
                        break
                    }
                }
                if (itemSelected) {
                    viewHolder.checkBox.setCheckedQuietly(true, false)
                } else {
                    viewHolder.checkBox.setCheckedQuietly(false, false)
                }
            } else {
                viewHolder.checkBox.setCheckedQuietly(false, false)
            }
            viewHolder.textView.text = offerFilters[position].value
            viewHolder.textView.isSelected = true
        }
        // The listener closes over this bind's position. Checking appends the row's key to the
        // shared list. Unchecking removes one matching entry, again ignoring case.
        viewHolder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (StringUtils.hasValue(offerFilters[position].key)) {
                    UserDataManager.getSupplementaryFilterKeysList().add(offerFilters[position].key!!)
                }
            } else {
                if (StringUtils.hasValue(offerFilters[position].key)) {
                    val id: String? = offerFilters[position].key
                    for (its in UserDataManager.getSupplementaryFilterKeysList().indices) {
                        if (id.equals(
                                UserDataManager.getSupplementaryFilterKeysList()[its],
                                true
                            )
                        ) {
                            UserDataManager.getSupplementaryFilterKeysList().removeAt(its)
                            // Leaving right after removeAt drops only the first match, and it
                            // stops the loop from going on over indices that were taken before the
                            // list shrank.
                            break
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return offerFilters.size
    }

    /**
     * Looks up the checkbox and label once, when the holder is created, so binding does not search
     * the view tree again.
     */
    private inner class FilterViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val checkBox: AzerCheckBox
        val textView: TextView

        init {
            checkBox = row.findViewById(R.id.filterCheck)
            textView = row.findViewById(R.id.filterText)
        }
    }
}

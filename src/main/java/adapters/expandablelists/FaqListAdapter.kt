/*
 * Backs an expandable list of FAQ entries. Each group row shows a question with a plus or minus
 * icon, and its single child row shows the answer. Both views read from filteredList, which starts
 * as the same list as faqList. FaqFilter builds a new list from faqList by case-insensitive
 * substring match on title. publishResults then swaps that list into filteredList and calls
 * notifyDataSetChanged so the list redraws. Group and child rows share FaqViewHolder, which is
 * cached in each row's tag and reused.
 */
package adapters.expandablelists

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import strings.StringUtils
import app.util.Logger.logError
import com.talnotia.api.pojo.helperpojo.faqhelpers.FAQListHelperModel
import com.nar.ecare.R

class FaqListAdapter(private val context: Context, private val activity: Activity, faqsArrayList: ArrayList<FAQListHelperModel>) : BaseExpandableListAdapter(), Filterable {
    /**
     * Unfiltered source list. Every filter pass searches this list, so a second query starts from
     * the full set and not from the previous result.
     */
    private val faqList: ArrayList<FAQListHelperModel>
    /**
     * Every position is looked up in this list. It is the same instance as faqList until a filter
     * publishes a different list.
     */
    private var filteredList: ArrayList<FAQListHelperModel>

    /**
     * Created on the first getFilter call and returned on every call after that.
     */
    private var filter: FaqFilter? = null

    @SuppressLint("InflateParams")
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: FaqViewHolder
        val view: View
        // A null convertView means there is no row to recycle, so the child layout is inflated and
        // its holder is stored in the tag. A recycled row returns the holder that was stored
        // there.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.layout_faq_child_item, null)
            holder = FaqViewHolder(view)
            view!!.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FaqViewHolder
        }
        // Each group has exactly one child, so childPosition is ignored and the group entry's
        // answer is shown. A null or empty answer clears any text left over from a recycled row.
        if (StringUtils.isNotNullOrEmpty(filteredList[groupPosition].answer)) {
            holder.childText!!.text = filteredList[groupPosition].answer
        } else {
            holder.childText!!.text = ""
        }
        return view
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = FaqFilter()
        }
        return filter!!
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val holder: FaqViewHolder
        val view: View
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.layout_faq_header_item, null)
            holder = FaqViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as FaqViewHolder
        }
        if (StringUtils.isNotNullOrEmpty(filteredList[groupPosition].question)) {
            holder.headerText!!.text = filteredList[groupPosition].question
            // Selecting the text view lets it run a marquee if its layout enables one.
            holder.headerText!!.isSelected = true
        } else {
            holder.headerText!!.text = ""
        }
        // Both branches set the icon because a recycled row may still show the other state. Minus
        // means expanded and plus means collapsed.
        if (isExpanded) {
            holder.icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.faqminus))
        } else {
            holder.icon!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.faqplus))
        }
        return view
    }

    override fun getChild(groupPosition: Int, childPosition: Int): String {
        return filteredList[groupPosition].answer!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Each FAQ has one child, its answer.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): FAQListHelperModel {
        return filteredList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return filteredList.size
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, because positions shift whenever
     * the filter changes the list.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    // Shared by the header and child layouts, so views the inflated layout lacks stay null.
    private class FaqViewHolder internal constructor(row: View?) {
        var headerText: TextView? = row?.findViewById(R.id.headerText)
        var childText: TextView? = row?.findViewById(R.id.childText)
        var icon: ImageView? = row?.findViewById(R.id.faqListIcon)
    }

    inner class FaqFilter : Filter() {
        override fun performFiltering(filterWord: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // A null query returns results without setting values or count.
            if (filterWord == null) {
                return filterResults
            } else {
                logError("filX2", "key:::" + filterWord, "FAQAdapter", "filter")
                // An empty query restores the full list. For example, clearing a search box after
                // typing "pay" brings back every entry.
                if (filterWord.isEmpty()) {
                    filterResults.values = faqList
                    filterResults.count = faqList.size
                } else {
                    // Matches on title, not question, and ignores case. For example, the query
                    // "Roam" matches the title "International roaming". Entries with a null or
                    // empty title never match.
                    val tempList = ArrayList<FAQListHelperModel>()
                    for (model in faqList) {
                        if (StringUtils.isNotNullOrEmpty(filterWord.toString()) && StringUtils.isNotNullOrEmpty(model.title)) {
                            if (model.title!!.lowercase().contains(filterWord.toString().lowercase())) {
                                logError("filX2", "key:::foundddd:::", "FAQAdapter", "filter")
                                tempList.add(model)
                            } else {
                                logError("filX2", "key:::NOT FOUND:::", "FAQAdapter", "filter")
                            }
                        }
                    }
                    filterResults.values = tempList
                    filterResults.count = tempList.size
                }
            }
            return filterResults
        }

        /**
         * Runs after performFiltering. Replacing filteredList and then notifying makes
         * getGroupCount and both row views read the new list.
         */
        override fun publishResults(charSequence: CharSequence, results: FilterResults) {
            filteredList = results.values as ArrayList<FAQListHelperModel>
            notifyDataSetChanged()
        }
    }

    init {
        // Both fields hold the caller's list itself, so changes the caller makes to it show in the
        // adapter until a filter publishes another list.
        faqList = faqsArrayList
        filteredList = faqsArrayList
    }
}

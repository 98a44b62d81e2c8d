/*
 * Turns a list of usage summary items into a two-level expandable list: each group row shows one
 * item's name, total usage and optional total charge, and each child row shows one entry from that
 * item's records with its service type, usage and optional chargeable amount.
 * BaseExpandableListAdapter sizes the list through getGroupCount and getChildrenCount, then asks
 * getGroupView and getChildView for each visible row. Both view methods inflate a fresh layout on
 * every call and read straight from summaryList by position. Charges go through
 * TextStyles.buildPriceWithSuperscriptCurrency with a currency sign, so amounts render styled
 * rather than as plain strings.
 */
package adapters.expandablelists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import strings.StringUtils
import app.util.TextStyles
import com.talnotia.api.pojo.response.usagehistoryresponse.SummaryListItem
import com.nar.ecare.R

/**
 * Group entries in summaryList may be null; the group row then shows empty text, but child access
 * still asserts that records is present.
 */
class UsageHistorySummaryAdapter(
    private val context: Context,
    private val summaryList: List<SummaryListItem?>
) :
    BaseExpandableListAdapter() {

    override fun getChildView(
        parentPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated with no parent on each call, and the recycled view argument is not
        // reused.
        val child_view: View = layoutInflater.inflate(R.layout.usage_history_summary_list_item_child, null)
        val serviceType: TextView = child_view.findViewById<View>(R.id.serviceType) as TextView
        serviceType.text = summaryList[parentPosition]?.records!![childPosition]?.service_type
        child_view.findViewById<TextView>(R.id.serviceType).isSelected=true
        val serviceUsage: TextView = child_view.findViewById<View>(R.id.serviceUsage) as TextView
        serviceUsage.text = summaryList[parentPosition]?.records!![childPosition]?.total_usage
        child_view.findViewById<TextView>(R.id.serviceUsage).isSelected=true
        // The charge column is filled only when the record's chargeable amount is non-null and
        // non-empty; otherwise it keeps whatever the layout sets.
        if (StringUtils.isNotNullOrEmpty(summaryList[parentPosition]?.records!![childPosition]?.chargeable_amount)) {
            val serviceCharged: TextView =
                child_view.findViewById<View>(R.id.serviceCharged) as TextView
            // The amount, the currency sign, a 0.2 factor and the _8ssp dimension are handed to
            // TextStyles, which builds the styled price text.
            serviceCharged.text =
                TextStyles.buildPriceWithSuperscriptCurrency(context,
                    summaryList[parentPosition]?.records!![childPosition]?.chargeable_amount!!,
                    "₼", .2f,
                    R.dimen._8ssp
                )
            child_view.findViewById<TextView>(R.id.serviceCharged).isSelected=true
        }
        return child_view
    }

    override fun getChildrenCount(parentPosition: Int): Int {
        // Returns the record count, or 0 when either the group item or its records list is null,
        // so an empty group shows no children.
        summaryList[parentPosition]?.records?.let {
            return summaryList[parentPosition]?.records!!.size
        }?:return 0
    }

    /**
     * Group ids are just positions, matching hasStableIds returning false.
     */
    override fun getGroupId(p0: Int): Long {
        return p0.toLong()
    }

    /**
     * Child rows are display-only and never report as selectable.
     */
    override fun isChildSelectable(parentposition: Int, chilposition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildId(parentPosition: Int, p1: Int): Long {
        return parentPosition.toLong()

    }

    override fun getGroup(parentPosition: Int): SummaryListItem? {
        return summaryList[parentPosition]
    }

    /**
     * Asserts that both the records list and the record at that position are non-null.
     */
    override fun getChild(parentPosition: Int, childPosititon: Int):  Any{
        return summaryList[parentPosition]?.records!![childPosititon]!!
    }

    override fun getGroupCount(): Int {
        return summaryList.size
    }

    override fun getGroupView(
        parentPosition: Int,
        isExpanded: Boolean,
        view: View?,
        parent: ViewGroup?
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val parent_view: View =
            layoutInflater.inflate(R.layout.usage_history_summary_list_item_parent, null)
        val parentText: TextView = parent_view.findViewById<View>(R.id.type) as TextView
        parentText.text = summaryList[parentPosition]?.name
        parent_view.findViewById<TextView>(R.id.type).isSelected=true
        val usageText: TextView = parent_view.findViewById<View>(R.id.usage) as TextView
        usageText.text = summaryList[parentPosition]?.totalUsage
        parent_view.findViewById<TextView>(R.id.usage).isSelected=true
        // Total charge is shown only when present and non-empty, using the same price formatting
        // as the child rows.
        if (StringUtils.isNotNullOrEmpty(summaryList[parentPosition]?.totalCharge)) {
            parent_view.findViewById<TextView>(R.id.charged).text =
                TextStyles.buildPriceWithSuperscriptCurrency(context,
                    summaryList[parentPosition]?.totalCharge!!, "₼", .2f,
                    R.dimen._8ssp
                )
            parent_view.findViewById<TextView>(R.id.charged).isSelected=true
        }
        // The indicator shows the minus drawable while the group is expanded and the plus drawable
        // while it is collapsed, updated each time the row is rebuilt.
        if (isExpanded) {
            parent_view.findViewById<ImageView>(R.id.icon_Plus).setImageDrawable(
                ContextCompat.getDrawable(context,
                    R.drawable.faqminus
                )
            )
        } else {
            parent_view.findViewById<ImageView>(R.id.icon_Plus).setImageDrawable(
                ContextCompat.getDrawable(context,
                    R.drawable.faqplus
                )
            )
        }
        return parent_view
    }
}

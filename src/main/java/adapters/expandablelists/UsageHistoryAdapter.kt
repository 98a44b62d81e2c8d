/*
 * Lists usage records as expandable groups: the header row shows start time, service, number and
 * usage, and each record expands into a single child row with the charged amount, period, zone and
 * destination of that same record. Views are inflated anew on every call and convertView is
 * ignored, so nothing carries over between rows. Records may be null and every view-binding read
 * goes through a safe call, while getChild forces a non-null result. replaceRecords swaps in a
 * fresh copy of a new list and asks the list to redraw.
 */
package adapters.expandablelists

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import strings.StringUtils
import app.util.TextStyles
import com.talnotia.api.pojo.response.usagedetailsresponse.RecordsItem
import com.nar.ecare.R

class UsageHistoryAdapter(private val context: Context, recordsList: List<RecordsItem?>)
    : BaseExpandableListAdapter(){

    /**
     * Kept as a var so replaceRecords can point it at a new list.
     */
    private var records: ArrayList<RecordsItem?>

    init {
        // The cast requires the caller's list to be an ArrayList at runtime, otherwise
        // construction throws ClassCastException; the adapter then shares that same list object
        // with the caller.
        this.records = recordsList as ArrayList<RecordsItem?>
    }


    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPostion: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        lateinit var contentView: View
        val headerInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = headerInflater.inflate(R.layout.usage_history_details_list_item_child, null)

        // The charge is only written when non-empty; since this row was just inflated there is no
        // stale value to clear.
        if(StringUtils.isNotEmpty(records[groupPostion]?.chargedAmount)){
            contentView.findViewById<TextView>(R.id.charge_value).text =
                TextStyles.buildPriceWithSuperscriptCurrency(
                    context,
                    records[groupPostion]?.chargedAmount!!,
                    "\u20bc",
                    0.2f, R.dimen._8ssp
                )
        }

        contentView.findViewById<TextView>(R.id.charge_value).isSelected = true
        contentView.findViewById<TextView>(R.id.peak_value).text = records[groupPostion]?.period
        contentView.findViewById<TextView>(R.id.peak_value).isSelected = true
        contentView.findViewById<TextView>(R.id.zone_value).text = records[groupPostion]?.zone
        contentView.findViewById<TextView>(R.id.zone_value).isSelected = true
        contentView.findViewById<TextView>(R.id.destination_value).text = records[groupPostion]?.destination
        contentView.findViewById<TextView>(R.id.destination_value).isSelected = true

        contentView.findViewById<TextView>(R.id.charge).isSelected = true
        contentView.findViewById<TextView>(R.id.peak).isSelected = true
        contentView.findViewById<TextView>(R.id.zone).isSelected = true
        contentView.findViewById<TextView>(R.id.destination).isSelected = true

        return contentView

    }

    /**
     * Returns the whole record, since the single child shows fields of the group's own record; a
     * null record makes the !! throw.
     */
    override fun getChild(parentPosition: Int, childPosititon: Int): Any {
       return records[parentPosition]!!
    }

    /**
     * The child id reuses the group position, matching the one-child-per-group layout.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Exactly one child per record, which is why getChildView ignores childPosition.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPostion: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val headerInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = headerInflater.inflate(R.layout.usage_history_details_list_item_parent, null)

        contentView.findViewById<TextView>(R.id.datetime).text = records[groupPostion]?.startDateTime
        contentView.findViewById<TextView>(R.id.service).text = records[groupPostion]?.service
        contentView.findViewById<TextView>(R.id.service).isSelected = true
        contentView.findViewById<TextView>(R.id.number).text = records[groupPostion]?.number
        contentView.findViewById<TextView>(R.id.number).isSelected = true
        contentView.findViewById<TextView>(R.id.usage).text = records[groupPostion]?.usage
        contentView.findViewById<TextView>(R.id.usage).isSelected = true

        return contentView
    }

    /**
     * Narrows the return type to the nullable record so callers get a typed value without casting.
     */
    override fun getGroup(groupPosition: Int): RecordsItem? {
        return records[groupPosition]
    }

    override fun getGroupCount(): Int {
        return records.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Child rows do not act as selectable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Builds a new ArrayList and copies the entries into it, so later edits to the argument or to
     * the previously held list no longer reach what is displayed; notifyDataSetChanged then makes
     * the list request its rows again.
     */
    fun replaceRecords(arrayList: List<RecordsItem?>) {
        records = ArrayList()
        records.addAll(arrayList)
        notifyDataSetChanged()

    }

}

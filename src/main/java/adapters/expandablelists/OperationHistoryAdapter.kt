/*
 * Feeds an ExpandableListView with operation-history records: each record becomes one group row
 * showing date, type, description and amount, and expands into exactly one child row showing that
 * same record's ending balance. Group and child rows are recycled through the convertView
 * argument, with a holder object cached in the row's tag so the TextViews are looked up only when
 * a row is first inflated. Because rows are reused, each bind either writes or blanks every field,
 * so no value from a previous record survives. Group ids are plain positions and ids are declared
 * unstable.
 */
package adapters.expandablelists

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import strings.StringUtils
import app.util.TextStyles
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.operationshistory.RecordsItem
import com.nar.ecare.R

/**
 * The records list is read by position on every call and is not copied here, so the rows reflect
 * whatever the list holds when the framework next asks; context supplies the inflater and is
 * handed to the price formatter.
 */
class OperationHistoryAdapter(private val context: Context,
                               private val activity: Activity,
                               private val records : List<RecordsItem> ): BaseExpandableListAdapter() {

    private val TAG = "OperationHistoryAdapter"

    /**
     * Recomputed on every read, so a language change shows up the next time a child row is bound;
     * for example getLanguage() returning "az" yields "Son balans", and any code other than "en"
     * or "az" falls through to the last label.
     */
    private val balanceLabel: String get() =
        when
        {
            ProjectApplication.getLocaleManager().getLanguage() == "en" -> "Ending balance"
            ProjectApplication.getLocaleManager().getLanguage() == "az" -> "Son balans"
            else -> "Конечный баланс"
        }

    /**
     * Caches the four TextViews of a group row, found once at construction; the casts throw if the
     * layout lacks one of these ids.
     */
    private class GroupViewHolder(row : View) {
        private val dateTimeText = row.findViewById<View>(R.id.dateTimeValue) as TextView
        private val typeText = row.findViewById<View>(R.id.typeValue) as TextView
        private val descriptionText = row.findViewById<View>(R.id.descriptionValue) as TextView
        private val amountText = row.findViewById<View>(R.id.amountValue) as TextView

        val amountView: TextView get() = amountText
        val descriptionView : TextView get() = descriptionText
        val typeView : TextView get() = typeText
        val dateTimeView: TextView get() = dateTimeText

    }

    /**
     * Same caching pattern for the child row, holding the balance title and value views once per
     * inflated row.
     */
    private class ChildViewHolder(row: View){
        private val valueView = row.findViewById<View>(R.id.endingBalanceValue) as TextView
        private val titleView = row.findViewById<View>(R.id.endingBalanceTitle) as TextView

        val endingBalanceValue : TextView get() = valueView
        val endingBalanceTitle : TextView get() = titleView

    }




    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        lateinit var childViewHolder : ChildViewHolder
        val row: View
        val inflater: LayoutInflater

        // A null convertView means there is no row to reuse, so the child layout is inflated
        // without a parent and its holder is stored as the tag; otherwise the tag set here earlier
        // is cast back, which assumes only rows made by this method come back as child
        // convertViews.
        if(convertView == null){
            inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.adapter_item_childs_operation_history,null)
            childViewHolder = ChildViewHolder(row)
            row.tag = childViewHolder
        }else {
            row = convertView
            childViewHolder = row.tag as ChildViewHolder
        }

        with(childViewHolder){

            with(endingBalanceTitle){
                text = balanceLabel
                typeface = TextStyles.getNormalTypeface()
                isSelected = true
            }

            // The balance is taken from the group's record and childPosition is ignored, since
            // each group has a single child; an empty value blanks the field so a recycled row
            // does not keep an older balance.
            records[groupPosition].endingBalance.let {
                if(StringUtils.isNotEmpty(it)) {
                    with(endingBalanceValue){
                        isSelected = true
                        typeface = TextStyles.getNormalTypeface()
                        // The group amount uses the same formatter with 0.25f and _8ssp instead of
                        // 0.2f and _10ssp, so the two figures are sized differently.
                        text =
                            TextStyles.buildPriceWithSuperscriptCurrency(this@OperationHistoryAdapter.context, it!!, "\u20bc", 0.2f, R.dimen._10ssp)
                    }
                } else endingBalanceValue.text = ""
            }//ending balance
        }//with

        return row
    }

    /**
     * Fixed at one, the ending-balance row; allowing more would need getChildView and getChild to
     * start using childPosition.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return records[groupPosition]
    }

    override fun getGroupCount(): Int {
        return records.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        lateinit var groupViewHolder : GroupViewHolder
        val row : View
        val inflater : LayoutInflater

        // Same inflate-or-reuse step as in getChildView, but with the group layout and
        // GroupViewHolder; the tag cast relies on group rows only being recycled as group rows.
        if (convertView == null){
            inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(R.layout.adapter_item_operation_history,null)
            groupViewHolder = GroupViewHolder(row)
            row.tag = groupViewHolder
        }
        else{
            row = convertView
            groupViewHolder = row.tag as GroupViewHolder
        }

        // Each field is written when its value is non-empty, and cleared otherwise.
        with(groupViewHolder){
            //date time value
            if(StringUtils.isNotEmpty(records[groupPosition].date)){
                dateTimeView.text = records[groupPosition].date
                dateTimeView.typeface = TextStyles.getNormalTypeface()
            } else dateTimeView.text = ""

            //type value
            if(StringUtils.isNotEmpty(records[groupPosition].transactionType)){
                typeView.apply {
                    text = records[groupPosition].transactionType
                    typeface = TextStyles.getNormalTypeface()
                    isSelected = true
                }
            } else typeView.text = ""

            //description value
            if(StringUtils.isNotEmpty(records[groupPosition].description)){
                with(descriptionView){
                    isSelected = true
                    typeface = TextStyles.getNormalTypeface()
                    text = records[groupPosition].description
                }
            } else descriptionView.text = ""

            //amount
            records[groupPosition].amount.let {

                // An empty amount clears the view instead of formatting; a non-empty one goes
                // through the currency formatter with this adapter's context.
                if(StringUtils.isNotEmpty(it)){
                    with(amountView){
                        isSelected = true
                        typeface = TextStyles.getNormalTypeface()
                        text =
                            TextStyles.buildPriceWithSuperscriptCurrency(this@OperationHistoryAdapter.context, it!!, "\u20bc", 0.25f, R.dimen._8ssp)

                    }
                } else amountView.text = ""
            }

        }

        return row
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children report as selectable, so clicks on the balance row are delivered as child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * Returns the record's transaction type string rather than a child object; the !! throws if
     * that type is null.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): String {
        return records[groupPosition].transactionType!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }
}

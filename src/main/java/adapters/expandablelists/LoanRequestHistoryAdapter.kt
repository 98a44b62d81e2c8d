/*
 * Shows loan request history as an expandable list built from the list given at construction and
 * indexed by group position. Each group row gives a request's date and time, status, paid amount
 * and remaining amount. Its single child row shows a localized request number label next to the
 * request's loanID. Amounts are rendered by buildPriceWithSuperscriptCurrency with the manat sign.
 * Both row kinds keep their holders in the row's tag, so recycled rows skip inflation and
 * findViewById.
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
import app.util.TextStyles.buildPriceWithSuperscriptCurrency
import app.util.Logger.logError
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.requesthistory.LoanRequestItem
import com.nar.ecare.R

class LoanRequestHistoryAdapter(
    mContext: Context,
    activity: Activity,
    loanRequest: List<LoanRequestItem?>
) : BaseExpandableListAdapter() {
    private val context: Context
    private val activity: Activity
    /**
     * The element type is nullable, but every read asserts non-null with !!. Each entry must
     * therefore be non-null whenever its row, group or child is requested.
     */
    private val loanRequests: List<LoanRequestItem?>
    private val logTag = "LoanRequestHistoryAdapter"
    /**
     * Picks the label from the current language code on each call: English for "en", Azerbaijani
     * for "az", and Russian for any other code.
     */
    private fun getRequestNumberLabel(): String {
        return when {
            ProjectApplication.localeManager.getLanguage() == "en" -> {
                "Request number"
            }
            ProjectApplication.localeManager.getLanguage() == "az" -> {
                "Sorğunun nömrəsi"
            }
            else -> {
                "Номер запроса"
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: LoanChildViewHolder
        val view: View
        // A null convertView means there is no row to recycle, so the child layout is inflated and
        // its holder stored. Otherwise the holder set earlier is read from the tag.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.adapter_item_childs_operation_history, null)
            holder = LoanChildViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as LoanChildViewHolder
        }
        // The label is recomputed on every bind, so a language change shows on the next redraw
        // without rebuilding the adapter.
        holder.titleView.text = getRequestNumberLabel()
        holder.titleView.isSelected = true
        // The child shows the group's own loanID, since each group has one child. A missing ID
        // clears text left from a recycled row.
        if (StringUtils.isNotNullOrEmpty(loanRequests[groupPosition]!!.loanID)) {
            val id = loanRequests[groupPosition]!!.loanID
            holder.valueView.isSelected = true
            holder.valueView.text = id
        } else {
            holder.valueView.text = ""
        }
        return view
    }

    @SuppressLint("InflateParams")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: LoanGroupViewHolder
        val view: View
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.request_history_adapter_items, null)
            holder = LoanGroupViewHolder(view)
            view?.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as LoanGroupViewHolder
        }

        // Each field is cleared when its value is missing or empty, because a recycled row would
        // otherwise keep the previous request's text.
        if (StringUtils.isNotNullOrEmpty(loanRequests[groupPosition]!!.dateTime)) {
            logError(
                "adapterValue",
                "dateTime:::" + loanRequests[groupPosition]!!.dateTime,
                logTag,
                "subscribe"
            )
            holder.dateTimeView.text = loanRequests[groupPosition]!!.dateTime
        } else {
            holder.dateTimeView.text = ""
        }
        if (StringUtils.isNotNullOrEmpty(loanRequests[groupPosition]!!.status)) {
            holder.statusView.isSelected = true
            holder.statusView.text = loanRequests[groupPosition]!!.status
        } else {
            holder.statusView.text = ""
        }
        // The raw amount string is passed unchanged, and all formatting, including how the
        // currency sign is placed, happens inside buildPriceWithSuperscriptCurrency.
        if (StringUtils.isNotNullOrEmpty(loanRequests[groupPosition]!!.remaining)) {
            val remaining = loanRequests[groupPosition]!!.remaining
            holder.remainingView.isSelected = true
            holder.remainingView.text = buildPriceWithSuperscriptCurrency(
                context,
                remaining!!,
                "₼",
                0.25f,
                R.dimen._8ssp
            )
        } else {
            holder.remainingView.text = ""
        }
        if (StringUtils.isNotNullOrEmpty(loanRequests[groupPosition]!!.paid)) {
            val paid = loanRequests[groupPosition]!!.paid
            holder.paidView.isSelected = true
            holder.paidView.text = buildPriceWithSuperscriptCurrency(
                context,
                paid!!,
                "₼",
                0.25f,
                R.dimen._8ssp
            )
        } else {
            holder.paidView.text = ""
        }
        return view
    }

    /**
     * Throws when loanID is null, whereas getChildView shows empty text in that case.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): String {
        return loanRequests[groupPosition]!!.loanID!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Every request has exactly one child row, its request number.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return loanRequests[groupPosition]!!
    }

    override fun getGroupCount(): Int {
        return loanRequests.size
    }

    /**
     * Ids are positions, and hasStableIds is false to match.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Children report themselves as selectable, so the list can deliver clicks on the request
     * number row.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Looks up the four value views of the group layout once per inflated row.
     */
    private class LoanGroupViewHolder(row: View) {
        var dateTimeView: TextView
        var statusView: TextView
        var paidView: TextView
        var remainingView: TextView

        init {
            dateTimeView = row.findViewById(R.id.dateTimeValue)
            statusView = row.findViewById(R.id.statusValue)
            paidView = row.findViewById(R.id.paidValue)
            remainingView = row.findViewById(R.id.remainingValue)
        }
    }

    /**
     * The child layout's ids are named endingBalance, but here they hold the request number label
     * and value.
     */
    private class LoanChildViewHolder(row: View) {
        val valueView: TextView
        val titleView: TextView

        init {
            valueView = row.findViewById(R.id.endingBalanceValue)
            titleView = row.findViewById(R.id.endingBalanceTitle)
        }
    }

    init {
        context = mContext
        this.activity = activity
        loanRequests = loanRequest
    }
}

/*
 * Shows a row per child menu entry, with an icon and title chosen by the entry's identifier, and
 * opens the matching screen when a row's card is tapped. onBindViewHolder fills each row and sets
 * its click listener through bindClickListener. The first time the last row is bound, it also
 * calls redirectFromDynamicLink to open the screen named by matchedSubScreen.
 * dynamicLinkRedirected is the only state that changes, so that redirect runs at most once per
 * adapter instance. Rows and taps match identifiers ignoring case, while the redirect matches them
 * exactly.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.Logger
import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel
import com.talnotia.ui.activities.autopayment.AutoPaymentActivity
import com.talnotia.ui.activities.talrevan.TalreVanActivity
import com.talnotia.ui.activities.loan.LoanActivity
import com.talnotia.ui.activities.moneyrequest.MoneyRequestActivity
import com.talnotia.ui.activities.moneytransfer.MoneyTransferActivity
import com.talnotia.ui.activities.requesthelp.RequestHelpActivity
import com.talnotia.ui.activities.topup.TopupActivity
import com.nar.ecare.R
import strings.StringUtils

/**
 * mList is read by position on every bind and tap; tabToRedirect goes to RequestHelpActivity both
 * from the redirect and from a tap on the balance_help row.
 */
class ChildMenuAdapter(
    private val mContext: Context,
    private val mList: ArrayList<HorizontalChildMenusHelperModel>,
    private val matchedSubScreen:String,
    private val tabToRedirect: String,
    private val offeringIdToRedirect: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = ChildMenuAdapter::class.simpleName.toString()
    /**
     * Set before the redirect starts, so a later rebind of the last row, such as after scrolling
     * away and back, does not open the screen again.
     */
    private var dynamicLinkRedirected = false
    private inner class ChildMenuViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val cardView: CardView = row.findViewById(R.id.centerContentCV)
        val icon: ImageView = row.findViewById(R.id.menuIcon)
        val titleView: TextView = row.findViewById(R.id.titleTV)


    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_menus_row_item, parent, false)

        return ChildMenuViewHolder(view)

    }

    /*
   * Opens the screen named by the dynamic link's sub screen, if one was given.
   * */

    private fun redirectFromDynamicLink() {

        // Logged on every call, including when matchedSubScreen is empty.
        Logger.logError("DYNAMIC_LINK_TAG", " $matchedSubScreen", tag, "manageDynamicLinkRedirection")
        // With no sub screen nothing opens, and a value outside the listed cases also opens
        // nothing; these cases compare exact case, so "Topup_Topup" gets the top-up icon as a row
        // but opens nothing here.
        if (StringUtils.hasValue(matchedSubScreen)) {
            /**
             * Redirecting Users According to the provided entried in dynamic Links
             */
            when(matchedSubScreen) {
                "topup_topup"->TopupActivity.start(mContext)

                "topup_money_request"->MoneyRequestActivity.start(mContext)


                "topup_autopayment"->AutoPaymentActivity.start(mContext)

                "topup_talrevan"->TalreVanActivity.start(mContext)

                "topup_loan"->LoanActivity.launch(mContext)

                "balance_help"->RequestHelpActivity.start(mContext,tabToRedirect)

                "topup_money_transfer"->MoneyTransferActivity.start(mContext)
          }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ChildMenuViewHolder.
        holder as ChildMenuViewHolder
        // The selected state lets the title scroll as a marquee when the row layout sets marquee
        // ellipsizing.
        holder.titleView.isSelected= true
        // Each branch sets both icon and title, since a reused row would otherwise keep the icon
        // of the row it showed before; an unknown identifier gets the warning icon but still shows
        // its title.
        when {
            mList[position].identifier.equals("topup_topup", true) -> {
                holder.icon.setImageResource(R.drawable.top_up)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("topup_loan", true) -> {
                holder.icon.setImageResource(R.drawable.loan)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("topup_money_transfer", true) -> {
                holder.icon.setImageResource(R.drawable.money_transfer)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("topup_money_request", true) -> {
                holder.icon.setImageResource(R.drawable.money_request)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("topup_talrevan", true) -> {
                holder.icon.setImageResource(R.drawable.ic_fast_topup)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("topup_autopayment", true) -> {
                holder.icon.setImageResource(R.drawable.ic_auto_payment)
                holder.titleView.text = mList[position].title
            }
            mList[position].identifier.equals("balance_help", true) -> {
                holder.icon.setImageResource(R.drawable.ic_request_for_help)
                holder.titleView.text = mList[position].title
            }
            else -> {
                holder.icon.setImageResource(R.drawable.ic_warn_oval)
                holder.titleView.text = mList[position].title
            }
        }

        //redirect according to dynamic link
        if (position == mList.size-1 && !dynamicLinkRedirected) {
            // This runs only the first time the last row is bound.
            dynamicLinkRedirected = true
            // The redirect waits for the last row to be bound, so with an empty list, or if the
            // last row is never laid out, no redirect happens.
            redirectFromDynamicLink()
        }

        // Set on every bind so a reused card opens the screen for its current position.
        bindClickListener(holder, position)

    }

    private fun bindClickListener(holder:ChildMenuAdapter.ChildMenuViewHolder, position: Int) {
        // The lambda keeps the position given at bind time and reads mList at that position only
        // when tapped.
        holder.cardView.setOnClickListener { onMenuItemClick(this,position,it) }

    }

    /**
     * Tests identifiers in the same order as onBindViewHolder, so the icon a row shows and the
     * screen it opens come from the same case.
     */
    private fun onMenuItemClick(childMenuAdapter: ChildMenuAdapter, position: Int, it: View) {

        // Opens the screen of the clicked menu item

        if (childMenuAdapter.mList[position].identifier.equals("topup_topup", true)) {
            TopupActivity.start(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals("topup_loan", true)) {
            LoanActivity.launch(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals(
                "topup_money_transfer",
                true
            )
        ) {
            MoneyTransferActivity.start(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals(
                "topup_money_request",
                true
            )
        ) {
            MoneyRequestActivity.start(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals(
                "topup_talrevan",
                true
            )
        ) {
            TalreVanActivity.start(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals(
                "topup_autopayment",
                true
            )
        ) {
            AutoPaymentActivity.start(childMenuAdapter.mContext)
        } else if (childMenuAdapter.mList[position].identifier.equals(
                "balance_help",
                true
            )
        ) {
            RequestHelpActivity.start(childMenuAdapter.mContext,tabToRedirect)
        } else {
            // Rows whose identifier matches no case show the warning icon and, when tapped, only
            // this short no_data_found toast.
            Toast.makeText(
                childMenuAdapter.mContext,
                childMenuAdapter.mContext.resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT
            )
                .show()
        }

    }

    override fun getItemCount(): Int {
        // Counts every entry, including those with unknown identifiers.
        return mList.size
    }
}

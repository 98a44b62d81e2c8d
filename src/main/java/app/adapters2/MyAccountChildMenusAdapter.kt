/*
 * Lists the account child menus as cards, choosing each card's icon and click target from the
 * item's identifier. It can also open one sub screen on its own when a dynamic link asked for it.
 * onBindViewHolder sets the icon and title, attaches the click handler through the bindItemClick
 * extension, and on the first bind of the last row calls redirectDynamicLink. The constructor
 * values matchedSubScreen, tabToRedirect and offeringIdToRedirect are read only by that redirect,
 * and dynamicLinkRedirected limits it to one run per adapter instance.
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
import strings.StringUtils

import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel
import com.talnotia.ui.activities.elvatec.ElvaTecActivity
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsActivity
import com.talnotia.ui.activities.operationshistory.OperationsHistoryActivity
import com.talnotia.ui.activities.usagehistory.UsageHistoryActivity
import com.nar.ecare.R

class MyAccountChildMenusAdapter(
    private val mContext: Context,
    private val mList: ArrayList<HorizontalChildMenusHelperModel>,
    private val matchedSubScreen: String,
    private val tabToRedirect: String,
    private val offeringIdToRedirect: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = MyAccountChildMenusAdapter::class.simpleName.toString()
    /**
     * Set before redirectDynamicLink runs. It lives on the adapter, so a newly created adapter
     * with the same arguments redirects again.
     */
    private var dynamicLinkRedirected = false


    private inner class ChildMenuHolder(row: View) : RecyclerView.ViewHolder(row) {
        val cardView: CardView = row.findViewById(R.id.centerContentCV)
        val iconView: ImageView = row.findViewById(R.id.menuIcon)
        val titleView: TextView = row.findViewById(R.id.titleTV)
    }

    // Opens the sub screen that a dynamic link asked for
    private fun redirectDynamicLink() {
        // Logs the redirect inputs at error level under this adapter's tag, whatever
        // matchedSubScreen holds.
        Logger.logError(
            "DYNAMIC_LINK_TAG",
            " $matchedSubScreen -- $offeringIdToRedirect,  $tabToRedirect",
            tag,
            "manageDynamicLinkRedirection"
        )
        if (StringUtils.isNotEmpty(matchedSubScreen)) {
            // Unlike the identifier checks in onBindViewHolder and bindItemClick, these matches
            // are case-sensitive. Any other value, "my_bonus" included, opens nothing.
            when (matchedSubScreen) {
                "myaccount_usage_history" -> {
                    UsageHistoryActivity.start(mContext)
                }

                "myaccount_operations_history" -> {
                    OperationsHistoryActivity.start(mContext)
                }
                "myaccount_my_subscriptions" -> {
                    // Only this branch passes the offering id and tab along. A normal card tap
                    // opens MySubscriptionsActivity through start, without them.
                    MySubscriptionsActivity.startWithOffer(mContext, offeringIdToRedirect, tabToRedirect)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tempHolder = holder as ChildMenuHolder
        // Every branch below sets the same title and differs only in the icon, with ic_warn_oval
        // for identifiers that match none of the four.
        tempHolder.titleView.isSelected = true

        if (mList[position].identifier.equals("myaccount_usage_history", true)) {
            tempHolder.iconView.setImageResource(R.drawable.usage_history)
            tempHolder.titleView.text = mList[position].title
        } else if (mList[position].identifier.equals(
                "myaccount_operations_history",
                true
            )
        ) {
            tempHolder.iconView.setImageResource(R.drawable.operations_history)
            tempHolder.titleView.text = mList[position].title
        } else if (mList[position].identifier.equals(
                "myaccount_my_subscriptions",
                true
            )
        ) {
            tempHolder.iconView.setImageResource(R.drawable.my_subscriptions)
            tempHolder.titleView.text = mList[position].title
        } else if (mList[position].identifier.equals(
                "my_bonus",
                true
            )
        ) {
            tempHolder.iconView.setImageResource(R.drawable.ic_my_bonus)
            tempHolder.titleView.text = mList[position].title
        } else {
            tempHolder.iconView.setImageResource(R.drawable.ic_warn_oval)
            tempHolder.titleView.text = mList[position].title
        }
        // The redirect runs only the first time the last row is bound. An empty list never
        // triggers it.
        if (position == mList.size - 1 && !dynamicLinkRedirected) {
            dynamicLinkRedirected = true
            redirectDynamicLink()
        }
        tempHolder.bindItemClick(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.child_menus_row_item, parent, false)
        return ChildMenuHolder(itemView)
    }


    /**
     * Declared as an extension on ChildMenuHolder so it can reach cardView. The listener captures
     * the position passed at bind time, and identifiers are matched ignoring case. An identifier
     * that matches none of the four shows the no_data_found toast instead of opening a screen.
     */
    private fun ChildMenuHolder.bindItemClick(position: Int) {
        cardView.setOnClickListener {

            if (mList[position].identifier.equals(
                    "myaccount_usage_history",
                    ignoreCase = true
                )
            ) {
                UsageHistoryActivity.start(mContext)
            } else if (mList[position].identifier.equals(
                    "myaccount_operations_history",
                    ignoreCase = true
                )
            ) {
                OperationsHistoryActivity.start(mContext)
            } else if (mList[position].identifier.equals(
                    "myaccount_my_subscriptions",
                    ignoreCase = true
                )
            ) {
                MySubscriptionsActivity.start(mContext)
            } else if (mList[position].identifier.equals(
                    "my_bonus",
                    ignoreCase = true
                )
            ) {
                ElvaTecActivity.start(mContext)
            } else {
                Toast.makeText(
                    mContext, mContext.resources.getString(R.string.no_data_found),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    override fun getItemCount(): Int = mList.size

}

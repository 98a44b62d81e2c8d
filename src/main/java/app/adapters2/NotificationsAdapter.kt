/*
 * Shows notification rows with message and time, and opens a screen when a row is tapped. The tap
 * reads the row's action type and action id, each defaulting to an empty string. A "Supplementary"
 * type opens the special offers screen when the id is in the session's special offer ids, and the
 * supplementary offers screen otherwise. A "tariff" type closes the notifications screen and, for
 * a valid id, resets the session, stores the id in it and opens a main activity screen; other
 * types only log.
 */
package app.adapters2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isValid
import app.session.AppSession
import app.util.EventRegistry
import app.util.Logger
import com.talnotia.api.pojo.response.customerdata.SpecialOffersTariffData
import com.talnotia.api.pojo.response.notification.NotificationsListItem
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.specialoffers.SpecialOffersActivity
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersActivity
import com.nar.ecare.R

class NotificationsAdapter(
    private val mContext: Context,
    private val mList: List<NotificationsListItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used as the class argument of every log call in the click handler.
     */
    private val TAG: String = "NotificationsAdapterNew"

    private inner class NotificationViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val ovalImage: ImageView = itemView.findViewById(R.id.ovalIV)
        val descriptionText: TextView = itemView.findViewById(R.id.descriptionTV)
        val timeText: TextView = itemView.findViewById(R.id.timeTV)
        val parentHolder: ConstraintLayout = itemView.findViewById(R.id.parentHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_items_new, parent, false)
        )
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the position that created it.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Row ids are the positions themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationViewHolder).run {
            mList.let { notifications ->
                notifications[position].message?.let { message ->
                    if (message.isValid()) {
                        // Message and time are set only when valid; otherwise the text views keep
                        // what the layout gives them.
                        descriptionText.text = message
                    }
                }
                notifications[position].datetime?.let { datetime ->
                    if (datetime.isValid()) {
                        timeText.text = datetime
                        timeText.isSelected = true
                    }
                }
            }

            //handle click of a notification
            parentHolder.setOnClickListener {

                // Null or invalid values become empty strings, so the comparisons below never see
                // null.
                val actionType = mList[position].actionType.run {
                    if (this != null && this.isValid()) {
                        this
                    } else {
                        ""
                    }
                }

                val actionID = mList[position].actionID.run {
                    if (this != null && this.isValid()) {
                        this
                    } else {
                        ""
                    }
                }

                Logger.logError("notfIX", "id:::$actionID", TAG, "click")
                Logger.logError("notfIX", "type:::$actionType", TAG, "click")

                if (actionType.equals("Supplementary", ignoreCase = true)
                ) {
                    Logger.logError(
                        "notfIX",
                        "ACTION_TYPE_SUPPLEMENTARY_OFFERS",
                        TAG,
                        "click"
                    )

                    val specialOffersTariffsData: SpecialOffersTariffData? =
                        AppSession.customerData?.specialOffersTariffData
                    // Every path inside this branch opens one of the two offer screens; the
                    // special offers screen is chosen only when the session holds a non-empty id
                    // list containing actionID.
                    if (specialOffersTariffsData != null) {
                        specialOffersTariffsData.offersSpecialIds.let { offersSpecialIds ->
                            if (offersSpecialIds != null && offersSpecialIds.isNotEmpty()) {
                                if (offersSpecialIds.contains(actionID)
                                ) {
                                    // IS A SPECIAL OFFER, OPEN SPECIAL OFFERS
                                    SpecialOffersActivity.launch(mContext, actionID)
                                    Logger.logError(
                                        "notfIX",
                                        "is a special offer",
                                        TAG,
                                        "click"
                                    )
                                } else {
                                    // NOT A SPECIAL OFFER, OPEN SUPPLEMENTARY OFFERS
                                    Logger.logError(
                                        "notfIX",
                                        "offer id is null or empty",
                                        TAG,
                                        "click"
                                    )
                                    // actionID may be empty here, since only the type was checked
                                    // before this branch.
                                    SupplementaryOffersActivity.openWithAction(mContext, actionID)
                                }
                            } else {
                                Logger.logError(
                                    "notfIX",
                                    "nooot a special offer",
                                    TAG,
                                    "click"
                                )
                                // Reached when the session's special offer id list is null or
                                // empty.
                                SupplementaryOffersActivity.openWithAction(mContext, actionID)
                            }
                        }
                    } else {
                        // NOT A SPECIAL OFFER, OPEN SUPPLEMENTARY OFFERS
                        Logger.logError(
                            "notfIX",
                            "nooot a special offer",
                            TAG,
                            "click"
                        )
                        // Reached when the session has no customer data or no special offers data.
                        SupplementaryOffersActivity.openWithAction(mContext, actionID)
                    }
                } else if (actionType.equals("tariff", ignoreCase = true)) {
                    Logger.logError("notfIX", "ACTION_TYPE_TARIFFS_OFFERS", TAG, "click")
                    //close notifications
                    EventRegistry.getNotificationsCloserEvents()?.onBack()

                    //open tariff offers
                    if (actionID.isValid()) {
                        // The session is reset before actionId is stored, so the stored id
                        // survives the reset and the main activity receives it through AppSession.
                        AppSession.reset()
                        AppSession.actionId = actionID
                        MainActivity.openScreen(mContext, "X1289Y")
                    }
                } else {
                    // Any other action type, including the empty default, does nothing beyond this
                    // log.
                    Logger.logError("notfIX", "INVALID TYPE", TAG, "click")
                }
            }

        }
    }

    /**
     * One row per notification in the list given to the constructor.
     */
    override fun getItemCount(): Int {
        return mList.size
    }
}

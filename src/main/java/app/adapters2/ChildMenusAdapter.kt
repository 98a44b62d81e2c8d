/*
 * Renders a row of service menu tiles, each mapped by its identifier (case-insensitively) to an
 * icon and a target activity, and can forward the user once to one service screen from a dynamic
 * link. onBindViewHolder picks the icon and which of two cards to show, then calls
 * bindClickListeners to route taps. The first time the last position is bound, it calls
 * redirectDynamicLink, guarded by the dynamicLinkRedirected flag. The redirect reads
 * matchedSubScreen, the tab and the offering id passed to the constructor, which stay fixed for
 * the adapter's life.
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
import com.talnotia.ui.activities.datawithoutpack.DataWithOutPackActivity
import com.talnotia.ui.activities.exchangeservice.ExchangeServiceActivity
import com.talnotia.ui.activities.fnf.FnFActivity
import com.talnotia.ui.activities.torroren.TorroRenActivity
import com.talnotia.ui.activities.evrevan.EvreVanActivity
import com.talnotia.ui.activities.specialoffers.SpecialOffersActivity
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersActivity
import com.talnotia.ui.activities.topupmenu.TopUpMenuActivity
import com.talnotia.ui.activities.privedor.CoreServicesActivity
import com.nar.ecare.R

/**
 * menuItems is read by position on every bind and every click, so it must not change without
 * notifying the adapter. The four strings only drive the one-time dynamic link redirect.
 */
class ChildMenusAdapter(
    private val context: Context,
    private val menuItems: ArrayList<HorizontalChildMenusHelperModel>,
    private val stepOneScreen: String,
    private val matchedSubScreen: String,
    private val tabToRedirect: String,
    private val offeringIdToRedirect: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val screenTag = ChildMenusAdapter::class.simpleName.toString()
    /**
     * Set once the redirect has run, so later binds of the last row, such as scrolling it back
     * into view, do not launch the target activity again. Nothing resets it for this adapter
     * instance.
     */
    private var dynamicLinkRedirected = false

    /**
     * Maps matchedSubScreen to a launch call by exact, case-sensitive match. Unlike the tap
     * handlers, it passes tabToRedirect and, for top-up and supplementary offers,
     * offeringIdToRedirect. Identifiers with no branch here, such as services_special_offers,
     * launch nothing.
     */
    private fun redirectDynamicLink() {
        if (StringUtils.hasValue(matchedSubScreen)) {
            when (matchedSubScreen) {
                "service_topup" -> {
                    TopUpMenuActivity.startWithDeepLink(context, stepOneScreen, tabToRedirect, offeringIdToRedirect)
                }
                "services_exchange_service" -> {
                    ExchangeServiceActivity.launchWithTab(context, tabToRedirect)
                }
                "services_vas_services" -> {
                    CoreServicesActivity.launch(context = context)
                }
                "services_supplementary_offers" -> {
                    SupplementaryOffersActivity.openWithTabAndAction(context = context, tabNameToRedirect = tabToRedirect, actionIdFromServer = offeringIdToRedirect)
                }
                "services_fnf" -> {
                    FnFActivity.start(context = context)
                }
                "services_free_sms" -> {
                    TorroRenActivity.start(context = context)
                }
                "services_nar_tv" -> {
                    EvreVanActivity.start(context = context)
                }
            }
            // Logged for any value that passes the hasValue check, whether or not a branch above
            // matched.
            Logger.logError("DYNAMIC_LINK_TAG", " $matchedSubScreen", screenTag, "manageDynamicLinkRedirection")
        }
    }

    /**
     * Every identifier except services_special_offers shows the centre card with an icon; special
     * offers swaps to its own card. Matching ignores case, so SERVICES_FNF and services_fnf bind
     * alike, and the first matching branch wins.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ChildMenuViewHolder.
        val viewHolder = (holder as ChildMenuViewHolder)
        viewHolder.titleText.isSelected = true
        // Holders are recycled, so the default card visibility is restored on every bind. Without
        // this, a holder last used for special offers would keep the centre card hidden on an
        // ordinary row.
        viewHolder.specialOffersCard.visibility = View.GONE
        viewHolder.centerContentCard.visibility = View.VISIBLE
        when {
            menuItems[position].identifier.equals("services_exchange_service", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.exchange_service)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_supplementary_offers", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.supplementary_offers)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_free_sms", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.free_sms)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_fnf", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.fnf)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_vas_services", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.vas_services)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_nar_tv", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.nar_tv)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("service_topup", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.service_top_up)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("dataUsage_withoutPack", true) -> {
                viewHolder.menuIcon.setImageResource(R.drawable.service_interent)
                viewHolder.titleText.text = menuItems[position].title
            }
            menuItems[position].identifier.equals("services_special_offers", true) -> {
                viewHolder.specialOffersCard.visibility = View.VISIBLE
                viewHolder.centerContentCard.visibility = View.GONE
                viewHolder.specialOffersIcon.setImageResource(R.drawable.special_offers)
                viewHolder.specialOffersTitle.text = menuItems[position].title
            }
            else -> {
                // Unknown identifiers still show their title, with a warning icon; tapping them
                // shows the no-data toast.
                viewHolder.menuIcon.setImageResource(R.drawable.ic_warn_oval)
                viewHolder.titleText.text = menuItems[position].title
            }
        }
        // Checking It Is Last Item, only the first time it is bound
        if (position == menuItems.size-1 && !dynamicLinkRedirected) {
            // The flag is set before redirecting, so the launch happens at most once. With 4 items
            // the redirect fires when position 3 is first bound. An empty list binds no row and so
            // never redirects, and the redirect waits until RecyclerView actually binds the last
            // position.
            dynamicLinkRedirected = true
            // When Last Item For Current Sub Screen Is Already Initialized, We Redirect Now To Appropriate Screen
            redirectDynamicLink()
        }
        // Listeners are reattached on every bind because each one captures this position, which
        // changes when the holder is reused.
        bindClickListeners(viewHolder, position)
    }

    /**
     * Tap routing mirrors redirectDynamicLink but opens each screen in its default state. It also
     * covers dataUsage_withoutPack, which the redirect does not.
     */
    private fun bindClickListeners(viewHolder: ChildMenuViewHolder, position: Int) {
        viewHolder.centerContentCard.setOnClickListener {
            when {
                menuItems[position].identifier.equals("services_free_sms", true) -> {
                    TorroRenActivity.start(context = context)
                }
                menuItems[position].identifier.equals("services_fnf", true) -> {
                    FnFActivity.start(context = context)
                }
                menuItems[position].identifier.equals("services_supplementary_offers", true) -> {
                    // Passes empty tab and action strings here, where the redirect passes the
                    // constructor values.
                    SupplementaryOffersActivity.openWithTabAndAction(context = context, tabNameToRedirect = "", actionIdFromServer = "")
                }
                menuItems[position].identifier.equals("services_vas_services", true) -> {
                    CoreServicesActivity.launch(context = context)
                }
                menuItems[position].identifier.equals("services_exchange_service", true) -> {
                    ExchangeServiceActivity.launch(context = context)
                }
                menuItems[position].identifier.equals("services_nar_tv", true) -> {
                    EvreVanActivity.start(context = context)
                }
                menuItems[position].identifier.equals("service_topup", true) -> {
                    TopUpMenuActivity.start(context = context)
                }
                menuItems[position].identifier.equals("dataUsage_withoutPack", true) -> {
                    DataWithOutPackActivity.start(context = context)
                }
                else -> {
                    Toast.makeText(context, context.resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Set on every row, but it only takes taps where the special offers card is visible, which
        // the bind limits to services_special_offers.
        viewHolder.specialOffersCard.setOnClickListener {
            SpecialOffersActivity.launch(context, "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.child_menus_row_item, parent, false)
        return ChildMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    /**
     * Looks up the views of both card variants once per inflated row, so binds only toggle
     * visibility and content.
     */
    private inner class ChildMenuViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val centerContentCard: CardView = row.findViewById(R.id.centerContentCV)
        val menuIcon: ImageView = row.findViewById(R.id.menuIcon)
        val titleText: TextView = row.findViewById(R.id.titleTV)
        val specialOffersCard: CardView = row.findViewById(R.id.centerContentCVForSpecialOffers)
        val specialOffersTitle: TextView = row.findViewById(R.id.specialOffersMenuTitle)
        val specialOffersIcon: ImageView = row.findViewById(R.id.specialOffersMenuIcon)
    }
}

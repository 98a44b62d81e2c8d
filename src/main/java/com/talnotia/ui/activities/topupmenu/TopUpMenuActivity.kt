/*
 * Shows the balance and top-up screen under a header bar, hosting a TopupFragment that deep-link
 * data can steer. init runs in a fixed order: it reads the three launch extras into fields, styles
 * the header, wires the back button, and only then builds the fragment. That order means the
 * fragment's arguments see the fields already filled. The sub-screen name is kept only if it is in
 * a fixed list, while the tab and offering id pass through unchanged.
 */
package com.talnotia.ui.activities.topupmenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.ViewIds
import app.databinding.TopUpBindingBase
import app.topup2.TopUpMenuViewModelFactory
import app.topup2.TopUpProvider
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.fragment.topup.TopupFragment
import com.nar.ecare.R

class TopUpMenuActivity : BaseActivity<TopUpBindingBase, TopUpMenuViewModelFactory, TopUpMenuViewModel>() {

    /**
     * getCachedView adds entries here only for ids that resolved to a view.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val logTag = "TopUpMenuActivity"
    /**
     * Each of these stays an empty string unless readIntentData finds a usable extra for it, and
     * showTopupFragment treats empty as not set.
     */
    private var matchedSubScreen = ""
    private var tabToRedirect = ""
    private var offeringIdToRedirect = ""

    /**
     * FLAG_ACTIVITY_NEW_TASK lets both launchers be called with a non-activity Context.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, TopUpMenuActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    // Dynamic link version with deep link data
    fun startWithDeepLink(context: Context, matchedSubScreen: String, tabToRedirect: String, offeringIdToRedirect: String) {
        // These keys must match the ones readIntentData looks up. The tab and offering id reach
        // the fragment under the same keys, but the screen name reaches it under a different key.
        val intent = Intent(context, TopUpMenuActivity::class.java).apply {
            putExtra("dynamic.link.step.one.screen.name.data", matchedSubScreen)
            putExtra("dynamic_link_tab_name.data", tabToRedirect)
            putExtra("dynamic_link_offering.id.data", offeringIdToRedirect)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_topup_menu_layout

    override fun getViewModelClass(): Class<TopUpMenuViewModel> =
        TopUpMenuViewModel::class.java

    override fun getViewModelFactory(): TopUpMenuViewModelFactory =
        TopUpProvider.createTopUpMenuViewModelFactory()

    override fun init() {

        ScreenVisitTracker.trackScreenVisit("services_balance")
        // This must run before showTopupFragment, which builds the fragment's arguments from the
        // fields it sets.
        readIntentData()
        setupHeader()
        setupBackButton()
        showTopupFragment()
    }

    private fun readIntentData() {
        // A missing intent or one without extras leaves all three fields empty. Each extra is
        // copied only when its key is present and the StringUtils check on its value passes.
        intent?.let { safeIntent ->
            val extras = safeIntent.extras
            when {
                extras != null -> {
                    if (extras.containsKey("dynamic.link.step.one.screen.name.data") &&
                        StringUtils.isNotNullOrEmpty(extras.getString("dynamic.link.step.one.screen.name.data"))){

                        // The raw name is not stored: matchSubScreen keeps it only if it is a
                        // known sub-screen.
                        val screenName = extras.getString("dynamic.link.step.one.screen.name.data")!!
                        matchSubScreen(screenName)
                    }
                    if (extras.containsKey("dynamic_link_tab_name.data") &&
                        StringUtils.isNotNullOrEmpty(extras.getString("dynamic_link_tab_name.data"))){

                        val tabName = extras.getString("dynamic_link_tab_name.data")
                        tabToRedirect = tabName!!
                    }
                    if (extras.containsKey("dynamic_link_offering.id.data") &&
                        StringUtils.isNotNullOrEmpty(extras.getString("dynamic_link_offering.id.data"))){

                        val offeringId = extras.getString("dynamic_link_offering.id.data")
                        offeringIdToRedirect = offeringId!!
                    }
                }
            }
        }
        Logger.logError("DYNAMIC_LINK_TAG", "matchedSubScreen = $matchedSubScreen tabToRedirect = $tabToRedirect" + "offeringIdToRedirect = $offeringIdToRedirect" , logTag, "getIntentData")
    }

    private fun showTopupFragment() {
        val fragment = TopupFragment()
        
        // Pass the dynamic link data to the TopupFragment if available
        val bundle = Bundle()
        // Only non-empty values become arguments, so the fragment sees an unset value as a missing
        // key.
        if (StringUtils.isNotNullOrEmpty(matchedSubScreen)) {
            bundle.putString("dynamic.link.sub.screen.name.data", matchedSubScreen)
        }

        if (StringUtils.isNotNullOrEmpty(tabToRedirect)) {
            bundle.putString("dynamic_link_tab_name.data", tabToRedirect)
        }

        if (StringUtils.isNotNullOrEmpty(offeringIdToRedirect)) {
            bundle.putString("dynamic_link_offering.id.data", offeringIdToRedirect)
        }
        fragment.arguments = bundle

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the risk that the fragment is not restored with that state.
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.topUpFragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Compares without regard to case against seven fixed names and stores the lower-case form, so
     * "TOPUP_LOAN" becomes "topup_loan". A name matching none of them leaves matchedSubScreen as
     * it was, which on launch is empty.
     */
    private fun matchSubScreen(stepOneScreenName: String) {
        when{
            stepOneScreenName.equals("topup_topup", ignoreCase = true) -> {
                matchedSubScreen = "topup_topup"
            }
            stepOneScreenName.equals("topup_loan", ignoreCase = true) -> {
                matchedSubScreen = "topup_loan"
            }
            stepOneScreenName.equals("topup_money_transfer", ignoreCase = true) -> {
                matchedSubScreen = "topup_money_transfer"
            }
            stepOneScreenName.equals("topup_money_request", ignoreCase = true) -> {
                matchedSubScreen = "topup_money_request"
            }
            stepOneScreenName.equals("topup_talrevan", ignoreCase = true) -> {
                matchedSubScreen = "topup_talrevan"
            }
            stepOneScreenName.equals("topup_autopayment", ignoreCase = true) -> {
                matchedSubScreen = "topup_autopayment"
            }
            stepOneScreenName.equals("balance_help", ignoreCase = true) -> {
                matchedSubScreen = "balance_help"
            }

        }

    }

    /**
     * Each cast needs the id to resolve to a view of that type, since casting a null lookup to a
     * non-null type throws.
     */
    private fun setupHeader() {
        (getCachedView(ViewIds.backgroundImage) as ImageView).setImageResource(R.drawable.bubblestripcut)
        (getCachedView(ViewIds.firstIcon) as ImageView).visibility = View.GONE
        (getCachedView(ViewIds.secondIcon) as ImageView).visibility = View.GONE
        (getCachedView(ViewIds.backButton) as ImageView).visibility = View.VISIBLE
        (getCachedView(ViewIds.titleText) as TextView).visibility = View.VISIBLE
        (getCachedView(ViewIds.titleText) as TextView).text = resources.getString(R.string.balance_screen_title)
        (getCachedView(ViewIds.rightIcon) as ImageView).visibility = View.GONE
    }

    private fun setupBackButton() {
        (getCachedView(ViewIds.backButton) as ImageView).setOnClickListener {
            onBackPressed()
        }
    }

    // Looks up a view by id once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        // Only lookups that find a view are cached, so an id that resolves to null is searched
        // again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}

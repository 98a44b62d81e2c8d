/*
 * Loads the customer's subscriptions and lays them out as tabs over a ViewPager. init registers
 * observers on the view model's LiveData first, then requests the list, so every result reaches
 * showTabs or showError. showTabs builds a tab and a page for each category with offers, then sets
 * a new pager adapter. A successful renew or deactivate shows the message and requests the list
 * again, which runs showTabs once more on the same views. On that rerun the tab already shown is
 * kept, and the listeners are reset.
 */
package com.talnotia.ui.activities.mysubscriptions

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import app.common.ViewIds
import app.databinding.SubscriptionsTabBinding
import app.dialog.PopupDialogs
import app.subscriptions.MySubscriptionsModule
import app.subscriptions.MySubscriptionsViewModelFactory
import app.util.ScreenVisitTracker
import app.util.logout
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions
import com.talnotia.api.pojo.response.mysubscriptions.response.Data
import com.talnotia.bases.BaseActivity
import subscriptions.SubscriptionOffersPagerFragment

/**
 * The customer's active offers, one tab per offer category that has any, each tab a card scroller
 * (SubscriptionOffersPagerFragment) with the offers' usage and their renew / deactivate buttons.
 * A renewal or deactivation shows the backend's message and reloads the list.
 */
class MySubscriptionsActivity :
    BaseActivity<SubscriptionsTabBinding, MySubscriptionsViewModelFactory, MySubscriptionsViewModel>() {

    /**
     * This is passed to logout as the caller's tag when showError gets code 777.
     */
    private val logTag = "MySubscriptionsActivity"

    companion object {
        /** The dashboard's extra: the resource type (VOICE, SMS, DATA...) or ROAMING of the tapped row. */
        const val KEY_TAB = "key.dash.board.intent.data.for.tabs"
        /**
         * This is read only in showTabs, and only for the tab that is selected there.
         */
        const val KEY_OFFERING_ID = "key.my.subscriptions.offering.id"

        fun start(context: Context) {
            val intent = Intent(context, MySubscriptionsActivity::class.java)
            // The flag lets callers start the screen from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the tab named by tab, scrolled to the offer with offeringId. */
        fun startWithOffer(context: Context, offeringId: String, tab: String) {
            val intent = Intent(context, MySubscriptionsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_OFFERING_ID, offeringId)
            intent.putExtra(KEY_TAB, tab)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_mysubscriptions_activity

    override fun getViewModelClass(): Class<MySubscriptionsViewModel> = MySubscriptionsViewModel::class.java

    override fun getViewModelFactory(): MySubscriptionsViewModelFactory = MySubscriptionsModule.createFactory()

    override fun init() {
        ScreenVisitTracker.trackScreenVisit("myaccount_my_subscriptions")
        findViewById<ImageView>(ViewIds.headerBackground).setImageResource(R.drawable.bubblestripcut)
        findViewById<TextView>(ViewIds.headerTitle).text = getString(R.string.my_subscriptions_title)
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackPressed() }
        // The observers must be in place before the request on the next lines, or its result could
        // go unhandled.
        observeSubscriptions()
        observeOfferChanges()
        viewModel.requestMySubscriptions()
    }

    private fun observeSubscriptions() {
        viewModel.subscriptionsSuccess.observe(this, Observer { response ->
            showTabs(response.data)
        })
        viewModel.subscriptionsError.observe(this, Observer { error ->
            findViewById<View>(R.id.noDataFoundLayout).visibility = View.VISIBLE
            // Any load error also reveals the no-data layout before the popup.
            showError(error.errorCode, error.errorDetail)
        })
    }

    private fun observeOfferChanges() {
        viewModel.offerSubscribeSuccess.observe(this, Observer { response ->
            PopupDialogs.showSimpleMessageDialog(
                applicationContext, this, getString(R.string.popup_note_title),
                response.data?.message ?: response.resultDesc ?: ""
            )
            // The reload runs showTabs again, which rebuilds every tab and page.
            viewModel.requestMySubscriptions()
        })
        viewModel.offerSubscribeError.observe(this, Observer { error ->
            showError(error.errorCode, error.errorDetail)
        })
    }

    private fun showError(code: Int?, detail: String?) {
        // Code 777 logs the user out, and 789 shows the backend's detail. Any other code, or a
        // null code, shows the generic server-error text.
        when (code) {
            777 -> logout(applicationContext, this, false, logTag, "showError")
            789 -> PopupDialogs.showSimpleMessageDialog(
                applicationContext, this, getString(R.string.popup_error_title), detail.toString()
            )
            else -> PopupDialogs.showSimpleMessageDialog(
                applicationContext, this, getString(R.string.popup_error_title),
                getString(R.string.server_stopped_responding_please_try_again)
            )
        }
    }

    /** The categories in tab order, with their tab title and the dashboard tab keys that select them. */
    private fun categories(data: Data?): List<Triple<String, List<String>, List<Subscriptions>?>> = listOf(
        Triple(getString(R.string.my_subscriptions_internet_tab_title), listOf("DATA", "INTERNET"), data?.internet?.offers),
        Triple(getString(R.string.my_subscriptions_call_tab_title), listOf("VOICE", "CALL"), data?.call?.offers),
        Triple(getString(R.string.my_subscriptions_sms_tab_title), listOf("SMS"), data?.sms?.offers),
        Triple(getString(R.string.my_subscriptions_campaign_tab_title), listOf("CAMPAIGN"), data?.campaign?.offers),
        Triple(getString(R.string.my_subscriptions_hybrid_tab_title), listOf("HYBRID"), data?.hybrid?.offers),
        Triple(getString(R.string.my_subscriptions_tm_tab_title), listOf("TM"), data?.tm?.offers),
        Triple(getString(R.string.my_subscriptions_roaming_tab_title), listOf("ROAMING"), data?.roaming?.offers),
        Triple(getString(R.string.my_subscriptions_voice_inclusive_tab_title), listOf("VOICEINCLUSIVEOFFERS"), data?.voiceInclusiveOffers?.offers),
        Triple(getString(R.string.my_subscriptions_internet_inclusive_tab_title), listOf("INTERNETINCLUSIVEOFFERS"), data?.internetInclusiveOffers?.offers),
        Triple(getString(R.string.my_subscriptions_sms_inclusive_tab_title), listOf("SMSINCLUSIVEOFFERS"), data?.smsInclusiveOffers?.offers)
    ).filter { !it.third.isNullOrEmpty() }

    private fun showTabs(data: Data?) {
        val tabs = categories(data)
        val tabLayout = binding.tabLayout
        // Old tabs are cleared first, so a reload does not add a second set.
        tabLayout.removeAllTabs()
        if (tabs.isEmpty()) {
            findViewById<View>(R.id.noDataFoundLayout).visibility = View.VISIBLE
            binding.viewPager.visibility = View.GONE
            return
        }
        findViewById<View>(R.id.noDataFoundLayout).visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        // The extra is uppercased before matching, so "voice" matches the call tab's "VOICE" key.
        val wantedTab = intent.getStringExtra(KEY_TAB)?.uppercase()
        val wantedOffer = intent.getStringExtra(KEY_OFFERING_ID)
        // indexOfFirst gives -1 when the extra is absent or matches no shown tab, and that becomes
        // 0, the first tab. If the internet category is empty, the call tab sits at index 0, not
        // 1.
        var selected = tabs.indexOfFirst { it.second.contains(wantedTab) }.coerceAtLeast(0)
        // Once an adapter exists, the page in view wins over the extra, capped at the last tab.
        // For example, being on page 3 when only 2 tabs remain selects 1.
        if (binding.viewPager.adapter != null) selected = binding.viewPager.currentItem.coerceAtMost(tabs.size - 1)
        val pages = ArrayList<Fragment>()
        // offers!! holds because categories drops null and empty lists.
        tabs.forEachIndexed { index, (title, _, offers) ->
            tabLayout.addTab(tabLayout.newTab().setText(title), false)
            // The offer id in the intent stays on later reloads, so the selected tab is scrolled
            // to it each time. indexOfFirst is -1 if no offer has that id.
            val position = if (index == selected && wantedOffer != null)
                offers!!.indexOfFirst { it.header?.offeringId == wantedOffer } else 0
            // Each page gets its own ArrayList copy of the category's offers.
            pages.add(SubscriptionOffersPagerFragment.newInstance(index, position, title, ArrayList(offers!!)))
        }
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            // a reload replaces every page
            override fun getItemPosition(`object`: Any) = POSITION_NONE
        }
        // The old listeners are cleared before new ones are added, so repeated calls to showTabs
        // do not stack them. The two listeners keep the pager and the tabs in step both ways.
        binding.viewPager.clearOnPageChangeListeners()
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager))
        // Tabs were added unselected, so the chosen tab is selected here explicitly, after the
        // pager jumps there without animation.
        binding.viewPager.setCurrentItem(selected, false)
        tabLayout.getTabAt(selected)?.select()
    }
}

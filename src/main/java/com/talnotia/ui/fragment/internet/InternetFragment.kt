/*
 * Shows internet packs as a row of tabs over a view pager, one page per bundle period that the
 * response contains. onViewReady registers three callbacks with EventRegistry: loaded packs,
 * subscription results and offer taps. It then loads packs, either from the network after a short
 * delay or from the local store when offline. When packs arrive, addTabs fills the tab strip and
 * the parallel tabNames list, and setupViewPager builds one page fragment per tab by matching
 * those names, so addTabs must run first. Tapping an offer opens a confirmation or
 * balance-or-points dialog that asks the shared MainViewModel to subscribe. A successful
 * subscription merges the returned categories into the session's cached subscriptions and may show
 * a survey.
 */
package com.talnotia.ui.fragment.internet

import app.adapters.InternetPagerAdapter as FiveTabPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.base.BaseFragment
import app.callback.InternetPacksCallback
import app.callback.SevenFieldCallback
import app.callback.SubscriptionCallback
import app.callback.SurveyCompletionCallback as SurveyCallback
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.internetpackresponse.InternetPacksResponse
import com.talnotia.api.pojo.response.internetpackresponse.Offer
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import app.databinding.ViewPagerLayoutBinding
import app.dialog.PopupDialogs
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.common.ViewIds
import ui.internetoffers.InternetOffersPagerFragment
import app.data.SecurePreferences
import app.session.AppSession
import strings.StringUtils
import app.survey.SurveyDialog
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getInternetPacksFromStore
import app.util.saveInternetPacks

/**
 * Fragment behind the internet-packs screen, using the activity-level MainViewModel created by
 * MainProvider's factory.
 */
class InternetFragment : BaseFragment<ViewPagerLayoutBinding, MainViewModelFactory, MainViewModel>() {

    /**
     * Tag passed to every Logger.logError call made from this class.
     */
    private val tag = "InternetFragment"
    /**
     * Set each time setupViewPager runs; it is not read before the first pack list is drawn.
     */
    private lateinit var internetPagerAdapter: FiveTabPagerAdapter
    /**
     * Offer id compared against each bundle's offer header ids to pick which tab to open first;
     * being a val, it is the only id this fragment ever compares.
     */
    private val offerIdFromNotification = ""
    /**
     * Last pack list drawn, whether it came from the network or from the store.
     */
    private var packsResponse: InternetPacksResponse? = null
    /**
     * Pager page shown after the adapter is rebuilt; it only changes when a matching offer id is
     * found.
     */
    private var selectedTabIndex = 0
    /**
     * Tab titles in the same order as the TabLayout tabs, so index i here names tab i;
     * setupViewPager reads it through getTabName.
     */
    private val tabNames = mutableListOf<String>()


    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    /**
     * The three callbacks are registered before loadInternetPacks, so they are already in place
     * when the request is posted or the stored packs are drawn.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        ScreenVisitTracker.trackScreenVisit("internet")
        setupTabListener()
        registerOfferSubscribeListener()
        registerPacksListener()
        registerSubscriptionListener()
        loadInternetPacks()
    }

    override fun setupObservers() {
    }

    override fun getLayoutId(): Int
        = R.layout.internet_fragment_layout

    /**
     * Loaded packs are drawn only while the host activity is alive and not finishing; a response
     * with no data shows the empty state instead.
     */
    private fun registerPacksListener() {
        val listener = object : InternetPacksCallback {
            override fun onPacksLoaded(response: InternetPacksResponse) {
                activity?.takeIf { !it.isFinishing }?.let {

                    if (response?.data != null) {
                        packsResponse = null
                        packsResponse = response
                        // addTabs must come before setupViewPager, because the pager's pages are
                        // chosen by the tab names that addTabs records.
                        addTabs(packsResponse!!)
                        setupViewPager(packsResponse!!)
                        // Stores the fresh response, so an offline launch can later draw it
                        // through loadInternetPacks.
                        saveInternetPacks(response)
                        showContent()
                    } else {
                        showEmptyState()
                    }
                }
            }

            override fun onPacksEmpty() {
                showEmptyState()
            }

        }
        // Registered as the billing listener; registering again replaces what this fragment set
        // before on each view creation.
        EventRegistry.setBillingEvents(listener)
    }

    /**
     * Hides both tabs and pager, so only the empty-state view is left; showContent reverses
     * exactly these three visibilities.
     */
    private fun showEmptyState() {
        binding.emptyStateView.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
    }


    /**
     * Handles a successful offer subscription. It may show a note or survey, then copies each
     * non-null category from the response into the session's cached subscriptions.
     */
    private fun registerSubscriptionListener() {

        val listener = object : SubscriptionCallback {
            override fun onSubscriptionStart() {

            }

            override fun onSubscribed(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
                activity?.takeIf { !it.isFinishing }?.let {
                    // Nothing happens at all unless the response carries subscription data.
                    if (response?.data?.mySubscriptionsData != null) {

                        // The survey or note popup shows only when the server sends a non-empty
                        // message, but the text it displays is resultDesc, not that message.
                        if (response.data.message != null && StringUtils.isNotNullOrEmpty(response.data.message)) {

                            showBundleSurvey(
                                requireContext(),
                                resources.getString(R.string.popup_note_title),
                                response.resultDesc!!
                            )

                            // Posting null clears the view model's last success value.
                            viewModel.supplementarySubscribeSuccess.postValue(null)

                        }


                        // Each block below needs the cached response and its data to exist, and
                        // replaces one category only when the new response has it. Example: a
                        // response with only internet and sms set overwrites those two and leaves
                        // call, roaming and the rest as they were.
                        val mySubscriptionResponse = AppSession.mySubscriptionResponse

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.internet != null
                        ) {
                            mySubscriptionResponse.data!!.internet =
                                response.data.mySubscriptionsData.internet
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.sms != null
                        ) {
                            mySubscriptionResponse.data!!.sms =
                                response.data.mySubscriptionsData.sms
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.call != null
                        ) {
                            mySubscriptionResponse.data!!.call =
                                response.data.mySubscriptionsData.call
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.campaign != null
                        ) {
                            mySubscriptionResponse.data!!.campaign =
                                response.data.mySubscriptionsData.campaign
                        }


                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.hybrid != null
                        ) {
                            mySubscriptionResponse.data!!.hybrid =
                                response.data.mySubscriptionsData.hybrid
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.voiceInclusiveOffers != null
                        ) {
                            mySubscriptionResponse.data!!.voiceInclusiveOffers =
                                response.data.mySubscriptionsData.voiceInclusiveOffers
                        }


                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.roaming != null
                        ) {
                            mySubscriptionResponse.data!!.roaming =
                                response.data.mySubscriptionsData.roaming
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.smsInclusiveOffers != null
                        ) {
                            mySubscriptionResponse.data!!.smsInclusiveOffers =
                                response.data.mySubscriptionsData.smsInclusiveOffers
                        }

                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.tm != null
                        ) {
                            mySubscriptionResponse.data!!.tm =
                                response.data.mySubscriptionsData.tm
                        }


                        if (mySubscriptionResponse != null &&
                            mySubscriptionResponse.data != null &&
                            response.data.mySubscriptionsData.internetInclusiveOffers != null
                        ) {
                            mySubscriptionResponse.data!!.internetInclusiveOffers =
                                response.data.mySubscriptionsData.internetInclusiveOffers


                        }

                        // Writes the merged object back to the session; a missing cache is left
                        // missing, not created from this response.
                        if (mySubscriptionResponse != null) {
                            AppSession.mySubscriptionResponse =
                                mySubscriptionResponse
                        }

                        // Asks the CTA listener to refresh its views after the cache changes; if
                        // none is registered, only an error log is written.
                        val listener = EventRegistry.getCtaEventsOrNull()

                        if (listener != null) {
                            listener.notifyChanged()
                        } else {
                            Logger.logError(
                                "AdapterXu",
                                "listener is null",
                                tag,
                                "initSupplementaryOffersCardAdapterEvents"
                            )
                        }
                    }
                }
            }


        }

        // Registered as the payment listener, which is where subscription results reach this
        // fragment.
        EventRegistry.setPaymentEvents(listener)

    }


    /**
     * Shows the bundle survey when the session's in-app survey has a "bundle" entry with
     * questions; otherwise it shows a plain message popup. It also keeps a per-device counter
     * under "key.bundle.page".
     */
    private fun showBundleSurvey(
        context: Context,
        message: String,
        displayMessage: String
    ) {

        // Declared before the dialog is built, so the upload callback below can refer to the same
        // dialog to dismiss it.
        var dialog: SurveyDialog? = null

        // Counter read from secure preferences and raised by one on every call. Example: a stored
        // 2 becomes 3 and is saved, unless a survey with questions is shown, which resets it to 0.
        var count = SecurePreferences(context).getInt("key.bundle.page")
        count++

        val survey = AppSession.inAppSurvey
        if (survey?.data != null) {

            val bundleSurvey = survey.data.findSurvey("bundle")

            if (bundleSurvey != null) {

                // When the user submits, the survey goes to the view model together with the
                // transaction text and the completion callback, and the dialog closes if it is
                // still on screen.
                dialog = SurveyDialog(context) { uploadSurvey: UploadSurvey, onTransactionComplete: String, callback: SurveyCallback? ->
                    viewModel.uploadSurvey(context, uploadSurvey, onTransactionComplete, callback)
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

                // A bundle survey with no questions falls back to the plain popup, and the counter
                // keeps its increment.
                if (bundleSurvey.questions != null) {
                    count = 0
                    dialog!!.showWithMessage(bundleSurvey, message, displayMessage)
                }else{
                    PopupDialogs.showSimpleMessageDialog(
                        context,
                        requireActivity(),
                        message, displayMessage
                    )
                }

            }else{
                PopupDialogs.showSimpleMessageDialog(
                    context,
                    requireActivity(),
                    message, displayMessage
                )
            }

        } else {
            // With no survey data the popup title comes from resources, so the message argument is
            // not used on this path.
            PopupDialogs.showSimpleMessageDialog(
                context, requireActivity(),
                resources.getString(R.string.popup_note_title), displayMessage
            )
        }

        // Saved on every path, so each call leaves the counter either one higher or reset to 0.
        SecurePreferences(context).putInt("key.bundle.page", count)

    }


    /**
     * Picks the network or the offline store based on the connectivity check; a detached fragment
     * with no context also takes the offline path.
     */
    private fun loadInternetPacks() {

        val context = context
        if (context != null && InternetConnectivityChecker.isNetworkAvailable(context)) {
            // The request runs 50 ms later through a Handler posted on this thread, not at once;
            // its response is handled by the callbacks registered in onViewReady.
            Handler().postDelayed({ this.requestPacksForCustomer() }, 50)
        } else {
            val storedPacks = getInternetPacksFromStore()
            // Stored packs are drawn only when their data exists and its string form is not empty;
            // otherwise a no-internet popup with an empty title is shown.
            if (storedPacks.data != null && StringUtils.isNotNullOrEmpty(storedPacks.data.toString())) {
                packsResponse = storedPacks
                // Saves the same stored object back again before drawing it.
                saveInternetPacks(storedPacks)
                addTabs(storedPacks)
                setupViewPager(storedPacks)
                showContent()
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(), requireActivity(), "",
                    resources.getString(R.string.message_no_internet)
                )
            }
        }

    }


    /**
     * Sends the customer's offering id and brand name with the offers request; a missing customer
     * or a null or empty field becomes an empty string, so the call is still made.
     */
    private fun requestPacksForCustomer() {
        val customerData = AppSession.customerData

        var offeringId = ""
        var brandName = ""

        if (customerData != null) {
            offeringId = if (StringUtils.isNotNullOrEmpty(customerData.offeringId)) {
                customerData.offeringId!!
            } else {
                ""
            }
            brandName = if (StringUtils.isNotNullOrEmpty(customerData.brandName)) {
                customerData.brandName!!
            } else {
                ""
            }
        }

        viewModel.requestSupplementaryOffers(offeringId, brandName)
    }


    /**
     * Rebuilds the tab strip from scratch, so repeated calls never duplicate tabs. The tab order
     * is fixed: all, monthly, weekly, daily, hourly, and each tab appears only when its bundle
     * group is non-null.
     */
    private fun addTabs(internetPacksResponse: InternetPacksResponse?) {
        // Tabs and tabNames are cleared together so they stay the same length and order.
        binding.tabLayout.removeAllTabs()
        tabNames.clear()
        if (internetPacksResponse != null
            && internetPacksResponse.data != null
            && internetPacksResponse.data.allBundles != null) {

            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.internet_packs_all)))
            tabNames.add(getString(R.string.internet_packs_all))

        }

        if (internetPacksResponse != null && internetPacksResponse.data != null && internetPacksResponse.data.monthlyBundles != null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.internet_packs_monthly)))
            tabNames.add(getString(R.string.internet_packs_monthly))
        }

        if (internetPacksResponse != null && internetPacksResponse.data != null && internetPacksResponse.data.weeklyBundles != null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.add_auto_payment_weekly)))
            tabNames.add(getString(R.string.add_auto_payment_weekly))
        }

        if (internetPacksResponse != null && internetPacksResponse.data != null && internetPacksResponse.data.dailyBundles != null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.internet_packs_daily)))
            tabNames.add(getString(R.string.internet_packs_daily))
        }
        if (internetPacksResponse != null && internetPacksResponse.data != null && internetPacksResponse.data.hourlyBundles != null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.internet_packs_hourly)))
            tabNames.add(getString(R.string.internet_packs_hourly))
        }

        // The TabLayout's first child is the strip that holds the tab views, so child i there is
        // the view of tab i.
        for (i in 0 until binding.tabLayout.tabCount) {
            val vg = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)
            val lp = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // A 15 dp gap converted to pixels; at density 2.0 this is 30 px. The last tab gets no
            // right margin, so for 3 tabs only tabs 0 and 1 are spaced.
            val margin = (15 * resources.displayMetrics.density).toInt()
            if (i < binding.tabLayout.tabCount - 1) {
                lp.setMargins(0, 0, margin, 0)
            }
            tabView.requestLayout()

            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                // A custom TextView replaces the default label so long titles can scroll as a
                // marquee; isSelected must be true for the marquee to run, and a repeat limit of
                // -1 keeps it looping.
                val textView = TextView(context)
                tab.customView = textView
                textView.text = tab.text
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                textView.isSelected = true
                textView.marqueeRepeatLimit = -1
                textView.isSingleLine = true
                textView.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                textView.gravity = Gravity.CENTER
                // The first tab starts with the selected style to match the pager's default page,
                // and the rest start normal.
                if (i == 0) {
                    TextStyles.styleSelectedTab(requireContext(), textView)
                } else {
                    TextStyles.styleNormalTab(requireContext(), textView)
                }
            }
        }
    }

    /**
     * Builds one InternetOffersPagerFragment per tab, matched by title, so page order follows tab
     * order; a group whose offers list is null still gets a page, with an empty list and position
     * 0.
     */
    private fun setupViewPager(internetPacksResponse: InternetPacksResponse?) {
        val fragmentList = ArrayList<InternetOffersPagerFragment>()
        var foundOfferPosFromNotification = -1
        // Looked up through the fragment's view by id rather than through the binding; with no
        // tabs, the adapter is still replaced, but with an empty list.
        val tabLayout = view?.findViewById<TabLayout>(ViewIds.tabLayout)

        if (tabLayout != null && tabLayout.tabCount > 0) {
            val tabCount = tabLayout.tabCount
            // The range is inclusive, so the final pass asks getTabName for index tabCount; that
            // returns an empty string, no title matches, and no page is added.
            for (tabPos in 0..tabCount) {

                if (getString(R.string.internet_packs_all).equals(getTabName(tabPos), true)) {
                    Logger.logError("pacClick", "daily populated", tag, "initViewPager")

                    val events = internetPacksResponse?.data?.allBundles?.offers
                    if (events != null) {
                        // findOfferPosition returns -1 unless the offer id is non-empty and
                        // appears in this group; any other result sets the tab to select for this
                        // group.
                        if (findOfferPosition(offerIdFromNotification, events as ArrayList<Offer>) != -1) {
                            foundOfferPosFromNotification = 0
                        }
                        fragmentList.add(InternetOffersPagerFragment.newInstance(foundOfferPosFromNotification,
                            getTabName(tabPos),
                            events
                        ))
                    } else {
                        fragmentList.add(InternetOffersPagerFragment.newInstance(
                            0,
                            getTabName(tabPos),
                            ArrayList<Offer>()
                        ))
                    }
                }else if (getString(R.string.internet_packs_daily).equals(getTabName(tabPos), true)) {
                    Logger.logError("pacClick", "daily populated", tag, "initViewPager")

                    val events = internetPacksResponse?.data?.dailyBundles?.offers
                    if (events != null) {
                        if (findOfferPosition(offerIdFromNotification, events as ArrayList<Offer>) != -1) {
                            foundOfferPosFromNotification = 1
                        }
                        fragmentList.add(InternetOffersPagerFragment.newInstance(foundOfferPosFromNotification,
                            getTabName(tabPos),
                            events
                        ))
                    } else {
                        fragmentList.add(InternetOffersPagerFragment.newInstance(
                            0,
                            getTabName(tabPos),
                            ArrayList<Offer>()
                        ))
                    }
                } else if (getString(R.string.add_auto_payment_weekly).equals(getTabName(tabPos), true)) {

                    val events = internetPacksResponse?.data?.weeklyBundles?.offers
                    if (events != null) {
                        if (findOfferPosition(offerIdFromNotification, events as ArrayList<Offer>) != -1) {
                            foundOfferPosFromNotification = 2
                        }
                        fragmentList.add(InternetOffersPagerFragment.newInstance(foundOfferPosFromNotification,
                            getTabName(tabPos),
                            events
                        ))
                    } else {
                        fragmentList.add(InternetOffersPagerFragment.newInstance(
                            0,
                            getTabName(tabPos),
                            ArrayList<Offer>()
                        ))
                    }
                } else if (getString(R.string.internet_packs_monthly).equals(getTabName(tabPos), true)) {

                    val events = internetPacksResponse?.data?.monthlyBundles?.offers
                    if (events != null) {
                        if (findOfferPosition(offerIdFromNotification, events as ArrayList<Offer>) != -1) {
                            foundOfferPosFromNotification = 2
                        }
                        fragmentList.add(InternetOffersPagerFragment.newInstance(foundOfferPosFromNotification,
                            getTabName(tabPos),
                            events
                        ))
                    } else {
                        fragmentList.add(InternetOffersPagerFragment.newInstance(
                            0,
                            getTabName(tabPos),
                            ArrayList<Offer>()
                        ))
                    }
                } else if (getString(R.string.internet_packs_hourly).equals(getTabName(tabPos), true)) {
                    Logger.logError("pacClick", "daily populated", tag, "initViewPager")

                    val events = internetPacksResponse?.data?.hourlyBundles?.offers
                    if (events != null) {
                        if (findOfferPosition(offerIdFromNotification, events as ArrayList<Offer>) != -1) {
                            foundOfferPosFromNotification = 3
                        }
                        fragmentList.add(InternetOffersPagerFragment.newInstance(foundOfferPosFromNotification,
                            getTabName(tabPos),
                            events
                        ))
                    } else {
                        fragmentList.add(InternetOffersPagerFragment.newInstance(
                            0,
                            getTabName(tabPos),
                            ArrayList<Offer>()
                        ))
                    }
                }
            }
        }

        // A new adapter is created on every call and replaces the pager's current one.
        internetPagerAdapter = FiveTabPagerAdapter(childFragmentManager, fragmentList)
        binding.viewPager.adapter = internetPagerAdapter
        // selectedTabIndex changes only when both a match was found and the offer id is non-empty;
        // otherwise the previous index is kept.
        if (foundOfferPosFromNotification != -1 && StringUtils.isNotNullOrEmpty(offerIdFromNotification)) {
            selectedTabIndex = foundOfferPosFromNotification
        }
        if (fragmentList.isNotEmpty()) {
            // Sets the page through the view found by id, skipped when there are no pages to
            // select.
            val pager = view!!.findViewById<AzerViewPager>(ViewIds.viewPager)
            pager.currentItem = selectedTabIndex
        }
    }

    /**
     * Added once per view creation; the listener keeps the binding and this fragment, so it
     * restyles the tabs of the current view.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(binding, this))

    }

    /**
     * Keeps the pager and the custom tab labels in step with the user's tab choice.
     */
    private class TabSelectionListener(
        private val binding: ViewPagerLayoutBinding,
        private val fragment: InternetFragment
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Jumps straight to the page without the scroll animation.
            binding.viewPager.setCurrentItem(tab!!.position, false)
            if (tab.customView != null) {
                val view = tab.customView as TextView
                TextStyles.styleSelectedTab(fragment.context!!, view)
            }
        }

        /**
         * Resets every tab's label to the normal style, not just the one leaving; the selected
         * look depends on onTabSelected styling the new tab.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            for (i in 0 until binding.tabLayout.tabCount) {
                val tabItem = binding.tabLayout.getTabAt(i)
                if (tabItem != null && tabItem.customView != null) {
                    val view = tabItem.customView as TextView
                    TextStyles.styleNormalTab(fragment.context!!, view)
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // do nothing
        }
    }


    /**
     * Tells the action bar listener, if one is registered, that this screen is showing again.
     */
    override fun onResume() {
        super.onResume()

        val listener = EventRegistry.getActionBarEvents()
        listener?.onScreenResumed()
    }

    /**
     * Returns the title at index, or an empty string when the index is outside tabNames, so
     * callers can test titles without checking bounds.
     */
    private fun getTabName(index: Int): String {
        return try {
            tabNames[index]
        } catch (e: Exception) {
            ""
        }
    }

    private fun showContent() {
        binding.emptyStateView.visibility = View.GONE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }
    /**
     * Handles a tap on an offer card. The bonus choice dialog appears only when the offer has
     * bonus enabled and the predefined data also says to show bonus; every other case gets the
     * plain confirmation.
     */
    private fun registerOfferSubscribeListener() {

        val listener = object : SevenFieldCallback {
            override fun onDataReceived(
                titleMessage: String,
                offeringId: String,
                offeringName: String,
                actionType: String,
                isBonusEnable: String,
                loyaltyPoints: String,
                loyaltyBonusOnPurchase: String
            ) {
                activity?.takeIf { !it.isFinishing }?.let {
                    Logger.logError(
                        "offerSubscribe",
                        "offername:::" + offeringName + " actionType:::" + actionType
                                + " offeringId:::" + offeringId,
                        tag,
                        "initSupplementaryOffersCardAdapterEvents"
                    )
                    // Both flags are the string "1". Example: isBonusEnable "1" with showBonus "0"
                    // falls through to the confirmation dialog.
                    if (isBonusEnable == "1") {
                        val predefinedData = AppSession.getPredefinedData()
                        if (predefinedData != null && predefinedData.bonus != null && predefinedData.bonus.showBonus != null) {
                            val showBonus = predefinedData.bonus.showBonus
                            if (showBonus != null && showBonus == "1") {
                                showBonusBalanceDialog(
                                    titleMessage,
                                    offeringName,
                                    offeringId,
                                    actionType,
                                    loyaltyPoints,
                                    loyaltyBonusOnPurchase
                                )
                                // Returning here keeps the confirmation dialog from opening on top
                                // of the bonus dialog.
                                return
                            }
                        }
                    }
                    showVasConfirmationDialog(
                        titleMessage,
                        offeringName,
                        offeringId,
                        actionType,
                        loyaltyPoints,
                        loyaltyBonusOnPurchase
                    )
                }
            }
        }
        // Registered as the alternate supplementary-offer card listener, so taps from the card
        // adapter reach this fragment.
        EventRegistry.setSupplementaryOffersCardAdapterEventsAlt(listener)
    }


    /**
     * Two-button confirmation popup; Yes subscribes with the last argument "0", and No only closes
     * it.
     */
    @SuppressLint("InflateParams")
    private fun showVasConfirmationDialog(
        titleMessage: String,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {
        // Does nothing while the host activity is finishing.
        if (activity!!.isFinishing) {
            return
        }
        val alertDialog: AlertDialog
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext())
        val inflater = (if (activity != null) activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) else null) as LayoutInflater
        val promptsView: View = inflater.inflate(
            R.layout.azer_vas_services_confirmation_popup,
            null
        )
        dialogBuilder.setView(promptsView)
        alertDialog = dialogBuilder.create()
        // A transparent window background lets the popup layout's own background show around its
        // content.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        val message = promptsView.findViewById<TextView>(R.id.popupTitle)
        message.typeface = TextStyles.getNormalTypeface()
        message.text = titleMessage
        val yesButton: Button = promptsView.findViewById<Button>(R.id.yesButton)
        yesButton.typeface = TextStyles.getSelectedTypeface()
        val noButton: Button = promptsView.findViewById<Button>(R.id.noButton)
        noButton.typeface = TextStyles.getSelectedTypeface()
        // The buttons are relabelled only for the en, az and ru locales; for any other language
        // they keep the text set in the layout.
        val lang = ProjectApplication.localeManager.language
        if (lang == "en") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "No"
        }
        if (lang == "az") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Xeyr"
        }
        if (lang == "ru") {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "\u041d\u0435\u0442"
        }
        // The dialog closes before the subscribe request is sent, so it cannot be tapped twice.
        yesButton.setOnClickListener {
            alertDialog.dismiss()
            viewModel.requestSupplementaryOfferSubscribe(
                offeringName,
                offeringId, actionType, loyaltyPoints, loyaltyBonusOnPurchase, "0"
            )
        }
        noButton.setOnClickListener { alertDialog.dismiss() }
    }


    /**
     * Offers a choice of how to pay: the balance option sends "0" as the last subscribe argument
     * and the points option sends "1", which is the only difference between the two requests;
     * cancel only closes the dialog.
     */
    private fun showBonusBalanceDialog(
        titleMessage: String,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {
        if (activity!!.isFinishing) {
            return
        }
        val alertDialog: AlertDialog
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext())
        val inflater = (if (activity != null) activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) else null) as LayoutInflater
        val promptsView: View = inflater.inflate(R.layout.dialog_bonus_balance_select, null)
        dialogBuilder.setView(promptsView)
        alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        val message: TextView = promptsView.findViewById<TextView>(R.id.popupTitle)
        message.typeface = TextStyles.getNormalTypeface()
        message.text = titleMessage
        val useBalance: TextView = promptsView.findViewById<TextView>(R.id.useBalance)
        useBalance.typeface = TextStyles.getSelectedTypeface()
        val usePoints: TextView = promptsView.findViewById<TextView>(R.id.usePoints)
        usePoints.typeface = TextStyles.getSelectedTypeface()
        val cancel: TextView = promptsView.findViewById<TextView>(R.id.cancel)
        cancel.typeface = TextStyles.getSelectedTypeface()
        useBalance.setOnClickListener {
            alertDialog.dismiss()
            viewModel.requestSupplementaryOfferSubscribe(
                offeringName,
                offeringId, actionType, loyaltyPoints, loyaltyBonusOnPurchase, "0"
            )
        }
        usePoints.setOnClickListener {
            alertDialog.dismiss()
            viewModel.requestSupplementaryOfferSubscribe(
                offeringName,
                offeringId, actionType, loyaltyPoints, loyaltyBonusOnPurchase, "1"
            )
        }
        cancel.setOnClickListener { alertDialog.dismiss() }
    }

    /**
     * @return -1 means not found
     */
    private fun findOfferPosition(offerIdFromNotification: String, offerList: ArrayList<Offer>?): Int {
        // Gives the index of the first offer whose header offeringId equals the given id. Example:
        // ids A, B, B with id B give 1, because the loop stops at the first match.
        var foundOfferPosFromNotification = -1
        try {
            // An empty id, a null list or an empty list skips the search and leaves -1; offers
            // with no header or an empty id are passed over.
            if (StringUtils.isNotNullOrEmpty(offerIdFromNotification)
                && offerList != null
                && !offerList.isEmpty() ) {
                for (countIndex in 0 until offerList.size) {
                    val offerHeader = offerList[countIndex]?.header
                    if (offerHeader != null && StringUtils.isNotNullOrEmpty(offerHeader.offeringId)
                        && offerHeader.offeringId == offerIdFromNotification
                    ) {
                        foundOfferPosFromNotification = countIndex
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(
                "Packages",
                "error:::$e", "PackagesActivity",
                "findOfferIdAfterRedirectingFromNotifications"
            )
        }
        // The result is logged on every call, whether or not a match was found.
        Logger.logError(
            "DYNAMIC_LINK_TAG",
            "foundOfferPosFromNotification = $foundOfferPosFromNotification", tag,
            "findOfferIdAfterRedirectingFromNotifications"
        )
        return foundOfferPosFromNotification
    }

    /**
     * Tells the base class which ViewModel type to obtain, the same MainViewModel class used by
     * the activity.
     */
    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun setupActivityScopedViewModel(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the supplementary offer catalogue as tabs with one pager page per offer category. Offers
 * come from the view model when the device is online, or from the saved copy when it is not. init
 * reads the launch extras before any response arrives, because setupTabs and populateViewPager use
 * the dashboard key, the offering id and the fallback index to choose the opening tab. Each new
 * response rebuilds the tabs first and then the pages, and both look titles up through the shared
 * tabNames list, whose indexes match tab and page positions. Search text, filter choices and card
 * taps pass between this screen and its pages through EventRegistry listeners, and card taps lead
 * to confirmation dialogs that start a subscription. Selecting the roaming tab starts a location
 * request, and a fix outside the default country opens the roaming countries screen with the
 * offers that list that country.
 */
package com.talnotia.ui.activities.supplementaryoffers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.adapters.RefreshableFragmentListPagerAdapter
import app.analytics.FirebaseEventLogger
import app.analytics.SearchEventKeys
import app.callback.FilterListener
import callbacks.OfferSubscribeListener
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.geocoding.GeocodeListBuilder
import com.talnotia.ui.activities.norrizo.RoamingCountryActivity
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import app.databinding.ViewPagerBinding
import app.dialog.PopupDialogs
import app.dialog.SupplementaryOffersFilterDialog
import app.extensions.isNotNullOrEmpty
import app.supplementary.roaming.SupplementaryOffersPagerFragment
import app.supplementary.roaming.SupplementaryRoamingFragment
import android.widget.EditText
import android.widget.ImageView
import app.data.SecurePreferences
import repository.Repository
import repository.RepositoryProvider
import app.session.AppSession
import app.survey.SurveyDialog
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.ToggleState
import app.util.getSupplementaryOffers
import app.util.logout as performLogout
import app.util.saveSupplementaryOffers
import java.util.ArrayList

/**
 * Supplementary Offers screen using LiveData
 */
class SupplementaryOffersActivity : BaseActivity<ViewPagerBinding, Repository, SupplementaryOffersViewModel>(),
    LocationListener {
 
    /**
     * Each launcher adds FLAG_ACTIVITY_NEW_TASK so that a context which is not an activity can
     * start the screen. The extra keys written here are the ones readIntentExtras looks for; any
     * other key is ignored.
     */
    companion object {
        /**
         * Passes an index that setupTabs uses as the opening tab only when no dashboard key and no
         * offering id arrive. readIntentExtras keeps this value even when it is 0, because it
         * checks only whether the key exists.
         */
        fun start(context: Context, myCurrentSubscriptionOrAllOffers: Int) {
            val intent = Intent(context, SupplementaryOffersActivity::class.java)
            intent.putExtra("key.dash.board.intent.data.for.tabs.mysubscription", myCurrentSubscriptionOrAllOffers)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openWithAction(context: Context, actionIdFromServer: String) {
            // With an empty id the screen opens with no extras at all, so
            // readintent_mySubscriptionTabIndex keeps its default of 1 and no offer position is
            // searched for.
            if (actionIdFromServer.isNotNullOrEmpty()) {
                val intent = Intent(context, SupplementaryOffersActivity::class.java)
                intent.putExtra("notifi.red.irect.key", actionIdFromServer)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SupplementaryOffersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /**
         * starts this activity, passing the tab name and the offering id when either is given
         */
        fun openWithTabAndAction(context: Context, tabNameToRedirect: String, actionIdFromServer: String) {
            // Both extras are written even when one of them is empty. readIntentExtras skips empty
            // values, and a non-empty offering id takes precedence over the tab name, which is
            // then never read.
            if (actionIdFromServer.isNotNullOrEmpty() || tabNameToRedirect.isNotNullOrEmpty()) {
                val intent = Intent(context, SupplementaryOffersActivity::class.java)
                intent.putExtra("dynamic_link_tab_name.data", tabNameToRedirect)
                intent.putExtra("dynamic_link_offering.id.data", actionIdFromServer)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SupplementaryOffersActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The last response put on screen. The filter dialog reads it and the layout toggle rebuilds
     * from it; both do nothing while it is still null, before the first load has finished.
     */
    private var supplementaryResponse: SupplementaryResponse? = null
    /**
     * Set when location work has to be retried in onResume, after the user comes back from the
     * location settings screen or from the permission popup.
     */
    private var isLocationPending: Boolean = false
    private var isPermissionGranted: Boolean = false
    /**
     * Kept in a field so that onLocationResolved and onDestroy can remove this activity from
     * location updates.
     */
    private var locationManager: LocationManager? = null
    /**
     * Holds the latest fix. requestLocation resets it to null before each attempt, and
     * onLocationResolved reads it without a null check, so it must be set before that call.
     */
    private var currentLocation: Location? = null
    private var pagerAdapter: RefreshableFragmentListPagerAdapter? = null
    /**
     * Filled from geocoding in onLocationResolved. openRoamingCountries matches selectedCountryId
     * against each country's flag field and then overwrites this name with the name of the matched
     * country entry.
     */
    private var selectedCountryName = ""
    private var selectedCountryId = ""
    /**
     * A detected country equal to this one, ignoring case, leaves the roaming state and the stored
     * country untouched.
     */
    private val defaultCountry: String = "Azerbaijan"
    /**
     * Offering id from a notification or a dynamic link. It picks the opening tab and the offer
     * position that each page receives; when it is empty, both searches return their not-found
     * values.
     */
    private var actionIdFromServer: String = ""
    /**
     * Opening tab when neither a dashboard key nor an offering id arrives. It is 1 unless the
     * launcher supplied another value through the mysubscription extra.
     */
    private var readintent_mySubscriptionTabIndex: Int = 1
    /**
     * Tab chosen by setupTabs. populateViewPager may overwrite it before it moves the pager, and
     * setupTabs uses it to decide which label starts in selected style.
     */
    private var tabIndex: Int = 1 // default tab index

    /**
     * Filters handed to the filter dialog. Every showFilterDialog call resets this field, and it
     * is filled only for the internet tab.
     */
    private var offerFilters: OfferFiltersMain? = null
    /**
     * The same tag is used to show the filter dialog and to find it again for dismissal in
     * onFilterChanged.
     */
    private val FILTER_TAG = "supplementary.filter"
    private val screenTag = "SupplementaryOffersActivity"

    /**
     * Category name from the dashboard or a dynamic link, such as DATA, SMS, BONUSES or ROAMING.
     * When it is set, it decides the opening tab ahead of the offering id.
     */
    private var dashboardRedirectionKey: String = ""
    /**
     * Tab titles in tab order. Indexes in this list equal tab positions and pager positions, which
     * is how every tab lookup in this class finds its category.
     */
    private val tabNames = ArrayList<String>()
    private val tabLayout get() = binding.tabLayout
    private val mainViewPager get() = binding.viewPager
    private val layoutNoResults get() = binding.contentView
    /**
     * These toolbar views are looked up by id on every access instead of being kept in fields.
     */
    private val ivToolbarLeftLogo get() = findViewById<ImageView>(R.id.ivToolbarLeftLogo)
    private val ivToolbarLeftMenu get() = findViewById<ImageView>(R.id.ivToolbarLeftMenu)
    private val ivToolbarLeftShare get() = findViewById<ImageView>(R.id.ivToolbarLeftShare)
    private val ivToolbarBack get() = findViewById<ImageView>(R.id.ivToolbarBack)
    private val tvCategoryLabel get() = findViewById<TextView>(R.id.tvCategoryLabel)
    private val ivCategoryIcon get() = findViewById<ImageView>(R.id.ivCategoryIcon)
    private val ivFilters get() = findViewById<ImageView>(R.id.ivFilters)
    private val btnToggleView get() = findViewById<ImageView>(R.id.btnToggleView)
    private val btnSearch get() = findViewById<ImageView>(R.id.btnSearch)
    private val ivSearchClose get() = findViewById<ImageView>(R.id.ivSearchClose)
    private val etToolbarSearchText get() = findViewById<EditText>(R.id.etToolbarSearchText)

    /**
     * Pending filter ids from an earlier visit are cleared, and the extras are read before the
     * observers are registered, because setupTabs reads the redirection fields when the first
     * response arrives. The offer load is posted 50 ms later on a handler for the current thread,
     * so it runs only after init has returned.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_packs")
        // Drops filter ids kept in the session from an earlier visit, so that onFilterChanged
        // starts from an empty selection.
        AppSession.pendingActionIds.clear()
        readIntentExtras()
        setupToolbar()
        setupViewListeners()
        registerDismissCallback()
        registerSubscriptionEvents()
        observeViewModel()
        clearSelectedOffers()

        // call api
        Handler().postDelayed({ loadOffers() }, 50)

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_supplementary_offers_activity
    }

    override fun getViewModelClass(): Class<SupplementaryOffersViewModel> {
        return SupplementaryOffersViewModel::class.java
    }

    /**
     * The shared repository instance is what the base class receives as the view model factory
     * argument.
     */
    override fun getViewModelFactory(): Repository {
        return RepositoryProvider.getInstance()
    }

   /**
    * Registers three observers tied to this activity's lifecycle. Each one returns early while the
    * activity is finishing, so no tabs, pages or dialogs are built on a screen that is closing.
    */
   private fun observeViewModel() {
        // Observe the offers data
        viewModel.supplementaryResponse.observe(this, Observer { response ->
            if (isFinishing) {
                return@Observer
            }
            // A response without data counts as empty and hides both the tabs and the pager.
            if (response != null && response.data != null) {
                Logger.logError("suppleOffers", "response:::$response", screenTag, "subscribe")
                supplementaryResponse = null
                supplementaryResponse = response

                // Tabs must be built before pages. populateViewPager walks the tab count and reads
                // the titles that setupTabs has just put into tabNames.
                setupTabs(supplementaryResponse!!)

                populateViewPager(supplementaryResponse!!)

                // The saved copy is what loadOffers shows when offline and what
                // openRoamingCountries scans for roaming offers.
                saveSupplementaryOffers(response)
                showContent()

            } else {
                showEmptyState()
            }
        })

        // Unlike the first observer, this one neither shows nor hides the content area, and a
        // response without data is ignored instead of showing the empty state. It saves the
        // response before it rebuilds tabs and pages.
        viewModel.offersResponse.observe(this, Observer { refreshedResponse ->
            if (isFinishing) {
                return@Observer
            }
            if (refreshedResponse != null && refreshedResponse.data != null) {
                supplementaryResponse = null
                supplementaryResponse = refreshedResponse

                saveSupplementaryOffers(refreshedResponse)

                setupTabs(supplementaryResponse!!)

                populateViewPager(supplementaryResponse!!)
            }

        })

        // Observe any errors
        viewModel.errorResponse.observe(this, Observer<AzerAPIErrorHelperResponse> { error ->
            if (isFinishing) {
                return@Observer
            }
            // Any error first hides the tabs and the pager; after that, either one popup is shown
            // or the user is logged out.
            showEmptyState()
            // process error response
            if (!InternetConnectivityChecker.isNetworkAvailable(this@SupplementaryOffersActivity)) {


                // Connectivity is checked before the error code, so with no network the
                // no-internet note is shown whatever code the error carries.
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else if (error!!.errorCode == 789) {
                // Code 789 shows the server's own errorDetail text, and 777 logs the user out.
                // Codes 123 and 456 and every other code all show the same generic retry message.
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    error.errorDetail.toString()
                )

            } else if (error.errorCode == 777) {
                // logout here
                performLogout(applicationContext, this@SupplementaryOffersActivity, false, screenTag, "subscribeToSupplementaryOffersResponseLiveData341231as")

            } else if (error.errorCode == 123) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )

            } else if (error.errorCode == 456) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )

            } else {
                // generalized msg
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )
            }
        })

    }

    // Load offers from the api when online, otherwise from the cache
    private fun loadOffers() {
        // When online, the request is posted another 50 ms later. When offline, the saved copy is
        // used, and a popup is shown only when that copy has no data.
        val isNetworkAvailable = InternetConnectivityChecker.isNetworkAvailable(applicationContext)
        if (isNetworkAvailable) {
            Handler().postDelayed({
                loadCustomerOfferings()
            }, 50)
        } else {
            // Just show from cache if no internet
            val cachedResponse = getSupplementaryOffers()

            // The data object must be non-null and its string form must be non-empty before the
            // cached copy is used.
            if (cachedResponse.data != null && cachedResponse.data.toString().isNotNullOrEmpty()) {
                supplementaryResponse = cachedResponse

                // Writes the cached copy back unchanged, then builds tabs and pages from it
                // exactly as the online path does.
                saveSupplementaryOffers(supplementaryResponse!!)

                setupTabs(supplementaryResponse!!)
                populateViewPager(supplementaryResponse!!)
                showContent() // show tabs + viewpager directly
            } else {
                // show no connectivity popup
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                     this,
                    "",
                    resources.getString(R.string.message_no_internet)
                )
            }

        }
    }

    /**
     * Shows back, title, filters, layout toggle and search, and hides the menu, share and category
     * icons. The toggle icon comes from EventRegistry.pageIndex, so it agrees with
     * onToggleViewClicked: 1 shows the vertical icon and any other value the window icon.
     */
    private fun setupToolbar() {
        ivToolbarLeftLogo.setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        ivToolbarLeftMenu.visibility = View.GONE
        ivToolbarLeftShare.visibility = View.GONE
        ivToolbarBack.visibility = View.VISIBLE
        tvCategoryLabel.visibility = View.VISIBLE
        tvCategoryLabel.setText(resources.getString(R.string.supplementary_offers_title))
        ivCategoryIcon.visibility = View.GONE
        ivFilters.visibility = View.VISIBLE
        btnToggleView.visibility = View.VISIBLE
        btnSearch.visibility = View.VISIBLE
        if (EventRegistry.pageIndex == 1) {
            btnToggleView.setImageResource(R.drawable.ic_packages_vertical)

        } else {
            btnToggleView.setImageResource(R.drawable.ic_window)

        }
    }

    /**
     * Rebuilds all tabs from scratch on every response or layout toggle, so the old tabs and their
     * titles are removed first.
     */
    private fun setupTabs(response: SupplementaryResponse) {
        clearTabs()
        tabNames.clear()

        // Tabs are added in the fixed order call, internet, sms, hybrid, roaming, skipping any
        // null category or one without an offers list. tabNames is kept parallel to the tabs, and
        // getTabName, the pager and the filter logic all look tabs up by that shared index.
        if (response.data!!.call != null && response.data!!.call!!.offers != null) {
            tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.supplementary_offers_call_tab_title)))
            tabNames.add(resources.getString(R.string.supplementary_offers_call_tab_title))
        }
        if (response.data!!.internet != null && response.data!!.internet!!.offers != null) {
            tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.supplementary_offers_internet_tab_title)))
            tabNames.add(resources.getString(R.string.supplementary_offers_internet_tab_title))
        }
        if (response.data!!.sms != null && response.data!!.sms!!.offers != null) {
            tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.supplementary_offers_sms_tab_title)))
            tabNames.add(resources.getString(R.string.supplementary_offers_sms_tab_title))
        }

        if (response.data!!.hybrid != null && response.data!!.hybrid!!.offers != null) {
            tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.supplementary_offers_hybrid_tab_title)))
            tabNames.add(resources.getString(R.string.supplementary_offers_hybrid_tab_title))
        }
        if (response.data!!.roaming != null && response.data!!.roaming!!.offers != null) {
            tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.supplementary_offers_roaming_tab_title)))
            tabNames.add(resources.getString(R.string.supplementary_offers_roaming_tab_title))
        }

        // Set tab index based on dashboard redirection key
        if (dashboardRedirectionKey.isNotNullOrEmpty()) {
            // Example: key "internet" (any case) gives the internet tab's position, and an
            // unknown key or a missing tab gives 0.
            tabIndex = when {
                // DATA and INTERNET both open the internet tab. There is no key for the call tab,
                // so the call tab is reached through the else branch, which gives 0; that is the
                // call tab's position whenever call offers exist.
                dashboardRedirectionKey.equals("DATA", true) ||
                        dashboardRedirectionKey.equals("INTERNET", true) -> tabIndexOf(R.string.supplementary_offers_internet_tab_title)

                dashboardRedirectionKey.equals("SMS", true) -> tabIndexOf(R.string.supplementary_offers_sms_tab_title)

                dashboardRedirectionKey.equals("BONUSES", true) -> tabIndexOf(R.string.supplementary_offers_hybrid_tab_title)

                dashboardRedirectionKey.equals("ROAMING", true) -> tabIndexOf(R.string.supplementary_offers_roaming_tab_title)

                else -> 0
            }
        } else if (actionIdFromServer.isNotNullOrEmpty() && actionIdFromServer != "") {
            tabIndex = 0
            // Used only when no dashboard key is set. findTabIndexForOffer returns 0 when the id
            // is in none of the categories it checks.
            tabIndex = findTabIndexForOffer(actionIdFromServer, response)
        } else {
            // With no key and no id, the launcher's index is used, which is 1 by default.
            tabIndex = readintent_mySubscriptionTabIndex
        }

        Logger.logError("DYNAMIC_LINK_TAG", "redirectionIndex = $tabIndex", screenTag, "setupTabLayout")
        // The selection is deferred by 50 ms and skipped entirely when no tab was added.
        if (tabLayout.tabCount > 0) {
            selectTabDelayed(tabIndex)
        }

        // adjust tab margins and labels
        for (i in 0..(tabLayout.tabCount - 1)) {

            // The tab layout's first child holds the tab views in order, so child i is the view of
            // tab i.
            val vgTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)

            val layoutParams = vgTab
                .layoutParams as ViewGroup.MarginLayoutParams

            // Set right margin value
            val rightMargin = (15 * (resources.displayMetrics.density)).toInt()
            // This is a right margin of 15 dp converted to pixels; at a density of 2.0 it is 30
            // px.
            layoutParams.setMargins(0, 0, rightMargin, 0)
            vgTab.requestLayout()
            val tab = tabLayout.getTabAt(i)

            if (tab != null) {
                // Each tab gets a plain TextView as its custom view so that TextStyles can style
                // it. onTabSelected and onTabUnselected restyle these same views when the
                // selection changes.
                val tabView = TextView(this)
                tab.customView = tabView
                tabView.text = tab.text
                // Only the tab at tabIndex starts in selected style, and it is styled before the
                // delayed selection runs.
                if (tabIndex == i) {
                    TextStyles.styleSelectedTabLabel(applicationContext, tabView)
                } else {
                    TextStyles.styleNormalTabLabel(applicationContext, tabView)
                }
            }
        }

    }

    /**
     * Defers the selection by 50 ms on a handler for the current thread, so it runs after
     * setupTabs has finished adding and styling the tabs.
     */
    private fun selectTabDelayed(index: Int) {
        if (tabLayout != null && tabLayout.tabCount > 0) {
            Handler().postDelayed({
                gotoTabByIndex(index)
            }, 50)
        }
    }

    private fun gotoTabByIndex(index: Int) {
        Logger.logError("gotoTabByIndex", "index = $index, tabCount = ${tabLayout.tabCount}", screenTag, "gotoTabByIndex")
        // Selecting the tab fires onTabSelected, which moves the pager and sets the toolbar
        // buttons for that tab.
        tabLayout.getTabAt(index)!!.select()

        // Enable smooth scrolling to the selected tab
        tabLayout.isSmoothScrollingEnabled = true
        // Scrolls the tab strip so that the chosen tab is in view.
        tabLayout.setScrollPosition(index, 0f, true)
    }

    /**
     * Builds one page per tab, in tab order, by matching each tab title to its category. A new
     * adapter is installed on every call, replacing the previous pages.
     */
    private fun populateViewPager(response: SupplementaryResponse) {

        // Stays -1 unless some category holds the offering id; in that case it becomes 0 and later
        // overwrites tabIndex.
        var foundOfferPosition = -1
        val fragmentList: ArrayList<Fragment> = ArrayList()

        if (tabLayout != null && tabLayout.tabCount > 0) {
            val tabCount = tabLayout.tabCount
            // The range includes tabCount itself. On that last pass getTabName returns an empty
            // string, no branch matches, and nothing is added.
            for (j in 0..tabCount) {
                if (getString(R.string.supplementary_offers_internet_tab_title).equals(getTabName(j), true)
                    && response.data!!.internet != null && response.data!!.internet!!.offers != null) {
                    // offerPosition is the index of the notified offer in this category's list, or
                    // -1 when it is absent, and the page receives it as it is.
                    val offerPosition = findOfferPositionFromNotification(actionIdFromServer, response.data!!.internet!!.offers as ArrayList<SupplementaryOffer?>)
                    if (offerPosition != -1) {
                        foundOfferPosition = 0
                    }
                    Logger.logError("pacClick", "internet populated", screenTag, "initViewPager")
                    fragmentList.add(SupplementaryOffersPagerFragment.newInstance(offerPosition, getTabName(j), response.data!!.internet!!.offers!! as List<SupplementaryOffer>))

                } else if (getString(R.string.supplementary_offers_sms_tab_title).equals(getTabName(j), true) && response.data!!.sms != null && response.data!!.sms!!.offers != null) {
                    val offerPosition = findOfferPositionFromNotification(actionIdFromServer, response.data!!.sms!!.offers as ArrayList<SupplementaryOffer?>)
                    if (offerPosition != -1) {
                        foundOfferPosition = 0
                    }
                    Logger.logError("pacClick", "sms populated", screenTag, "initViewPager")
                    fragmentList.add(SupplementaryOffersPagerFragment.newInstance(offerPosition, getTabName(j), response.data!!.sms!!.offers!!))

                } else if (getString(R.string.supplementary_offers_call_tab_title).equals(getTabName(j), true) && response.data!!.call != null && response.data!!.call!!.offers != null) {
                    val offerPosition = findOfferPositionFromNotification(actionIdFromServer, response.data!!.call!!.offers as ArrayList<SupplementaryOffer?>)
                    if (offerPosition != -1) {
                        foundOfferPosition = 0
                    }
                    Logger.logError("pacClick", "calls populated", screenTag, "initViewPager")
                    fragmentList.add(SupplementaryOffersPagerFragment.newInstance(offerPosition, getTabName(j), response.data!!.call!!.offers!!))

                } else if (getString(R.string.supplementary_offers_hybrid_tab_title).equals(getTabName(j), true) && response.data!!.hybrid != null && response.data!!.hybrid!!.offers != null) {
                    val offerPosition = findOfferPositionFromNotification(actionIdFromServer, response.data!!.hybrid!!.offers as ArrayList<SupplementaryOffer?>)
                    if (offerPosition != -1) {
                        foundOfferPosition = 0
                    }
                    Logger.logError("pacClick", "hybrid populated", screenTag, "initViewPager")
                    fragmentList.add(SupplementaryOffersPagerFragment.newInstance(offerPosition, getTabName(j), response.data!!.hybrid!!.offers!! as List<SupplementaryOffer>))

                } else if (getString(R.string.supplementary_offers_roaming_tab_title).equals(getTabName(j), true) && response.data!!.roaming != null && response.data!!.roaming!!.offers != null) {
                    Logger.logError("pacClick", "roaming populated", screenTag, "initViewPager")
                    // Roaming gets its own page type, built from the whole roaming category, with
                    // no offer position.
                    fragmentList.add(SupplementaryRoamingFragment.newInstance(response.data!!.roaming!!))
                }
            }
        }
        // A new adapter on every call replaces whatever pages were shown before.
        pagerAdapter = RefreshableFragmentListPagerAdapter(this@SupplementaryOffersActivity.supportFragmentManager, fragmentList)

        mainViewPager.adapter = pagerAdapter
        // Both conditions hold only when an id came in and was found in the internet, sms, call or
        // hybrid list, and then tabIndex becomes 0.
        if (foundOfferPosition != -1 && actionIdFromServer.isNotNullOrEmpty()) {
            // The foundOfferPosition is considered as tabindex to go to the specific tab
            tabIndex = foundOfferPosition
        }
        // With no pages, the pager keeps its current item.
        if (fragmentList.isNotEmpty()) {
            mainViewPager.setCurrentItem(tabIndex)
        }
    }

    /**
     * Hides the tabs and the pager and shows the no-results view; showContent reverses all three.
     */
    private fun showEmptyState() {
        layoutNoResults.visibility = View.VISIBLE
        tabLayout.visibility = View.GONE
        mainViewPager.visibility = View.GONE
    }

    private fun showContent() {
        layoutNoResults.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        mainViewPager.visibility = View.VISIBLE
    }

    /**
     * show filter dialog if the filters data is available
     *
     */
    private fun showFilterDialog() {
        // Nothing happens before the first response has arrived.
        if (supplementaryResponse == null) return
        offerFilters = null
        // Filters are offered only when the current page is the internet tab and that category's
        // filters include a non-null app list. Every other case ends with the no-filter note.
        if (supplementaryResponse!!.data!!.internet != null && supplementaryResponse!!.data!!.internet!!.filters != null && supplementaryResponse!!.data!!.internet!!.filters!!.app != null && getString(R.string.supplementary_offers_internet_tab_title).equals(
                getTabName(mainViewPager.currentItem), true
            )
        ) {
            offerFilters = supplementaryResponse!!.data!!.internet!!.filters;
            Logger.logError("sizeoffilter", "size:::" + supplementaryResponse!!.data!!.internet!!.filters!!.app!!.size, screenTag, "showFilterAlert");
        }

        if (offerFilters != null) {

            Logger.logError("offerFilter", "notNull", screenTag, "showFilterAlert");

            // The dialog is shown under FILTER_TAG, so that onFilterChanged can find it and
            // dismiss it.
            var dialog = SupplementaryOffersFilterDialog.FACTORY.newInstance(
                offerFilters!!, false
            )
            dialog.show(supportFragmentManager, FILTER_TAG)
        } else {
            Logger.logError("offerFilter", "null", screenTag, "showFilterAlert");

            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_note_title),
                resources.getString(R.string.lbl_no_filter_msg)
            )
        }

    }

    /**
     * Installs this activity's handler for filter changes in EventRegistry. On a change, it passes
     * the chosen ids to the internet page and then closes the filter dialog.
     */
    private fun registerDismissCallback() {
        EventRegistry.setSupplementaryOffersFilterEvents(object : FilterListener {
            override fun onFilterChanged() {
                // The ids are sent only while the internet page is current; on any other page, the
                // dialog is still dismissed.
                if (getString(R.string.supplementary_offers_internet_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    if (AppSession.pendingActionIds.isNotEmpty()) {
                        // Example: pendingActionIds a and b give the token
                        // fromPopupaoffersep42boffersep42. Every id is followed by the separator,
                        // including the last one.
                        val messageBody = StringBuilder()
                        for (i in 0..(AppSession.pendingActionIds.size - 1)) {
                            messageBody.append(AppSession.pendingActionIds[i] as String?).append("offersep42")
                        }

                        val token = "fromPopup" + messageBody.toString()

                        EventRegistry.getOfferFilterInternetListener()?.onToken(token)

                    } else {

                        // With no pending ids, an empty token is sent, so the internet page still
                        // receives a call.
                        EventRegistry.getOfferFilterInternetListener()?.onToken("")
                    }
                }

                // The dialog is found by the tag it was shown with. If it is not attached, nothing
                // is dismissed.
                val currentFrag: Fragment? = supportFragmentManager.findFragmentByTag(FILTER_TAG)
                if (currentFrag != null) {
                    (currentFrag as SupplementaryOffersFilterDialog).dismiss()
                }

            }

        })

    }


    /**
     * register subscription events with api
     */
    private fun registerSubscriptionEvents() {

        // Card taps on the offer pages reach this handler through EventRegistry.
        EventRegistry.setSupplementaryOffersCardAdapterEvents(object : OfferSubscribeListener {
            override fun onSubscribe(
                titleMessage: String,
                offeringId: String,
                offeringName: String,
                actionType: String,
                isBonusEnable: String,
                loyaltyPoints: String,
                loyaltyBonusOnPurchase: String,
            ) {
                if (isFinishing) {
                    return
                }
                Logger.logError(
                    "offerSubscribe",
                    "offername:::$offeringName actionType:::$actionType offeringId:::$offeringId",
                    screenTag,
                    "initSupplementaryOffersCardAdapterEvents",
                )

                // The dialog with balance and points choices opens only when the offer's
                // isBonusEnable is 1 and the session's predefined data also has showBonus set to
                // 1. Any null along that chain falls back to the plain confirmation.
                if (isBonusEnable == "1" && (AppSession.predefinedData != null && AppSession.predefinedData!!.bonus != null && AppSession.predefinedData!!.bonus!!.showBonus != null && AppSession.predefinedData!!.bonus!!.showBonus == "1")) {

                    showBonusBalanceDialog(
                        titleMessage,
                        offeringName,
                        offeringId,
                        actionType,
                        loyaltyPoints,
                        loyaltyBonusOnPurchase
                    )
                } else {

                    showOfferConfirmationPopup(
                        titleMessage,
                        offeringName,
                        offeringId,
                        actionType,
                        loyaltyPoints,
                        loyaltyBonusOnPurchase
                    )
                }

            }
        })

        // Observe failure
        viewModel.surveyErrorResponse.observe(this, Observer { error ->
            handleSubscriptionError(error)
        })

        // Observe success
        viewModel.subscribeResponse.observe(this, Observer {
            if (isFinishing) {
                return@Observer
            }
            // Only a result carrying mySubscriptionsData is handled. Any other result does nothing
            // at all, not even show a message.
            if (it != null && it.data != null && it.data!!.mySubscriptionsData != null) {

                // A non-empty server message goes through showNoteDialog, which may show a survey
                // instead of a plain note.
                if (it?.data!!.message != null && it?.data!!.message.toString().isNotNullOrEmpty()) {
                    showNoteDialog(this@SupplementaryOffersActivity, it?.data!!.message.toString())
                }

                /**
                 * replacing old mysubscription response for latest response
                 * */
                if (AppSession.mySubscriptionResponse != null) {
                    // Only the categories present in the new result overwrite the stored
                    // subscriptions; absent ones keep their old values. Nothing is stored when the
                    // session holds no earlier subscriptions.
                    val currMySubsResponse = AppSession.mySubscriptionResponse!!
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.internet != null) {
                        currMySubsResponse.data!!.internet = it?.data!!.mySubscriptionsData!!.internet
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.sms != null) {
                        currMySubsResponse.data!!.sms = it?.data!!.mySubscriptionsData!!.sms
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.call != null) {
                        currMySubsResponse.data!!.call = it?.data!!.mySubscriptionsData!!.call
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.campaign != null) {
                        currMySubsResponse.data!!.campaign = it?.data!!.mySubscriptionsData!!.campaign
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.hybrid != null) {
                        currMySubsResponse.data!!.hybrid = it?.data!!.mySubscriptionsData!!.hybrid
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.voiceInclusiveOffers != null) {
                        currMySubsResponse.data!!.voiceInclusiveOffers = it?.data!!.mySubscriptionsData!!.voiceInclusiveOffers
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.roaming != null) {
                        currMySubsResponse.data!!.roaming = it?.data!!.mySubscriptionsData!!.roaming
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.smsInclusiveOffers != null) {
                        currMySubsResponse.data!!.smsInclusiveOffers = it?.data!!.mySubscriptionsData!!.smsInclusiveOffers
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.tm != null) {
                        currMySubsResponse.data!!.tm = it?.data!!.mySubscriptionsData!!.tm
                    }
                    if (currMySubsResponse.data != null && it?.data!!.mySubscriptionsData!!.internetInclusiveOffers != null) {
                        currMySubsResponse.data!!.internetInclusiveOffers = it?.data!!.mySubscriptionsData!!.internetInclusiveOffers
                    }

                    AppSession.mySubscriptionResponse = currMySubsResponse
                }

                // Notifies the registered adapter listener, or logs when none is registered, and
                // then requests the offer list again.
                EventRegistry.getCtaEvents()?.onAdapterChanged()
                    ?: Logger.logError("AdapterXu", "listener is null", screenTag, "initSupplementaryOffersCardAdapterEvents")
                loadCustomerOfferings()
            }
        })

        // Observe errors and process them
        viewModel.subscribeErrorResponse.observe(this, Observer<AzerAPIErrorHelperResponse> { error ->
            if (isFinishing) {
                return@Observer
            }
            // Same branching as the load error observer, except that the tabs and the pager stay
            // visible.
            if (!InternetConnectivityChecker.isNetworkAvailable(this@SupplementaryOffersActivity)) {


                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else if (error!!.errorCode == 789) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    error.errorDetail.toString()
                )

            } else if (error.errorCode == 777) {
                // logout here
                performLogout(applicationContext, this@SupplementaryOffersActivity,
                    false, screenTag, "initSupplementaryOffersCardAdapterEventsa34324")

            } else if (error.errorCode == 123) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )

            } else if (error.errorCode == 456) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )

            } else {
                // generalized msg
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@SupplementaryOffersActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )
            }
        })

    }

    /**
     * Handles survey submission errors with the same branches as the subscription error observer,
     * passing the activity itself as both context arguments.
     */
    private fun handleSubscriptionError(error: AzerAPIErrorHelperResponse?) {

        if (!InternetConnectivityChecker.isNetworkAvailable(this@SupplementaryOffersActivity)) {


            PopupDialogs.showSimpleMessageDialog(
                this@SupplementaryOffersActivity,
                this@SupplementaryOffersActivity,
                resources.getString(R.string.popup_note_title),
                resources.getString(R.string.message_no_internet)
            )
        } else if (error!!.errorCode == 789) {
            PopupDialogs.showSimpleMessageDialog(
                this@SupplementaryOffersActivity,
                this@SupplementaryOffersActivity,
                resources.getString(R.string.popup_error_title),
                error.errorDetail.toString()
            )

        } else if (error.errorCode == 777) {
            // logout here
            performLogout(this@SupplementaryOffersActivity, this@SupplementaryOffersActivity,
                false, screenTag, "initSupplementaryOffersCardAdapterEventsa34324")

        } else if (error.errorCode == 123) {
            PopupDialogs.showSimpleMessageDialog(
                this@SupplementaryOffersActivity,
                this@SupplementaryOffersActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )

        } else if (error.errorCode == 456) {
            PopupDialogs.showSimpleMessageDialog(
                this@SupplementaryOffersActivity,
                this@SupplementaryOffersActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )

        } else {
            // generalized msg
            PopupDialogs.showSimpleMessageDialog(
                this@SupplementaryOffersActivity,
                this@SupplementaryOffersActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        }
    }

    /**
     * Wires the tab, toolbar and search input handlers. Page changes are not acted on here;
     * onTabSelected moves the pager itself.
     */
    private fun setupViewListeners() {
        mainViewPager.addOnPageChangeListener(PageChangeListener())
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Closing search first resets the toolbar and makes the filter icon visible. The
                // branches below then set the icons for the new tab, so this order keeps the
                // filter icon hidden outside the internet tab.
                ivSearchClose?.callOnClick()
                // Passing false switches pages without a scroll animation.
                mainViewPager.setCurrentItem(tab!!.position, false)
                if (tab.customView != null) {
                    val tabView: TextView = tab.customView as TextView
                    TextStyles.styleSelectedTabLabel(applicationContext, tabView)
                }
                if (getTabName(tab.position).equals(resources.getString(R.string.supplementary_offers_internet_tab_title), true)) {
                    btnToggleView.visibility = View.VISIBLE
                    btnSearch.visibility = View.VISIBLE
                    ivFilters.visibility = View.VISIBLE

                } else if (getTabName(tab.position).equals(resources.getString(R.string.supplementary_offers_roaming_tab_title), true)) {
                    ivFilters.visibility = View.GONE
                    btnToggleView.visibility = View.GONE
                    btnSearch.visibility = View.GONE
                    // The roaming tab hides all three actions and restarts the location flow every
                    // time it is selected.
                    requestLocationPermission()

                } else {
                    ivFilters.visibility = View.GONE
                    btnToggleView.visibility = View.VISIBLE
                    btnSearch.visibility = View.VISIBLE

                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Restores the normal label style on the tab being left; a tab without a custom
                // view is skipped.
                if (tab != null && tab.customView != null) {
                    val tabView: TextView = tab.customView as TextView
                    TextStyles.styleNormalTabLabel(applicationContext, tabView)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        });


        btnToggleView.setOnClickListener { onToggleViewClicked(it) }
        btnSearch.setOnClickListener { onSearchClicked(it) }
        ivSearchClose.setOnClickListener { onSearchClosed(it) }
        ivToolbarBack.setOnClickListener { onBackClicked(it) }
        ivFilters.setOnClickListener {
            onFilterClicked(it)
        }

        etToolbarSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Every change in the search text logs a search event that carries the current
                // text.
                FirebaseEventLogger.logSearchEvent(SearchEventKeys.category, SearchEventKeys.action, s.toString())
                // Send data here on text change
                if (getString(R.string.supplementary_offers_call_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterCallListener()?.onToken(  s?.toString() ?: "")
                } else if (getString(R.string.supplementary_offers_internet_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterInternetListener()?.onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_sms_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterSmsListener()?.onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_campaign_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterCampaignListener().onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_tm_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterTmListener().onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_hybrid_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterHybridListener().onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_voiceInclusiveOffers_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterVoiceInclusiveListener().onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_internetInclusiveOffers_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterInternetInclusiveListener()?.onToken(s.toString())
                } else if (getString(R.string.supplementary_offers_smsInclusiveOffers_tab_title).equals(getTabName(mainViewPager.currentItem), true)) {
                    EventRegistry.getOfferFilterSmsInclusiveListener().onToken(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


    }

    /**
     * Swaps the title and the action icons for the search field and its close icon; onSearchClosed
     * reverses it.
     */
    private fun onSearchClicked(view: View?) {
        tvCategoryLabel.visibility = View.GONE
        ivSearchClose.visibility = View.VISIBLE
        etToolbarSearchText.visibility = View.VISIBLE
        btnSearch.visibility = View.GONE
        btnToggleView.visibility = View.GONE
        ivFilters.visibility = View.GONE

    }

    private fun onSearchClosed(view: View?) {
        tvCategoryLabel.visibility = View.VISIBLE
        ivSearchClose.visibility = View.GONE
        etToolbarSearchText.visibility = View.GONE
        // Clearing the text passes through the text watcher, which sends the empty text to the
        // current page's listener.
        etToolbarSearchText.setText("")
        etToolbarSearchText.hint = resources.getString(R.string.supplementary_offers_search_hint)
        btnSearch.visibility = View.VISIBLE
        btnToggleView.visibility = View.VISIBLE
        // The filter icon is shown whatever tab is current. onTabSelected sets it again right
        // after it closes search.
        ivFilters.visibility = View.VISIBLE

    }

    /**
     * Copies the launch extras into the redirection fields. Keys that are present but carry empty
     * strings are skipped.
     */
    private fun readIntentExtras() {

        // check intent
        intent?.let {
            if (it.extras != null) {

                if (it.extras!!.containsKey("key.dash.board.intent.data.for.tabs")
                    && it.extras!!.getString("key.dash.board.intent.data.for.tabs")
                        .isNotNullOrEmpty()
                ) {
                    dashboardRedirectionKey =
                        it.extras!!.getString("key.dash.board.intent.data.for.tabs")!!;

                }
                if (it.extras!!.containsKey("notifi.red.irect.key")
                    && it.extras!!.getString("notifi.red.irect.key")
                        .isNotNullOrEmpty()
                ) {
                    actionIdFromServer =
                        it.extras!!.getString("notifi.red.irect.key")!!;

                }
                // A dynamic link offering id replaces a notification id. The dynamic link tab name
                // is read only when no such offering id came in.
                if (it.extras!!.containsKey("dynamic_link_offering.id.data")
                    && it.extras!!.getString("dynamic_link_offering.id.data")
                        .isNotNullOrEmpty()
                ) {
                    actionIdFromServer =
                        it.extras!!.getString("dynamic_link_offering.id.data")!!;

                } else if (it.extras!!.containsKey("dynamic_link_tab_name.data")
                    && it.extras!!.getString("dynamic_link_tab_name.data")
                        .isNotNullOrEmpty()
                ) {
                    dashboardRedirectionKey =
                        it.extras!!.getString("dynamic_link_tab_name.data")!!;

                }
                // Read whenever the key exists. getInt yields 0 when the stored value is not an
                // int.
                if (it.extras!!.containsKey("key.dash.board.intent.data.for.tabs.mysubscription")) {
                    readintent_mySubscriptionTabIndex =
                        it.extras!!.getInt("key.dash.board.intent.data.for.tabs.mysubscription", 0)
                }
            }
        }

        Logger.logError("DYNAMIC_LINK_TAG", "" +
                "actionIdFromServer = $actionIdFromServer" + "dashboardRedirectionKey = $dashboardRedirectionKey", screenTag, "getIntentBundleExtras")
    }

    private fun onFilterClicked(view: View?) {
        showFilterDialog()
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Flips the shared EventRegistry.pageIndex between 1 and 0, together with its icon, then
     * rebuilds tabs and pages from the current response so that new pages are created after the
     * flag has changed.
     */
    private fun onToggleViewClicked(view: View?) {
        if (EventRegistry.pageIndex == 1) {
            EventRegistry.pageIndex = 0
            btnToggleView.setImageResource(R.drawable.ic_window)
        } else {
            EventRegistry.pageIndex = 1
            btnToggleView.setImageResource(R.drawable.ic_packages_vertical)
        }

        if (supplementaryResponse != null) {
            setupTabs(supplementaryResponse!!)
            populateViewPager(supplementaryResponse!!)
        }

    }

    /**
     * collects the roaming offers that cover the detected country and opens the roaming countries screen
     */
    private fun openRoamingCountries() {
        var flag: String = ""
        // The session list is cleared first, so when the next screen opens it holds only the
        // matches for this country.
        AppSession.supplementaryOffers.clear()

        // Reads the saved copy rather than supplementaryResponse, and expects that copy to contain
        // a roaming category with an offers list.
        val roaming = getSupplementaryOffers().data!!.roaming!!

        for (i in roaming.offers!!.indices) {
            // Null offers, and offers with no country list, are skipped.
            if (roaming.offers!![i] == null || roaming.offers!![i]!!.details == null || roaming.offers!![i]!!.details!!.roamingDetails == null || roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList.isNullOrEmpty()) {
                Logger.logError("countryX12", "nullll:::", screenTag, "gotoRoamingActivity")
                continue
            }
            for (j in roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!!.indices) {
                val element = roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!
                // A country matches when its flag equals selectedCountryId, ignoring case. An
                // offer is added once for each matching entry, and the flag and name of the last
                // match are the ones passed on.
                if (element.flag != null && selectedCountryId.equals(roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!.flag, true)
                ) {
                    flag = roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!.flag!!
                    selectedCountryName =  roaming.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!.countryName!!
                    AppSession.supplementaryOffers.add(roaming.offers!![i]!!)
                }
                
            }
        }

        val bundle = Bundle()
        bundle.putString("selected.country.name.roaming", selectedCountryName)
        bundle.putString("selected.country.flag.roaming", flag)
        if (roaming.filters != null) {
            bundle.putParcelable("selected.country.filters.roaming.filters", roaming.filters)
        }

        // The roaming screen opens only when at least one offer covers the country.
        if (AppSession.supplementaryOffers.size > 0) {
            RoamingCountryActivity.start(this, bundle)
        }
    }

    /**
     * Any update from any registered provider resolves the country at once.
     */
    override fun onLocationChanged(location: Location) {
        currentLocation = location
        onLocationResolved()
    }

    private fun onLocationResolved() {


        // The current fix is geocoded twice, once for the country name and once for its id, which
        // openRoamingCountries matches against flags.
        val x = GeocodeListBuilder.getCountryName(
            this@SupplementaryOffersActivity,
            currentLocation!!.latitude, currentLocation!!.longitude
        )
        val y = GeocodeListBuilder.getCountryId(
            this@SupplementaryOffersActivity,
            currentLocation!!.latitude, currentLocation!!.longitude
        )

        // Outside the default country, the roaming toggle is set active and the selection is
        // stored. The roaming screen opens only when the name differs, ignoring case, from the one
        // stored last. Example: with country A stored and a fix in A, nothing opens; a fix in B
        // stores B and opens the screen.
        if (!x.equals(defaultCountry, true)) {
            ToggleState.setActive(true)
            selectedCountryName = x
            selectedCountryId = y
            // countryName is the fallback value when nothing has been stored yet.
            if (!ProjectApplication.instance.localStorage.getString(
                    ProjectApplication.instance.localStorage.roamingCountryKey, "countryName"
                ).equals(x, true)
            ) {
                ProjectApplication.instance.localStorage.putString(
                    ProjectApplication.instance.localStorage.roamingCountryKey,
                    x
                )
                openRoamingCountries()
            }
        }
        // Updates stop after the first resolved fix, whether or not a new country was found, so
        // each location request yields at most one resolution from updates.
        locationManager!!.removeUpdates(this) // stop updates
    }

    /**
     * Code 101 is the request code that requestLocationPermission uses.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {
                // A denial, or an empty result, opens this app's system settings page instead of
                // asking again.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true

                    requestLocation()
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)

                }
            }
            else -> {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onResume() {
        super.onResume()
        // Retries location after the user returns from the location settings or the permission
        // popup. The flag is cleared whether or not the retry finds the permission granted.
        if (isLocationPending) {
            requestLocation()
            isLocationPending = false
        }
    }
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    /**
     * Sends the customer's offering id and brand name from the session; each one is empty when the
     * session has no customer or no value for it.
     */
    private fun loadCustomerOfferings() {

        var offeringId: String = ""
        var brandName: String = ""
        if (AppSession.customerData != null) {
            offeringId = if (AppSession.customerData!!.offeringId.isNotNullOrEmpty()) AppSession.customerData!!.offeringId!! else ""
            brandName = if (AppSession.customerData!!.brandName.isNotNullOrEmpty()) AppSession.customerData!!.brandName!! else ""
        }

        viewModel.requestSupplementaryOffers(offeringId, brandName)


    }

    /**
     * Prefers the network provider, then GPS, and with neither enabled offers the location
     * settings screen. Both provider branches return silently when neither fine nor coarse
     * location permission is held.
     */
    private fun requestLocation() {
        Logger.logError("location_", "getting location", screenTag, "getLocation")

        locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGPSEnabled = locationManager!!
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            currentLocation = null
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }


            // Network updates are requested every 1000 ms with no minimum distance. A known last
            // network fix is used at once; otherwise GPS updates every 100 ms are added as well.
            locationManager!!.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1000L, 0f,
                this
            )
            if (locationManager != null) {
                currentLocation = locationManager!!
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (currentLocation != null) {
                    onLocationResolved()
                } else {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        100L, 0f, this
                    )
                }

            }
        } else if (isGPSEnabled) {
            currentLocation = null
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }


            // In the GPS branch, passive updates are registered first, then the last GPS fix is
            // tried, and GPS updates are added only when there is no such fix.
            locationManager!!.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER, 100L,
                0f, this
            )
            if (locationManager != null) {
                currentLocation = locationManager!!
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (currentLocation != null) {
                    onLocationResolved()
                } else {
                    locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        100L,
                        0f,
                        this
                    )
                }
            }
        } else {
            showConfirmationPopup(
                getString(R.string.location_permission),
                getString(R.string.enable_gps)
            
            ) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                // Marked pending so that onResume calls this method again after the settings
                // screen.
                isLocationPending = true
            }
        }
    }

    /**
     * find the offer based on offer id and return the position of the offer
     */
    private fun findOfferPositionFromNotification(offeringId: String, offersList: ArrayList<SupplementaryOffer?>?): Int {
        // Returns the index of the first offer whose header offeringId equals the id exactly. It
        // returns -1 for an empty id, a null or empty list, no match, or any exception. Example:
        // entries A, one without a header, and B, searched for B, give 2.
        var foundPosition = -1
        try {
            if (offeringId.isNotNullOrEmpty() && offersList != null && offersList.isNotEmpty()) {
                for (i in offersList.indices) {
                    if (offersList[i] == null || offersList[i]!!.header == null || !offersList[i]!!.header!!.offeringId.isNotNullOrEmpty()) continue
                    if (offersList[i]!!.header!!.offeringId == offeringId) {
                        foundPosition = i
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError("Packages", "error:::$e", "PackagesActivity", "findOfferIdAfterRedirectingFromNotifications")
        }

        Logger.logError("DYNAMIC_LINK_TAG", "foundOfferPosFromNotification = $foundPosition", screenTag, "findOfferIdAfterRedirectingFromNotifications"
        )

        return foundPosition
    }

    /**
     * returns the tab index of the category holding the given offer, a later category overriding an earlier one
     */
    private fun findTabIndexForOffer(actionIdFromServer: String, response: SupplementaryResponse): Int {
        // Checks call, internet, sms and hybrid in that order, and a later match overwrites an
        // earlier one; roaming is never checked. Example: an id found in both internet and sms
        // gives the sms tab's index. A call match keeps 0, the call tab's position whenever call
        // offers exist.
        var foundTabIndex: Int = 0

        if (response.data!!.call != null && !response.data!!.call!!.offers.isNullOrEmpty() && isAnyOfferIdTabMatched(actionIdFromServer, response.data!!.call!!.offers!!)) {
            foundTabIndex = 0
        }
        if (response.data!!.internet != null && !response.data!!.internet!!.offers.isNullOrEmpty() && isAnyOfferIdTabMatched(actionIdFromServer, response.data!!.internet!!.offers!!)) {
            foundTabIndex = tabIndexOf(R.string.supplementary_offers_internet_tab_title)
        }
        if (response.data!!.sms != null && !response.data!!.sms!!.offers.isNullOrEmpty() && isAnyOfferIdTabMatched(actionIdFromServer, response.data!!.sms!!.offers!!)) {
            foundTabIndex = tabIndexOf(R.string.supplementary_offers_sms_tab_title)
        }
        if (response.data!!.hybrid != null && !response.data!!.hybrid!!.offers.isNullOrEmpty() && isAnyOfferIdTabMatched(actionIdFromServer, response.data!!.hybrid!!.offers!!)) {
            foundTabIndex = tabIndexOf(R.string.supplementary_offers_hybrid_tab_title)
        }


        return foundTabIndex
    }

    /**
     * Compares ids exactly. An offer without a header, or with an empty id, never matches.
     */
    private fun isAnyOfferIdTabMatched(offerId: String, offersList: List<SupplementaryOffer?>): Boolean {
        for (i in offersList.indices) {
            if (offersList[i]!!.header != null && offersList[i]!!.header!!.offeringId.isNotNullOrEmpty() && offersList[i]!!.header!!.offeringId == offerId) {
                return true
            }
        }
        return false
    }

    /**
     * Asks the user to confirm a plain subscription. The transparent window background leaves only
     * the inflated layout visible.
     */
    @SuppressLint("InflateParams")
    private fun showOfferConfirmationPopup(m1: String, m2: String, offeringId: String, actionType: String, lPoints: String, loyaltyOnPurchase: String) {
        if (isFinishing) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)

        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        val popupTitle: TextView = dialogView.findViewById(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.setText(m1)

        val btnPopup: Button = dialogView.findViewById(R.id.yesButton)
        btnPopup.typeface = TextStyles.getSelectedTypeface()

        val btnPopup2: Button = dialogView.findViewById(R.id.noButton)
        btnPopup2.typeface = TextStyles.getSelectedTypeface()
        // Button labels are set for en, az and ru; any other language keeps the texts from the
        // layout.
        if (ProjectApplication.localeManager.getLanguage() == "en") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "No"
        }
        if (ProjectApplication.localeManager.getLanguage() == "az") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "Xeyr"
        }
        if (ProjectApplication.localeManager.getLanguage() == "ru") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "Нет"
        }

        btnPopup.setOnClickListener {
            alertDialog.dismiss()
            // The last argument, 0, is the same value the bonus dialog sends for its balance
            // choice; for points it sends 1.
            viewModel.subscribeToSupplementaryOffer(m2, offeringId, actionType, lPoints, loyaltyOnPurchase, "0")

        }
        btnPopup2.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * General yes/no popup. onOkClick runs after the dialog is dismissed, No only closes it, and
     * nothing is shown while the activity is finishing.
     */
    private fun showConfirmationPopup(title: String, message: String, onOkClick: () -> Unit) {
        if (isFinishing) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.confirmation_popup, null)

        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        val popupTitle: TextView = dialogView.findViewById(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.setText(title)

        val popupMessage: TextView = dialogView.findViewById(R.id.popupMessage)
        popupMessage.typeface = TextStyles.getNormalTypeface()
        popupMessage.setText(message)

        val btnPopup: Button = dialogView.findViewById(R.id.yesButton)
        btnPopup.typeface = TextStyles.getSelectedTypeface()

        val btnPopup2: Button = dialogView.findViewById(R.id.noButton)
        btnPopup2.typeface = TextStyles.getSelectedTypeface()
        if (ProjectApplication.localeManager.getLanguage() == "en") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "No"
        }
        if (ProjectApplication.localeManager.getLanguage() == "az") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "Xeyr"
        }
        if (ProjectApplication.localeManager.getLanguage() == "ru") {
            btnPopup.text = getString(R.string.popup_text_update_ok)
            btnPopup2.text = "Нет"
        }

        btnPopup.setOnClickListener {
            alertDialog.dismiss()
            onOkClick()
        }
        btnPopup2.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Offers a choice of balance, points or cancel. Balance sends 0 and points sends 1 as the last
     * subscription argument, and the other values are passed through unchanged.
     */
    private fun showBonusBalanceDialog(m1: String, m2: String, offeringId: String, actionType: String, lPoints: String, loyaltyOnPurchase: String) {
        if (isFinishing) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@SupplementaryOffersActivity)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_bonus_balance_select, null)

        builder.setView(dialogView)

        val alertDialog = builder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
        val popupTitle: TextView = dialogView.findViewById(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.setText(m1)

        val useBalance: TextView = dialogView.findViewById(R.id.useBalance)
        useBalance.typeface = TextStyles.getSelectedTypeface()

        val usePoints: TextView = dialogView.findViewById(R.id.usePoints)
        usePoints.typeface = TextStyles.getSelectedTypeface()

        val cancel: TextView = dialogView.findViewById(R.id.cancel)
        cancel.typeface = TextStyles.getSelectedTypeface()

        useBalance.setOnClickListener {
            alertDialog.dismiss()
            viewModel.subscribeToSupplementaryOffer(m2, offeringId, actionType, lPoints, loyaltyOnPurchase, "0")
        }
        usePoints.setOnClickListener {
            alertDialog.dismiss()
            viewModel.subscribeToSupplementaryOffer(m2, offeringId, actionType, lPoints, loyaltyOnPurchase, "1")
        }
        cancel.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * shows survey dialog if the survey/question is available otherwise it shows simple popsup.
     */
    private fun showNoteDialog(context: Context, message: String) {

        // surveyDisplayedCount starts as the stored count plus one. Example: a stored 2 gives 3,
        // which is saved when no survey with questions is shown; showing such a survey saves 0
        // instead.
        var surveyDisplayedCount = 0
        var surveyDialog: SurveyDialog? = null
        val prefs = SecurePreferences(this)
        surveyDisplayedCount = prefs.getInt("key.bundle.page") + 1
        // The bundle survey is looked up from the session; with no survey data, the plain note is
        // shown.
        val surveys = AppSession.inAppSurvey?.data?.findSurvey("bundle")

        if (surveys != null) {
            // The callback reads surveyDialog only when it runs, after the assignment here, so it
            // can close the dialog that raised it.
            surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                override fun onSurveyUploaded(
                    uploadSurvey: UploadSurvey, onTransactionComplete: String,
                    callback: SurveyCompletionCallback?,
                ) {
                    // Submits through the view model with the caller's completion callback, then
                    // closes the survey if it is still showing.
                    viewModel.submitSurvey(
                        this@SupplementaryOffersActivity,
                        uploadSurvey, onTransactionComplete, callback
                    )
                    val alertDialog: Dialog? = surveyDialog
                    if (alertDialog != null) {
                        if (alertDialog.isShowing) {
                            alertDialog.dismiss()
                        }
                    }
                }
            })

            // Open the survey only if it has questions
            if (surveys.questions != null) {
                // reset count to zero if  survey pops up
                surveyDisplayedCount = 0
                // A survey without questions falls back to the plain note, and the count then
                // keeps its incremented value.
                surveyDialog.showWithMessage(
                    surveys, resources.getString(R.string.popup_note_title), message
                )
            } else {

                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.popup_note_title),
                    message
                )
            }
        } else {

            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_note_title),
                message
            )
        }
        // save the count now
        prefs.putInt("key.bundle.page", surveyDisplayedCount)
    }

    /**
     * Returns an empty string for any index outside tabNames. That is what stops the extra pass in
     * populateViewPager and makes lookups fail to match.
     */
    private fun getTabName(index: Int): String {
        var tabNameTmp = ""
        try {
            tabNameTmp = tabNames[index]
        } catch (e: Exception) {
        }

        return tabNameTmp
    }


    private fun tabIndexOf(titleResId: Int): Int {
        // A missing title gives 0 instead of -1. Example: with tabs call, internet and roaming,
        // the sms title gives 0 and the internet title gives 1.
        return tabNames.indexOf(getString(titleResId)).coerceAtLeast(0)
    }

    override fun onDestroy() {
        // Stops location updates so the location manager no longer calls this activity.
        locationManager?.removeUpdates(this)
        super.onDestroy()
    }

    /**
     * Clears offers kept in the session from an earlier roaming search.
     */
    private fun clearSelectedOffers() {
        AppSession.supplementaryOffers.clear()
    }

    private fun clearTabs() {
        if (tabLayout != null) {
            tabLayout.removeAllTabs()
        }
    }

    /**
     * Only fine location is checked here. Without it, an explanatory popup is shown whose OK asks
     * for permission with code 101, and the pending flag is set at once, before the user answers.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showConfirmationPopup(
                getString(R.string.permission_required),
                getString(R.string.enable_location)

            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    101
                )
            }
            isLocationPending = true
        } else {
            requestLocation()
        }
    }

    /**
     * Page events are received and ignored; tab styling and toolbar state follow onTabSelected
     * instead.
     */
    private class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

}

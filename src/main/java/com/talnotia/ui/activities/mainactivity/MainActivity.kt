package com.talnotia.ui.activities.mainactivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ManageAccountAdapter
import app.callback.CustomerDataCallback
import app.callback.ErrorMessageCallback
import app.callback.LogoutCallback
import app.callback.ScreenStateListener
import app.callback.SelectionCallback
import app.databinding.DrawerBinding
import app.dialog.PopupDialogs
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.menu.VerticalMenuItemView
import app.session.AppSession
import app.util.ActionCallback
import app.util.EventRegistry
import app.util.Logger
import app.util.MenuExtractor
import app.util.RateUsPrefs
import app.util.SessionManager
import app.util.buildBonusMenu
import app.util.buildPromoMenu
import app.util.buildServicesMenu
import app.util.getCustomerData
import app.util.getFcmResponse
import app.util.getLoginAppResume
import app.util.getUserAccounts
import app.util.logout
import app.util.saveCustomerData
import app.util.saveFcmResponse
import app.util.saveHomePageResponse
import app.util.saveLoginAppResume
import app.util.saveMenu
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.nar.ecare.R
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.api.pojo.response.menuresponse.MenuResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.manageaccount.ManageAccountActivity
import com.talnotia.ui.activities.userprofile.UserProfileActivity
import strings.StringUtils

/**
 * The main screen: an action bar, the tab fragments above a tab bar, and a drawer built from the
 * vertical menu of menus/getappmenu. Every tab fragment shares this screen's MainViewModel; this
 * screen makes the opening calls, forwards the view model's replies to the callbacks the fragments
 * register in EventRegistry, and registers the listeners the fragments and the drawer rows call.
 */
class MainActivity : BaseActivity<DrawerBinding, MainViewModelFactory, MainViewModel>() {

    companion object {
        private const val KEY_BUNDLE_DATA = "bundle.data.key"
        private const val KEY_SCREEN = "bundle.screen.key"

        /** The bundle data that asks for an app resume before anything else is loaded. */
        const val CALL_APP_RESUME = "bundle.data.call.appresume"

        /** The screen key that opens the tariffs tab on AppSession.actionId. */
        const val SCREEN_TARIFFS = "X1289Y"

        // The tabs, named by the identifiers of their entries in the horizontal menu.
        const val TAB_DASHBOARD = "dashboard"
        const val TAB_TARIFFS = "tariffs"
        const val TAB_INTERNET = "internet"
        const val TAB_SERVICES = "services"
        const val TAB_MY_ACCOUNT = "myaccount"
        const val TAB_TOPUP = "topup"

        private val TABS = listOf(TAB_DASHBOARD, TAB_TARIFFS, TAB_INTERNET, TAB_SERVICES, TAB_MY_ACCOUNT, TAB_TOPUP)

        /**
         * Opens the main screen as the only screen of a new task. With CALL_APP_RESUME the stored
         * session is resumed on the server first.
         */
        fun startWithBundle(context: Context, data: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_BUNDLE_DATA, data)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Makes a stored account the session's customer and opens the main screen for it, resumed
         * on the server, in place of [activity].
         */
        fun switchAccount(activity: Activity, customer: CustomerData) {
            AppSession.customerData = customer
            saveCustomerData(customer)
            startWithBundle(activity, CALL_APP_RESUME)
            activity.finish()
        }

        /**
         * Opens the main screen on the screen named by actionId; SCREEN_TARIFFS opens the tariffs
         * tab on the offering stored in AppSession.actionId.
         */
        fun openScreen(context: Context, actionId: String) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(KEY_SCREEN, actionId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    private val logTag = "MainActivity"

    private var currentTab = TAB_DASHBOARD
    private var startTab = TAB_DASHBOARD
    private var homePageRequested = false

    // One-shot arguments for the tariffs tab: the offering a notification or the dashboard named.
    private var tariffActionId = ""
    private var tariffOfferingId = ""

    private lateinit var tabLayout: TabLayout

    override fun getLayoutId(): Int = R.layout.layout_activity_main

    override fun getViewModelFactory(): MainViewModelFactory = MainProvider.createFactory()

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * Listeners and observers come first, so no reply is missed. With an app resume asked for, the
     * opening calls and the first tab wait for its reply.
     */
    override fun init() {
        registerEvents()
        observeViewModel()
        setupActionBar()
        setupTabs()

        if (intent.getStringExtra(KEY_SCREEN) == SCREEN_TARIFFS) {
            startTab = TAB_TARIFFS
            tariffActionId = AppSession.actionId
        }

        if (intent.getStringExtra(KEY_BUNDLE_DATA) == CALL_APP_RESUME) {
            val customer = getCustomerData()
            viewModel.requestAppResume(customer.customerId ?: "", customer.entityId ?: "")
        } else {
            restoreSession()
            onSessionReady()
        }
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    // ************************************************************ Session and opening calls

    /**
     * A screen opened after the session was reset (a notification, a back press) takes the
     * customer saved on the device.
     */
    private fun restoreSession() {
        if (AppSession.customerData == null) {
            val customer = getCustomerData()
            if (StringUtils.isValid(customer.msisdn)) {
                AppSession.customerData = customer
            }
        }
        if (AppSession.predefinedData == null) {
            try {
                AppSession.predefinedData = getLoginAppResume().data.predefinedData
            } catch (e: Exception) {
                // Nothing was saved yet: the screens read the defaults.
                Logger.logError("session", "no saved login:::$e", logTag, "restoreSession")
            }
        }
    }

    /**
     * Keeps the resumed session as a login keeps it: the reply, the customer on the device and in
     * AppSession, and the terms text.
     */
    private fun saveSession(response: LoginAppResumeResponse) {
        saveLoginAppResume(response)
        AppSession.customerData = response.data.customerData
        AppSession.predefinedData = response.data.predefinedData
        saveCustomerData(response.data.customerData)
        val terms = response.data.predefinedData?.tnc?.content
        if (StringUtils.isValid(terms)) {
            AppSession.userEmail = terms
        }
    }

    private fun onSessionReady() {
        updateTabIcons()
        buildAccounts()
        requestOnOpening()
        selectTab(startTab)
    }

    /**
     * The calls the main screen makes on opening, all with the session's customer.
     */
    private fun requestOnOpening() {
        val customer: CustomerData = AppSession.customerData ?: getCustomerData()
        viewModel.requestMenus(customer.msisdn ?: "", customer.offeringName ?: "")
        homePageRequested = true
        viewModel.requestHomePage(false)
        viewModel.requestNotificationsCount()
        viewModel.requestRateUs(customer.entityId ?: "")
        viewModel.observeInAppSurvey()
        viewModel.requestRequestHelpSettings()
        sendFcmToken(customer)
    }

    /**
     * Sends the push token with the push settings last saved (tone and enabled when none were).
     * The token comes from Firebase, which answers later or not at all.
     */
    private fun sendFcmToken(customer: CustomerData) {
        var ringingStatus = "tone"
        var isEnable = "1"
        try {
            val saved = getFcmResponse().data
            if (StringUtils.isValid(saved.ringingStatus)) ringingStatus = saved.ringingStatus!!
            if (StringUtils.isValid(saved.isEnable)) isEnable = saved.isEnable!!
        } catch (e: Exception) {
            Logger.logError("FCM", "no saved push settings:::$e", logTag, "sendFcmToken")
        }
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                if (!isFinishing && StringUtils.isValid(token)) {
                    viewModel.sendFCMToken(
                        token, ringingStatus, isEnable, "login", customer.msisdn ?: "", true,
                        customer.subscriberType ?: "", customer.brandName ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Logger.logError("FCM", "token unavailable:::$e", logTag, "sendFcmToken")
        }
    }

    // ************************************************************ View model replies

    private fun observeViewModel() {
        viewModel.loginResumeSuccess.observe(this, Observer { response ->
            saveSession(response)
            onSessionReady()
        })
        viewModel.loginResumeError.observe(this, Observer { error ->
            showError(error)
            // Unless the session expired, the screen goes on with the session on the device.
            if (error.errorCode != 777) {
                restoreSession()
                onSessionReady()
            }
        })

        viewModel.menuSuccess.observe(this, Observer { response -> onMenus(response) })
        viewModel.menuBackgroundSuccess.observe(this, Observer { response -> onMenus(response) })
        viewModel.menuError.observe(this, Observer { error ->
            hideLoading()
            showError(error)
        })

        viewModel.homePageSuccess.observe(this, Observer { response ->
            saveHomePageResponse(response)
            AppSession.homePageResponse = response
            AppSession.isHomeLoaded = true
            EventRegistry.getHomePageResponseEvents()?.onHomePageLoaded(response)
        })
        viewModel.homePageSilentSuccess.observe(this, Observer { response ->
            if (response?.data != null) {
                saveHomePageResponse(response)
                AppSession.homePageResponse = response
                EventRegistry.getHomePageResponseEvents()?.onHomePageLoaded(response)
            }
        })
        viewModel.homePageError.observe(this, Observer { error ->
            EventRegistry.getHomePageResponseEvents()?.onLoading()
            showError(error)
        })

        viewModel.tariffsSuccess.observe(this, Observer { response ->
            EventRegistry.getTariffsResponseEvents().onTariffsLoaded(response)
            EventRegistry.getTariffsResponseEvents().onTariffsFinish()
        })
        viewModel.tariffsSilentSuccess.observe(this, Observer { response ->
            if (response?.data != null) {
                EventRegistry.getTariffsResponseEvents().onTariffsUpdated(response)
                EventRegistry.getTariffsResponseEvents().onTariffsFinish()
            }
        })
        viewModel.tariffsError.observe(this, Observer { error -> showError(error) })
        // After a tariff change the dashboard and the tariff cards are loaded again.
        viewModel.tariffSubscribeSuccess.observe(this, Observer {
            viewModel.requestHomePage(true)
            viewModel.requestTariffsSilently()
        })

        viewModel.internetPacks.observe(this, Observer { response ->
            EventRegistry.getBillingEvents()?.onPacksLoaded(response)
        })
        viewModel.internetError.observe(this, Observer { error ->
            EventRegistry.getBillingEvents()?.onPacksEmpty()
            showError(error)
        })

        viewModel.supplementarySubscribeSuccess.observe(this, Observer { response ->
            if (response != null) {
                EventRegistry.getPaymentEvents()?.onSubscribed(response)
            }
        })
        viewModel.supplementarySubscribeError.observe(this, Observer { error -> showError(error) })

        viewModel.surveyError.observe(this, Observer { error -> showError(error) })
        viewModel.rateUsError.observe(this, Observer { error ->
            Logger.logError("survey", "surveys not loaded:::${error.errorDetail}", logTag, "observeViewModel")
        })

        viewModel.notificationsCount.observe(this, Observer { count -> showNotificationsCount(count) })
        viewModel.badgeCount.observe(this, Observer { count -> showNotificationsCount(count) })

        viewModel.rateUsValue.observe(this, Observer { value ->
            if (StringUtils.isValid(value)) {
                AppSession.rateUsAndroid = value
            }
        })
        viewModel.rateUsBeforeRedirect.observe(this, Observer {
            val storeIntent = viewModel.buildViewIntent()
            if (storeIntent != null) {
                startActivity(storeIntent)
            }
        })

        viewModel.fcmTokenResponse.observe(this, Observer { response ->
            if (response?.data != null) {
                saveFcmResponse(response)
            }
        })

        viewModel.logoutSuccess.observe(this, Observer {
            logout(applicationContext, this, false, logTag, "logoutSuccess")
        })
        viewModel.logoutError.observe(this, Observer { error -> showError(error) })
    }

    /**
     * Error codes of MainViewModel: 777 is an expired session (log out), 789 carries the server's
     * text, anything else shows the generic message.
     */
    private fun showError(error: AzerAPIErrorHelperResponse?) {
        if (error == null || isFinishing) return
        when (error.errorCode) {
            777 -> logout(applicationContext, this, false, logTag, "showError")
            789 -> showMessage(
                if (StringUtils.isValid(error.errorDetail)) error.errorDetail!!
                else getString(R.string.server_stopped_responding_please_try_again)
            )
            else -> showMessage(getString(R.string.server_stopped_responding_please_try_again))
        }
    }

    // ************************************************************ Listeners the screens call

    private fun registerEvents() {
        // The drawer rows report their menu key.
        EventRegistry.setVerticalMenuClickListener(object : SelectionCallback {
            override fun onSelected(screenName: String) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                openDrawerScreen(screenName)
            }
        })

        // The tabs tell the action bar when they attach, resume or change.
        EventRegistry.setActionBarEvents(object : ScreenStateListener {
            override fun resetScreen() = updateActionBar()
            override fun onScreenResumed() = updateActionBar()
            override fun onFragmentAttached() = updateActionBar()
            override fun notifyScreenState() = updateActionBar()
            override fun updateActionBar() = this@MainActivity.updateActionBar()
        })

        // The dashboard names the offering whose tariff is to be shown.
        EventRegistry.setTariffRedirectionEvents(object : ErrorMessageCallback {
            override fun onErrorMessage(message: String) {
                tariffOfferingId = message
                selectTab(TAB_TARIFFS)
            }
        })

        // The dashboard asks for the rate-us prompt.
        EventRegistry.setRateUsOfflineEvents(object : LogoutCallback {
            override fun onRateUsOfflineEventListener() {
                showRateUs()
            }
        })
    }

    /**
     * Asks once per device; accepting asks the server first, then opens the store page.
     */
    private fun showRateUs() {
        if (RateUsPrefs.isRateUsDialogShown()) return
        PopupDialogs.showConfirmationDialog(this, this, getString(R.string.popup_note_title),
            getString(R.string.main_rate_us_message), object : ActionCallback {
                override fun onAction() {
                    ProjectApplication.localStorage.putBoolean(
                        ProjectApplication.localStorage.rateUsShownKey(), true
                    )
                    viewModel.requestRateUsBeforeRedirect()
                }
            })
    }

    // ************************************************************ Drawer

    /**
     * Each drawer key opens its screen.
     */
    private fun openDrawerScreen(key: String) {
        when (key) {
            "notifications" -> com.talnotia.ui.activities.notification.NotificationActivity.start(this)
            "store_locator" -> com.talnotia.ui.activities.storelocator.StoreLocatorActivity.start(this)
            "faq" -> com.talnotia.ui.activities.faq.FaqActivity.start(this)
            "tutorial_and_faqs" -> com.talnotia.ui.activities.tutorials.TutorialsActivity.start(this)
            "contact_us" -> com.talnotia.ui.activities.contactus.ContactUsActivity.startActivity(this)
            "terms_and_conditions" -> com.talnotia.ui.activities.termsandconditions.TermsAndConditionsActivity.start(this)
            "live_chat" -> startActivity(Intent(this, com.talnotia.ui.activities.livechat.LiveChatActivity::class.java))
            "settings" -> startActivity(Intent(this, com.talnotia.ui.activities.settings.SettingsActivity::class.java))
            "logout", "logOutDefault" -> viewModel.requestLogout()
            else -> Logger.logError("drawer", "unknown key:::$key", logTag, "openDrawerScreen")
        }
    }

    /**
     * The drawer rows, in the vertical menu's sort order.
     */
    private fun buildDrawer(response: MenuResponse) {
        val rows = binding.header as LinearLayout
        rows.removeAllViews()
        val verticalMenu = MenuExtractor.getVerticalMenu(response) ?: return
        for (item in verticalMenu.sortedBy { it.sortOrder?.toIntOrNull() ?: 0 }) {
            if (!StringUtils.isValid(item.identifier)) continue
            val row = VerticalMenuItemView(this)
            row.getVerticalMenuKey().text = item.identifier
            row.getVerticalMenuItemTitle().text = item.title ?: ""
            rows.addView(row)
        }
    }

    /**
     * The accounts stored on the device: a tap on another one switches to it, a tap on the current
     * one opens its profile. The entry below them opens Manage accounts (add, remove).
     */
    private fun buildAccounts() {
        val rows = findViewById<RecyclerView>(R.id.drawerAccountsRecycler)!!
        rows.layoutManager = LinearLayoutManager(this)
        rows.adapter = ManageAccountAdapter(ArrayList(getUserAccounts().usersList.orEmpty()), object : CustomerDataCallback {
            override fun onCustomerLoaded(customer: CustomerData?) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                if (customer == null) return
                if (customer.msisdn == AppSession.customerData?.msisdn) {
                    startActivity(Intent(this@MainActivity, UserProfileActivity::class.java))
                } else {
                    switchAccount(this@MainActivity, customer)
                }
            }
        })
        findViewById<TextView>(R.id.drawerManageAccountsTV)!!.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, ManageAccountActivity::class.java))
        }
    }

    // ************************************************************ Menus

    /**
     * Builds the lists the services, my-account and top-up tabs show, the tab titles and the
     * drawer, then shows the current tab again so it reads the new lists.
     */
    private fun onMenus(response: MenuResponse) {
        hideLoading()
        saveMenu(response)
        val horizontalMenu = MenuExtractor.getHorizontalMenu(response)
        if (horizontalMenu != null) {
            for (index in horizontalMenu.indices) {
                val item = horizontalMenu[index]
                when (item.identifier) {
                    TAB_SERVICES -> buildServicesMenu(index, horizontalMenu)
                    TAB_MY_ACCOUNT -> buildBonusMenu(index, horizontalMenu)
                    TAB_TOPUP -> buildPromoMenu(index, horizontalMenu)
                }
                val tab = findTab(item.identifier ?: "")
                if (tab != null && StringUtils.isValid(item.title)) {
                    tab.text = item.title
                }
            }
        }
        buildDrawer(response)
        updateActionBar()
        if (currentTab == TAB_SERVICES || currentTab == TAB_MY_ACCOUNT || currentTab == TAB_TOPUP) {
            showTab(currentTab)
        }
    }

    // ************************************************************ Action bar

    private fun setupActionBar() {
        findViewById<ImageView>(R.id.mainMenuIcon)!!.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        findViewById<TextView>(R.id.mainNotificationsCountTV)!!.setOnClickListener {
            openDrawerScreen("notifications")
        }
    }

    private fun updateActionBar() {
        if (isFinishing) return
        findViewById<TextView>(R.id.mainTitleTV)!!.text = findTab(currentTab)?.text ?: ""
    }

    private fun showNotificationsCount(count: Int?) {
        val countView = findViewById<TextView>(R.id.mainNotificationsCountTV)!!
        if (count != null && count > 0) {
            countView.text = count.toString()
            countView.visibility = View.VISIBLE
        } else {
            countView.visibility = View.INVISIBLE
        }
    }

    // ************************************************************ Tabs

    /**
     * The one place each tab's fragment is named.
     */
    private fun createTabFragment(tab: String): Fragment = when (tab) {
        TAB_DASHBOARD -> com.talnotia.ui.fragment.dashboard.DashboardFragmentNew()
        TAB_TARIFFS -> com.talnotia.ui.fragment.tarifs.TarifFragment()
        TAB_INTERNET -> com.talnotia.ui.fragment.internet.InternetFragment()
        TAB_SERVICES -> com.talnotia.ui.fragment.services.ServicesFragment()
        TAB_MY_ACCOUNT -> com.talnotia.ui.fragment.myaccount.MyAccountFragment()
        else -> com.talnotia.ui.fragment.topup.TopupFragment()
    }

    /**
     * The arguments each tab's fragment reads. The tariff ones are handed over once.
     */
    private fun createTabArguments(tab: String): Bundle {
        val arguments = Bundle()
        when (tab) {
            TAB_DASHBOARD -> if (homePageRequested) {
                // The home page is requested here, so the dashboard does not request it again.
                arguments.putString("key.call.homepage.api", "true")
            }
            TAB_TARIFFS -> {
                if (StringUtils.isValid(tariffActionId)) {
                    arguments.putString("action.id.tari.f.data.ke.y", tariffActionId)
                }
                if (StringUtils.isValid(tariffOfferingId)) {
                    arguments.putString("tariff.offer.id.data.key", tariffOfferingId)
                }
                tariffActionId = ""
                tariffOfferingId = ""
            }
        }
        return arguments
    }

    private fun tabTitle(tab: String): String = when (tab) {
        TAB_DASHBOARD -> getString(R.string.main_tab_dashboard)
        TAB_TARIFFS -> getString(R.string.main_tab_tariffs)
        TAB_INTERNET -> getString(R.string.main_tab_internet)
        TAB_SERVICES -> getString(R.string.main_tab_services)
        TAB_MY_ACCOUNT -> getString(R.string.main_tab_my_account)
        else -> getString(R.string.main_tab_topup)
    }

    private fun tabIcon(tab: String, selected: Boolean): Int = when (tab) {
        TAB_DASHBOARD -> if (selected) SessionManager.getDashboardSelectedIcon() else SessionManager.getDashboardUnselectedIcon()
        TAB_TARIFFS -> if (selected) SessionManager.getSpecialTariffSelectedIcon() else SessionManager.getSpecialTariffUnselectedIcon()
        TAB_INTERNET -> if (selected) SessionManager.getInternetSelectedIcon() else SessionManager.getInternetUnselectedIcon()
        TAB_SERVICES -> if (selected) SessionManager.getSpecialOffersSelectedIcon() else SessionManager.getSpecialOffersUnselectedIcon()
        TAB_MY_ACCOUNT -> if (selected) SessionManager.getAccountSelectedIcon() else SessionManager.getAccountUnselectedIcon()
        else -> if (selected) SessionManager.getTopupSelectedIcon() else SessionManager.getTopupUnselectedIcon()
    }

    /**
     * The six tabs; a tab's tag is its key. The listener is added after the tabs, so the tab the
     * bar selects on its own opens nothing until selectTab runs.
     */
    private fun setupTabs() {
        tabLayout = findViewById<TabLayout>(R.id.mainTabLayout)!!
        for (tab in TABS) {
            tabLayout.addTab(tabLayout.newTab().setTag(tab).setText(tabTitle(tab)))
        }
        updateTabIcons()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcon(tab.tag as String, true))
                showTab(tab.tag as String)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(tabIcon(tab.tag as String, false))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /** The icons depend on the session's special tariff and special offers flags. */
    private fun updateTabIcons() {
        for (index in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(index) ?: continue
            tab.setIcon(tabIcon(tab.tag as String, tab.isSelected))
        }
    }

    private fun findTab(key: String): TabLayout.Tab? {
        for (index in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(index)
            if (tab?.tag == key) return tab
        }
        return null
    }

    /** Selects the tab; one already selected is shown again. */
    private fun selectTab(key: String) {
        val tab = findTab(key) ?: return
        if (tab.isSelected) {
            showTab(key)
        } else {
            tab.select()
        }
    }

    private fun showTab(key: String) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        currentTab = key
        val fragment = createTabFragment(key)
        fragment.arguments = createTabArguments(key)
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainFragmentContainer, fragment, key)
            .commit()
        updateActionBar()
    }
}

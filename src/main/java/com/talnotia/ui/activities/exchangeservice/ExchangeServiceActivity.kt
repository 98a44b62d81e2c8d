/*
 * Lets the user trade voice minutes for mobile data, or the reverse, with a slider and one tab for
 * each direction. On start it shows cached exchange values at once and asks the view model to
 * refresh them, or fetches them when nothing is cached. Each fresh response from the view model's
 * exchangeValues is cached and redrawn. Selecting a tab flips the shared dataToVoice flag and
 * rebuilds the slider from currentData. The change button checks tariff eligibility before
 * confirming and sending the exchange request, and the result is shown in a message dialog when
 * exchangeResponse emits.
 */
package com.talnotia.ui.activities.exchangeservice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.databinding.HomeBinding
import app.dialog.PopupDialogs
import app.offers.slider.DataSliderView
import app.session.AppSession
import app.util.InternetConnectivityChecker
import app.util.ScreenVisitTracker
import app.util.SubscriptionTextUtil
import app.util.TextStyles
import app.util.UserSessionStore
import strings.StringUtils as StringChecks
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.exchangeserviceresponse.ExchangeServiceResponse
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.Data
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.ExchangeServicesValuesResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import factory.ViewModelFactory
import factory.ViewModelFactoryProvider

class ExchangeServiceActivity : BaseActivity<HomeBinding, ViewModelFactory, ExchangeServiceViewModel>() {
    private val logTag = "ExchangeServiceActivity"

    /**
     * Both session snapshots are read once, when the activity object is created, so eligibility
     * checks use the customer and login data as they were at that moment.
     */
    private var customerData = UserSessionStore.getCustomerData()
    private var valuesResponse: ExchangeServicesValuesResponse? = null
    private var loginResponse: LoginAppResumeResponse? = UserSessionStore.getLoginAppResume()
    /**
     * Filled from the launch intent by readDynamicLinkTab, and only set when the extra holds
     * non-empty text.
     */
    private var dynamicLinkTab: String? = null
    private val isActive: Boolean = true

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an
         * activity, such as the application.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ExchangeServiceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The tab name is attached only when it is non-empty, so an empty string launches the
         * screen the same way as launch().
         */
        fun launchWithTab(context: Context, tabToRedirect: String) {
            val intent = Intent(context, ExchangeServiceActivity::class.java)
            if (StringChecks.isNotEmpty(tabToRedirect))
            {
                intent.putExtra("dynamic_link_tab_name.data", tabToRedirect)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_exchange_service
    override fun getViewModelClass(): Class<ExchangeServiceViewModel> = ExchangeServiceViewModel::class.java
    override fun getViewModelFactory(): ViewModelFactory = ViewModelFactoryProvider.provide()

    // DataSliderView instance and UI state
    lateinit var customSeekBar: DataSliderView
    /**
     * True while the data-to-voice tab is selected. It is passed as is to requestExchange, while
     * the slider is built with its inverse.
     */
    var dataToVoice: Boolean = false
    /**
     * Written only by populateSeekBar, so a tab change can rebuild the slider without fetching
     * again.
     */
    var currentData: Data? = null
        private set

    /**
     * Both observers are attached before a refresh or fetch is requested, so the results reach
     * showValues.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("exchange_service")
        setupHeader()
        readDynamicLinkTab()
        setVodTexts()
        setupListeners()
        setupTabs()
        observeValues()
        observeResult()
        
        // Try to get cached data first
        val cachedValues = UserSessionStore.getExchangeServiceValues()
        // The cache counts as present only when its data is non-null and renders to non-empty
        // text.
        if (cachedValues.data != null && 
            StringChecks.isNotEmpty(cachedValues.data.toString())) {
            // Cached data exists - show it immediately
            valuesResponse = cachedValues
            showValues(valuesResponse)
            
            // Saves the same cached response again before the refresh, and the refreshed result
            // later overwrites it through observeValues.
            UserSessionStore.saveExchangeServiceValues(valuesResponse!!)
            
            viewModel.refreshExchangeValues()
        } else {
            // No cached data
            if (!InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                viewModel.fetchExchangeValues()
            }
        }
    }

    /**
     * Turns the shared header into a back-button screen with a title: the logo is cleared and the
     * language, help and notification icons are hidden.
     */
    private fun setupHeader() {
        findViewById<ImageView>(R.id.app_logo).setImageDrawable(null)
        findViewById<ImageView>(R.id.language_logo).visibility = View.GONE
        findViewById<ImageView>(R.id.help_logo).visibility = View.GONE
        findViewById<ImageView>(R.id.back_logo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.screen_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.screen_title).text =
            resources.getString(R.string.exchange_service_title)
        findViewById<ImageView>(R.id.notification_logo).visibility = View.GONE
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.back_logo).setOnClickListener { onBackPressed() }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Custom views are set only in setupTabs after tab 0 is selected, so selections fired
            // before that point do nothing here.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    val tabTextView = view as TextView
                    TextStyles.styleSelectedTabLabel(applicationContext, tabTextView)
                    // Before any values have been shown there is nothing to rebuild, so only the
                    // label style changes.
                    if (currentData != null) {
                        // Tabs are told apart by label text, so this comparison must use the same
                        // string resource as setupTabs. The voice-to-data tab builds the slider
                        // with true and clears dataToVoice, and the other tab does the reverse, so
                        // the argument always equals !dataToVoice, as in showValues.
                        if (tab!!.text!! == resources.getString(R.string.exchange_service_voice_to_data)) {
                            populateSeekBar(currentData, true)
                            dataToVoice = false
                            findViewById<TextView>(R.id.title_vod_dov).text =
                                AppSession.predefinedData?.exchangeService?.vod?.header
                            findViewById<TextView>(R.id.footer_vod_dov).text =
                                AppSession.predefinedData?.exchangeService?.vod?.footer
                        } else {
                            populateSeekBar(currentData, false)
                            dataToVoice = true
                            findViewById<TextView>(R.id.title_vod_dov).text =
                                AppSession.predefinedData?.exchangeService?.dov?.header
                            findViewById<TextView>(R.id.footer_vod_dov).text =
                                AppSession.predefinedData?.exchangeService?.dov?.footer
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    val tabTextView = view as TextView
                    TextStyles.styleNormalTabLabel(applicationContext, tabTextView)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Eligible users get a confirmation popup. Everyone else sees the configured cevir error
        // message, or an empty one when the login data has none.
        findViewById<Button>(R.id.btn_change).setOnClickListener {
            if (isCevirEligible()) {
                showConfirmationPopup(SubscriptionTextUtil.getConfirmMessage())
            } else {

                val errorMessage = if (loginResponse?.data?.predefinedData != null && StringChecks.isNotEmpty(
                        loginResponse?.data?.predefinedData?.cevirErrorMessage
                    )
                ) {
                    loginResponse!!.data.predefinedData!!.cevirErrorMessage!!
                } else {
                    ""
                }

                showErrorPopup(errorMessage)
            }
        }
    }

    private fun showErrorPopup(errorMessage: String) {
        PopupDialogs.showSimpleMessageDialog(this, this, "", errorMessage)
    }

    /**
     * The parameter dataToVoice shadows the field of the same name; every call from this class
     * passes the field's inverse. Each call drops the old slider, builds a new DataSliderView and
     * swaps the retry button for the change button.
     */
    private fun populateSeekBar(data: Data?, dataToVoice: Boolean) {
        currentData = data
        findViewById<Button>(R.id.btn_retry).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_change).visibility = View.VISIBLE
        // The step count is the number of data values plus one, so four data values give five
        // steps. Without voice values the slider has a single step.
        val steps = if (data != null && data.voicevalues != null) {
            val voiceSize = data.voicevalues.size
            val dataSize = data.datavalues?.size
            dataSize!! + 1
        } else {
            1
        }

        val seekBarContainer = findViewById<LinearLayout>(R.id.seekbar_LinearView)
        seekBarContainer.removeAllViews()
        customSeekBar = DataSliderView(this, steps, Color.DKGRAY, data, dataToVoice)
        customSeekBar.build(seekBarContainer)
    }

    private fun setupTabs() {
        findViewById<TabLayout>(R.id.tab_layout).addTab(
            findViewById<TabLayout>(R.id.tab_layout).newTab()
                .setText(resources.getString(R.string.exchange_service_voice_to_data))
        )
        findViewById<TabLayout>(R.id.tab_layout).addTab(
            findViewById<TabLayout>(R.id.tab_layout).newTab()
                .setText(resources.getString(R.string.exchange_service_data_to_voice))
        )
        // Tab 0 is selected before the custom views exist, so the listener cannot style it; the
        // loop below styles index 0 as selected directly.
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()

        for (i in 0 until findViewById<TabLayout>(R.id.tab_layout).tabCount) {
            // The first child of the TabLayout is the strip holding one view per tab, and it is
            // used here to add spacing.
            val tab = (findViewById<TabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(i)
            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
            // A right margin of 15dp converted to pixels; at a density of 2.0 this is 30 px.
            lp.setMargins(
                0,
                0,
                (15 * resources.displayMetrics.density).toInt(),
                0
            )
            tab.requestLayout()

            // Each tab gets a plain TextView as its custom view so that TextStyles can restyle it
            // when the selection changes.
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)?.let { tabItem ->
                val tabTextView = TextView(this)
                tabItem.customView = tabTextView
                tabTextView.text = tabItem.text
                if (i == 0) TextStyles.styleSelectedTabLabel(
                    applicationContext,
                    tabTextView
                ) else TextStyles.styleNormalTabLabel(
                    applicationContext,
                    tabTextView
                )
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showConfirmationPopup(message: String?) {
        // Avoids showing a dialog for an activity that is already closing.
        if (isFinishing) return

        val builder = AlertDialog.Builder(this)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView =
            inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)
        builder.setView(dialogView)

        val dialog: AlertDialog = builder.create()
        val window = dialog.window!!
        // A transparent window background lets the inflated layout define how the popup looks.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The dialog is shown before its views are filled in, and the texts and listeners are then
        // set on the view that is already inflated.
        dialog.show()

        val title = dialogView.findViewById<View>(R.id.popupTitle) as TextView
        title.typeface = TextStyles.getNormalTypeface()
        title.text = message

        val btnOk = dialogView.findViewById<View>(R.id.yesButton) as Button
        btnOk.typeface = TextStyles.getSelectedTypeface()

        val btnNo = dialogView.findViewById<View>(R.id.noButton) as Button
        btnNo.typeface = TextStyles.getSelectedTypeface()

        // Only the "No" label differs by language. For any other language both buttons keep the
        // text from the layout.
        if (ProjectApplication.localeManager.getLanguage() == "en") {
            btnOk.text = getString(R.string.popup_text_update_ok)
            btnNo.text = "No"
        }
        if (ProjectApplication.localeManager.getLanguage() == "az") {
            btnOk.text = getString(R.string.popup_text_update_ok)
            btnNo.text = "Xeyr"
        }
        if (ProjectApplication.localeManager.getLanguage() == "ru") {
            btnOk.text = getString(R.string.popup_text_update_ok)
            btnNo.text = "Нет"
        }
        btnOk.setOnClickListener {
            dialog.dismiss()

            // Sends the current direction together with the voice and data texts selected on the
            // slider. customSeekBar must already have been built by populateSeekBar.
            viewModel.requestExchange(
                dataToVoice,
                "",
                customSeekBar.voiceText,
                customSeekBar.dataText
            )
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Starts with the voice-to-data texts because tab 0 is that direction.
     */
    private fun setVodTexts() {
        findViewById<TextView>(R.id.title_vod_dov).text =
            AppSession.predefinedData?.exchangeService?.vod?.header
        findViewById<TextView>(R.id.footer_vod_dov).text =
            AppSession.predefinedData?.exchangeService?.vod?.footer
    }

    private fun observeValues() {
        viewModel.exchangeValues.observe(this, object :
            Observer<ExchangeServicesValuesResponse?> {
            override fun onChanged(response: ExchangeServicesValuesResponse?) {
                // Skips caching and redrawing once the activity is finishing. Caching before
                // showing means the next launch starts from the latest values.
                if (!isFinishing) {
                    // Save the fresh data to the cache
                    UserSessionStore.saveExchangeServiceValues(response!!)

                    showValues(response)
                }
            }
        })
    }

    private fun observeResult() {
        viewModel.exchangeResponse.observe(this, object : Observer<ExchangeServiceResponse?> {
            override fun onChanged(response: ExchangeServiceResponse?) {
                // Shows the server's result description in a message dialog unless the activity is
                // closing.
                if (!isFinishing) {
                    PopupDialogs.showSimpleMessageDialog(
                        this@ExchangeServiceActivity,
                        this@ExchangeServiceActivity,
                        resources.getString(R.string.popup_ok),
                        response?.resultDesc!!
                    )
                }
            }
        })
    }

    /**
     * Returns true only when the customer and login data exist, the login's predefined data has a
     * cevir error message, and the customer's offering name matches one of the eligible tariffs,
     * ignoring case. A missing tariff list returns false.
     */
    private fun isCevirEligible(): Boolean {
        if (customerData == null || loginResponse == null) {
            return false
        }
        val data = loginResponse?.data
        if (data != null && StringChecks.isNotEmpty(data.toString())
            && data.predefinedData != null
        ) {
            if (StringChecks.isNotEmpty(
                    data.predefinedData?.cevirErrorMessage
                        .toString()
                ) && customerData != null
            ) {
                val eligibleTariffs = data.predefinedData?.cevirEligibleTariffs ?: return false
                for (tariff in eligibleTariffs) {
                    // For example, an offering name of "Smart" matches a listed tariff "SMART".
                    if (customerData?.offeringName.equals(tariff, true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Both checks use the same extra key that launchWithTab writes.
     */
    private fun readDynamicLinkTab() {
        if (intent != null && intent.hasExtra("dynamic_link_tab_name.data")) {
            if (StringChecks.isNotEmpty(intent.getStringExtra("dynamic_link_tab_name.data"))) {
                dynamicLinkTab = intent.getStringExtra("dynamic_link_tab_name.data")!!
            }
        }
    }

    /**
     * This hides the progress bar and reveals the slider area. It builds the slider in the mode
     * of the currently selected tab.
     */
    private fun showValues(data: ExchangeServicesValuesResponse?) {
        findViewById<LinearLayout>(R.id.ll_seekbar_view).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.progress_bar).visibility = View.GONE
        findViewById<TextView>(R.id.footer_vod_dov).visibility = View.VISIBLE
        // Passes the inverse of dataToVoice so the slider matches the selected tab; with the
        // default of false it builds the voice-to-data view.
        populateSeekBar(data?.data, !dataToVoice)
    }
}

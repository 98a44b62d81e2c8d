/*
 * Shows the usage history screen: a toolbar with a back button and title, a tab strip, and a view
 * pager whose pages come from CustomerTypePagerAdapter. init records the screen visit, builds the
 * toolbar, registers listeners, builds the tabs and then attaches the adapter. The customer type
 * in AppSession decides both whether the tab strip is shown and the flag passed to the adapter.
 * Selecting the second tab can request today's usage, which fetchUsage turns into date-time
 * strings plus account and customer ids for the view model. AppSession.isHomeLoaded is cleared on
 * entry and on both back paths.
 */
package com.talnotia.ui.activities.usagehistory

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.CustomerTypePagerAdapter
import app.databinding.UsageHistoryBinding
import app.session.AppSession
import app.usage.UsageHistoryInjector
import app.usage.UsageHistoryViewModelFactory
import app.util.DateUtils
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import app.util.TextStyles
import com.talnotia.bases.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import android.widget.ImageView

class UsageHistoryActivity : BaseActivity<UsageHistoryBinding, UsageHistoryViewModelFactory, UsageHistoryViewModel>() {


    /**
     * Passed as the tag argument to every Logger call in this class.
     */
    private val logTag = "UsageHistoryActivity"

    // The layout's views under the names this screen uses (from the binding, or looked up by id).
    private val viewPager get() = binding.usageHistoryViewpager
    private val tabLayout get() = binding.tabLayout
    /**
     * Unlike the binding-backed getters above, these run findViewById on every access rather than
     * caching the view.
     */
    private val backButton get() = findViewById<ImageView>(R.id.backButton)
    private val bubbleStripImage get() = findViewById<ImageView>(R.id.bubbleStripImage)
    private val firstImage get() = findViewById<ImageView>(R.id.firstImage)
    private val secondImage get() = findViewById<ImageView>(R.id.secondImage)
    private val titleText get() = findViewById<TextView>(R.id.titleText)
    private val thirdImage get() = findViewById<ImageView>(R.id.thirdImage)

    override fun getViewModelClass(): Class<UsageHistoryViewModel>
        = UsageHistoryViewModel::class.java

    override fun getLayoutId(): Int
        = R.layout.layout_usage_history

    override fun getViewModelFactory(): UsageHistoryViewModelFactory
        = UsageHistoryInjector.createFactory()

    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("myaccount_usagehistory")
        setupToolbar()
        // Cleared on entry here and again on both back paths below.
        AppSession.instance.isHomeLoaded = false
        setupPlaceholder()
        // Listeners are registered before setupTabs adds tabs, so any selection callbacks fired
        // while tabs are added run while no custom label views exist yet; setupTabs styles the
        // labels itself for that reason.
        setupListeners()
        setupTabs()
        // Uses the same two case-insensitive customer type matches as setupTabs. For example,
        // "corporate customer" sets the flag and "Prepaid" leaves it false.
        var showSummaryTab = false
        // check whether the customer is a corporate customer
        val customerData = AppSession.instance.customerData
        if (customerData != null) {
            if (customerData.customerType != null) {
                if (StringUtils.isNotEmpty(customerData.customerType)) {
                    if (customerData.customerType!!.equals("Corporate Customer", true) ||
                            customerData.customerType!!.equals("Data Sim Postpaid Corporate", true)) {
                        showSummaryTab = true
                    }
                }
            }
        }
        val usageHistoryPagerAdapter = CustomerTypePagerAdapter(supportFragmentManager, "", showSummaryTab)
        viewPager.adapter = usageHistoryPagerAdapter
        // The adapter count is read from new adapter instances built with the same arguments.
        // Three pages give a limit of 2, which keeps every other page alive. One page gives a
        // limit of 1.
        val offScreenPages = if (CustomerTypePagerAdapter(supportFragmentManager, "", showSummaryTab).count > 1) CustomerTypePagerAdapter(supportFragmentManager, "", showSummaryTab).count - 1 else 1
        viewPager.offscreenPageLimit = offScreenPages
    }

override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so the flag is cleared even though the activity is already finishing.
        AppSession.instance.isHomeLoaded = false
    }

    /*
        * init Listeners
        * */
    private fun setupListeners() {

        // Clears the flag before onBackPressed, which clears it again.
        backButton.setOnClickListener {
            AppSession.instance.isHomeLoaded = false
            onBackPressed()
        }

        // handle Tab click events
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Assumes the callback tab is non-null; the pager switches without a scroll
                // animation.
                viewPager.setCurrentItem(tab!!.position, false)
                if (tab.customView != null) {
                    // The custom view is the TextView set in setupTabs, so the cast holds once
                    // setup has run.
                    val tv = tab.customView as TextView
                    TextStyles.styleSelectedTabLabel(applicationContext, tv)
                }
                Logger.logError("ViewPaX", "position:::" + viewPager.currentItem, logTag, "onTabSelected")
                // Only the page at index 1 loads usage, and only when AppSession reports offers
                // loaded and no survey pending; otherwise nothing is requested.
                if (viewPager.currentItem == 1) {
                    if (AppSession.instance.isOffersLoaded && !AppSession.instance.isSurveyPending) {
                        loadUsage()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val tv = tab.customView as TextView
                    TextStyles.styleNormalTabLabel(applicationContext, tv)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    private fun loadUsage() {
        try {
            // set the start date to the current date
            val startDate = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 0)
            // set the end date is currentDate
            val endDate = DateUtils.currentDate
            // fetch usage details from start to end date
            fetchUsage(startDate, endDate)


        } catch (e: Exception) {
            // Any exception from date handling or the fetch is logged and swallowed, so tab
            // selection never crashes here.
            Logger.logError("On&8", "error:::$e", logTag, "initUI")
        }

    }


    private fun setupPlaceholder() {

    }

    /*
    * setup toolbar
    * */
    private fun setupToolbar() {
        bubbleStripImage.setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        firstImage.visibility = View.GONE
        secondImage.visibility = View.GONE
        backButton.visibility = View.VISIBLE
        titleText.visibility = View.VISIBLE
        titleText.text = resources.getString(R.string.usage_history_title)
        thirdImage.visibility = View.GONE
    }

    /*
    * setup Tab
    * */
    private fun setupTabs() {
        val sessionInstance =  AppSession.instance

        // Default setting
        var isTabEnabled = false
        // Corporate customers match the same two type strings as init.
        val customerData = sessionInstance.customerData
        if (customerData != null) {
            if (StringUtils.isNotEmpty(customerData.customerType)) {
                if (customerData.customerType!!.equals("Corporate Customer", true) ||
                        customerData.customerType!!.equals("Data Sim Postpaid Corporate", true)) {
                    isTabEnabled = true
                }
            }
        }

        if (isTabEnabled) {
            // For the matching corporate types the strip is hidden and no tabs are added. tabCount
            // then stays 0, so the loop below is skipped.
            tabLayout.visibility = View.GONE
        } else {
            tabLayout.visibility = View.VISIBLE
            val tab1 = tabLayout.newTab().setText(resources.getString(R.string.usage_history_summary_tab))
            tabLayout.addTab(tab1)
            val tab2 = tabLayout.newTab().setText(resources.getString(R.string.usage_history_details_tab))
            tabLayout.addTab(tab2)
        }

        if (tabLayout != null) {
            if (tabLayout.tabCount > 0) {
                // set the first tab selected
                val currentTab = tabLayout.getTabAt(0)
                // The first tab is selected here; the loop styles label 0 as selected to match.
                currentTab!!.select()

                val tabCount = tabLayout.tabCount
                var vg: ViewGroup
                for (i in 0 until tabCount) {
                    // Set the right margin dynamically using tabLayout child
                    vg = tabLayout.getChildAt(0) as ViewGroup
                    val tab = vg.getChildAt(i)
                    val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(0, 0, ((15 * resources.displayMetrics.density).toInt()), 0)
                    tab.requestLayout()

                    val currentTab = tabLayout.getTabAt(i)
                    if (currentTab != null) {
                        val textView = TextView(this)
                        currentTab.customView = textView
                        textView.text = currentTab.text
                        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                        // A marquee only scrolls while its view is selected; a repeat limit of -1
                        // makes it scroll without end.
                        textView.isSelected = true
                        textView.marqueeRepeatLimit = -1

                        textView.setSingleLine(true)
                        textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        textView.gravity = Gravity.CENTER
                        // Index 0 gets the selected style to match the selection above; the rest
                        // get the normal style until onTabSelected restyles them.
                        if (i == 0) {
                            TextStyles.styleSelectedTabLabel(applicationContext, textView)
                        } else {
                            TextStyles.styleNormalTabLabel(applicationContext, textView)
                        }
                    }
                }
            }
        }

    }

    /**
     * Start and end date must be in proper format before calling
     */
    private fun fetchUsage(startDate: String, endDate: String) {

        // check for start date and end date
        var strFromDate = ""
        // Each conversion runs twice, once for the check and once for the value. An empty result
        // leaves the field as an empty string rather than null.
        if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(startDate))) {
            strFromDate = DateUtils.convertDateToDateTime(startDate)!!
        }

        // check for start date and end date
        var strToDate = ""
        if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(endDate))) {
            strToDate = DateUtils.convertDateToDateTime(endDate)!!
        }

        // get the account id of the current customer
        var accountId = ""
        // With no customer data, or empty ids, the request goes out with empty account and
        // customer id strings.
        val customerData = AppSession.instance.customerData
        if (customerData != null) {
            if (StringUtils.isNotEmpty(customerData.accountId)) {
                accountId = customerData.accountId!!
            }
        }

        // get the customer id of the current customer
        var customerId = ""
        if (customerData != null) {
            if (StringUtils.isNotEmpty(customerData.customerId)) {
                customerId = customerData.customerId!!
            }
        }

        // All four arguments are non-null strings, possibly empty.
        viewModel.requestUsageHistoryDetails(strFromDate, strToDate, accountId, customerId)
    }



    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UsageHistoryActivity::class.java)
            // NEW_TASK lets this start from a non-activity context such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts a three-tab loan screen. It sets up the toolbar, builds the tab strip and binds a
 * LoanTabPagerAdapter to the view pager, so that selecting a tab changes the page shown. Selecting
 * the second or third tab asks LoanViewModel for request or payment history, but only when the
 * matching AppSession cache field is null. Backing out clears both fields, so the next visit
 * queries again. Start the screen through Launcher.launch, which can be called with any Context.
 */
package com.talnotia.ui.activities.loan

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapters.LoanTabPagerAdapter
import app.common.ViewIds
import app.databinding.TabViewPagerBinding
import app.loan.LoanInjector
import app.loan.LoanViewModelFactory
import app.session.AppSession
import app.util.DateUtils
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import strings.StringUtils
import com.talnotia.bases.BaseActivity
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R

class LoanActivity : BaseActivity<TabViewPagerBinding, LoanViewModelFactory, LoanViewModel>() {

    override fun getLayoutId(): Int = R.layout.layout_activity_loan
    override fun getViewModelClass(): Class<LoanViewModel> = LoanViewModel::class.java

    /**
     * Passed as the class-name argument of every Logger call in this activity.
     */
    private val tag3 = "LoanActivity"

    override fun getViewModelFactory(): LoanViewModelFactory{
        return LoanInjector.createFactory()
    }

    /**
     * Listeners are attached before setupTabs adds any tab, so the tab selection made inside
     * setupTabs already goes through the listener, even though no tab has a custom view yet.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_balance_loan")
        setupToolbar()
        setupInitialState()
        setupListeners()
        setupTabs()

        // offscreenPageLimit is the page count minus one, with a floor of 1: three pages give a
        // limit of 2, so the pages on both sides of the middle page stay loaded.
        this.findViewById<AzerViewPager>(ViewIds.viewPager).adapter =
            LoanTabPagerAdapter(this.supportFragmentManager)
        // Keep every page except the current one in memory
        this.findViewById<AzerViewPager>(ViewIds.viewPager).offscreenPageLimit =
            if (LoanTabPagerAdapter(this.supportFragmentManager).count > 1) LoanTabPagerAdapter(this.supportFragmentManager).count - 1 else 1
    }

    private fun setupInitialState() {

    }

    private fun setupListeners() {

        val backButton = findViewById<ImageView>(ViewIds.backButton)

        backButton.setOnClickListener { onBackClicked(this, it) }

        // Tab selection is the only code here that moves the pager, and it is also what triggers
        // the history queries.
        findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                val activity = this@LoanActivity

                val pager = activity.findViewById<AzerViewPager>(ViewIds.viewPager)

                // Assumes the TabLayout never passes a null tab. Passing false jumps straight to
                // the page with no scroll animation.
                pager.setCurrentItem(tab!!.position, false)

                // The custom view is the TextView created in setupTabs. It is null for a selection
                // that happens before that loop runs, so styling is skipped in that case.
                val view = tab.customView

                if (view != null) {
                    TextStyles.styleSelectedTabLabel(activity.applicationContext, view as TextView)
                }

                Logger.logError(
                    "ViewPaX",
                    "position:::" + activity.findViewById<AzerViewPager>(ViewIds.viewPager).currentItem,
                    tag3,
                    "onTabSelected"
                )

                // Page 1 is request history. A non-null AppSession.requestHistoryResponse counts
                // as already loaded, so returning to the tab does not query again.
                if(activity.findViewById<AzerViewPager>(ViewIds.viewPager).currentItem == 1){
                    if(AppSession.requestHistoryResponse == null){
                        fetchRequestHistory()
                    }
                }
                // Page 2 is payment history, guarded the same way by
                // AppSession.paymentHistoryResponse.
                if(activity.findViewById<AzerViewPager>(ViewIds.viewPager).currentItem == 2){
                    if(AppSession.paymentHistoryResponse == null){
                        fetchPaymentHistory()
                    }
                }
            }

            // Resets the label style of the tab being left. The cast is valid because every custom
            // view set in setupTabs is a TextView.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null && tab.customView != null) {
                    val view = tab.customView
                    TextStyles.styleNormalTabLabel(applicationContext, view as TextView)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    private fun setupToolbar() {
        // Hides the logo and the extra icons and shows only the back button and the loan title.
        findViewById<ImageView>(ViewIds.toolbarLogo).setImageDrawable(null)
        findViewById<ImageView>(ViewIds.toolbarRightIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarSecondIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE


        val textView = findViewById<TextView>(ViewIds.titleText)
        textView.visibility = View.VISIBLE
        textView.text = resources.getString(R.string.loan_screen_title)

        findViewById<ImageView>(ViewIds.toolbarMenuIcon).visibility = View.GONE
    }

    private fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.loan_tab_title)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.loan_request_tab_title)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.loan_payment_tab_title)))


        // Tab 0 starts selected. Its custom view does not exist yet, so the listener cannot style
        // it, and the loop below styles it by hand.
        tabLayout.getTabAt(0)!!.select()

        for (i in 0 until tabLayout.tabCount) {
            // Add a right margin between the tab views
            val vg = tabLayout.getChildAt(0) as ViewGroup
            // The TabLayout's first child is the strip that holds the tab views, so child i is the
            // view for tab i.
            val tabChild = vg.getChildAt(i)
            val layoutParams = tabChild.layoutParams as ViewGroup.MarginLayoutParams

            // Converts 15dp to pixels for the right margin: with density 2.0 the margin is 30px.
            layoutParams.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
            tabChild.requestLayout()


            val tab = tabLayout.getTabAt(i)

            if (tab != null) {
                // A plain TextView replaces the default label so that TextStyles can restyle it on
                // selection changes. Its text is copied from the tab.
                val textView = TextView(this)
                tab.customView = textView
                textView.text = tab.text

                // Mirrors the selection made above: index 0 gets the selected style, all others
                // the normal style.
                if (i == 0) {
                    TextStyles.styleSelectedTabLabel(applicationContext, textView)
                } else {
                    TextStyles.styleNormalTabLabel(applicationContext, textView)
                }
            }
        }
    }



    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, LoanActivity::class.java)
            // NEW_TASK is required when starting an activity from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Routes the toolbar back button through onBackPressed, so it also clears the session
         * caches.
         */
        private fun onBackClicked(activity: LoanActivity, view: View) {
            activity.onBackPressed()
        }
    }

    /**
     * Clearing both AppSession fields makes the next opening of this screen fetch the histories
     * again instead of treating them as loaded.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AppSession.requestHistoryResponse = null
        AppSession.paymentHistoryResponse = null
        finish()
    }

    /**
     * Each date goes through DateUtils.convertDateToDateTime. If the result has no value by
     * StringUtils.hasValue, an empty string is sent in its place.
     */
    private fun queryRequestHistory(fromDate: String, toDate: String) {
        val requestHistoryFromDate = if(StringUtils.hasValue(DateUtils.convertDateToDateTime(fromDate))) DateUtils.convertDateToDateTime(fromDate)!! else ""
        val requestHistoryToDate = if(StringUtils.hasValue(DateUtils.convertDateToDateTime(toDate))) DateUtils.convertDateToDateTime(toDate)!! else ""
        viewModel.requestRequestHistory(requestHistoryFromDate, requestHistoryToDate)
    }

    private fun queryPaymentHistory(fromDate: String, toDate: String) {
        val requestHistoryFromDate = if(StringUtils.hasValue(DateUtils.convertDateToDateTime(fromDate))) DateUtils.convertDateToDateTime(fromDate)!! else ""
        val requestHistoryToDate = if(StringUtils.hasValue(DateUtils.convertDateToDateTime(toDate))) DateUtils.convertDateToDateTime(toDate)!! else ""

        viewModel.requestPaymentHistory(requestHistoryFromDate, requestHistoryToDate)
    }

    /**
     * Builds the range with an offset of 0 days from DateUtils.currentDate on both ends, then
     * queries.
     */
    private fun fetchRequestHistory() {
        try {
            val request15Days = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 0)
            val requestToday = DateUtils.currentDate

            queryRequestHistory(request15Days, requestToday)

        } catch (e: Exception) {
            // A failure while building dates or starting the query is only logged, and no request
            // is made. The AppSession field stays null, so the next tab selection tries again.
            Logger.logError("On&8", "error:::" + e, tag3, "initUI")
        }
    }

    private fun fetchPaymentHistory() {
        try {
            val historyFromDate = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 0)
            val historyToDate = DateUtils.currentDate

            queryPaymentHistory(historyFromDate, historyToDate)

        } catch (e: Exception) {
            Logger.logError("On&8", "error:::" + e, tag3, "initUI")
        }
    }

}

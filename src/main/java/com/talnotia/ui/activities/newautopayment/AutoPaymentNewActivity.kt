/*
 * Shows a screen with three tabs (daily, weekly, monthly) for creating an automatic payment from a
 * saved card, backed by a view model that loads the cards and submits schedules. init registers
 * the observers, loads the cards and builds the tabs. Each non-null card result rebuilds the pager
 * with one fragment per tab and passes the cards to EventRegistry. The tab listener moves the
 * pager to the tab's position and restyles the custom tab labels. Entered values come back through
 * the EventRegistry callback set in onResume and go to schedulePayment. The result appears in a
 * dialog whose action reloads the cards.
 */
package com.talnotia.ui.activities.newautopayment

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.adapters.OrderedTabPagerAdapter
import app.autopayment.monthly.MonthlyAutoPaymentFragment
import app.autopayment.weekly.WeeklyAutoPaymentFragment
import app.callback.FiveFieldCallback
import app.common.ViewIds
import app.databinding.ViewPagerTabsBinding
import app.dialog.PopupDialogs
import app.util.ActionCallback
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import autopayment.DailyAutoPaymentFragment
import strings.StringUtils
import com.talnotia.api.pojo.request.AddPaymentSchedulerRequest
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import injection.ViewModelFactory
import injection.ViewModelFactoryProvider

class AutoPaymentNewActivity :
    BaseActivity<ViewPagerTabsBinding, ViewModelFactory, NewAutoPaymentViewModel>() {

    /**
     * Stays null until the first non-null card response arrives, and is replaced by a new adapter
     * on every later response.
     */
    private var pagerAdapter: OrderedTabPagerAdapter? = null

    /**
     * Listeners are attached before setupTabs selects the first tab, so that selection already
     * drives the pager. The action dialog in showScheduleResult reloads the saved cards and
     * returns to the first tab.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("auto_payment_new")
        Logger.logError("abc8734", "reached init", "AutoPaymentNewActivity", "init")
        // The observers are registered before loadSavedCards starts the request, so the card
        // result has an observer when it is posted.
        observeViewModel()
        setupHeader()
        // The request runs asynchronously, so the tabs below are built while the pager may still
        // have no adapter.
        viewModel.loadSavedCards()
        setupListeners()
        setupTabs()
    }
    override fun onResume() {
        // The callback is set again on every resume, so each time the screen comes back its
        // entered values reach this activity's view model.
        registerPaymentCallback()
        super.onResume()
    }

    override fun getLayoutId(): Int = R.layout.activity_auto_payment_new
    override fun getViewModelClass(): Class<NewAutoPaymentViewModel> = NewAutoPaymentViewModel::class.java
    override fun getViewModelFactory(): ViewModelFactory = ViewModelFactoryProvider.get()

    // Submits a new payment schedule whenever the registered listener reports the entered values.
    private fun registerPaymentCallback() {
        EventRegistry.setPaymentSchedulerClickListener(
            object : FiveFieldCallback {
                override fun onResult(
                    amount: String,
                    recurrence: String,
                    billingCycleDaily: String,
                    savedCardId: String,
                    dateForAPI: String,
                ) {
                    // Arguments are passed by position in a different order from the callback's
                    // parameters, so this mapping must follow the constructor's parameter order if
                    // either signature changes.
                    val request = AddPaymentSchedulerRequest(
                        amount,
                        billingCycleDaily,
                        dateForAPI,
                        recurrence,
                        savedCardId,
                    )
                    // The outcome comes back through addPaymentResult, which observeViewModel
                    // routes to showScheduleResult.
                    viewModel.schedulePayment(request)
                }
            }
        )
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position is used directly as the pager index, so tab order and fragment
                // order in setupPager must match. Passing false jumps to the page without a scroll
                // animation.
                findViewById<AzerViewPager>(ViewIds.viewPager).setCurrentItem(tab!!.position, false)

                // During the first select() in setupTabs the custom views do not exist yet, so
                // this check skips styling and setupTabs styles tab 0 itself.
                if (tab.customView != null) {
                    val tabTextView = tab.customView as TextView
                    TextStyles.styleSelectedTab(applicationContext, tabTextView)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                // Every tab is reset to the normal style, not only the one losing selection.
                // TabLayout reports the unselect before the select, so onTabSelected then applies
                // the selected style last.
                val tabCount = findViewById<TabLayout>(ViewIds.tabLayout).tabCount
                for (i in 0 until tabCount) {
                    val unselectedTab = findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)
                    if (unselectedTab?.customView != null) {
                        val tabTextView = unselectedTab.customView as TextView
                        TextStyles.styleNormalTab(applicationContext, tabTextView)
                    }
                }
            }

            // Left empty, so selecting the tab that is already current, as the dialog action in
            // showScheduleResult can do, neither moves the pager nor restyles the tabs.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun showScheduleResult(response: AddSchedulePaymentResponse?) {

        // A missing or empty resultDesc gives an empty message, but the dialog still shows as long
        // as the response is non-null.
        val message =
            if (!isFinishing && response != null && StringUtils.isNotEmpty(response.resultDesc)) {
                response.resultDesc
            } else {
                ""
            }

        if (!isFinishing && response != null) {
            PopupDialogs.showMessageDialogWithAction(
                this,
                this,
                getString(R.string.app_name),
                message,
                object : ActionCallback {
                    override fun onAction() {
                        // Reloading the cards builds a new pager adapter through the
                        // savedCardsResult observer.
                        viewModel.loadSavedCards()
                        findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)?.select()
                    }
                }
            )
        }
    }


    private fun setupTabs() {
        findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getString(R.string.add_auto_payment_daily))
        )
        findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getString(R.string.add_auto_payment_weekly))
        )
        findViewById<TabLayout>(ViewIds.tabLayout).addTab(
            findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getString(R.string.add_auto_payment_monthly))
        )

        val firstTab = findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(0)
        // Three tabs were just added, so index 0 exists. Selecting it here runs onTabSelected,
        // because setupListeners has already run.
        firstTab!!.select()
        val tabCount = findViewById<TabLayout>(ViewIds.tabLayout).tabCount
        // Adds end spacing to each tab and replaces its label with a marquee text view.
        for (i in 0 until tabCount) {
            // Assumes the TabLayout's first child is the container whose i-th child is the view of
            // tab i.
            val vg = findViewById<TabLayout>(ViewIds.tabLayout).getChildAt(0) as ViewGroup
            val tabView = vg.getChildAt(i)

            (tabView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Converts 15 dp to pixels and truncates: at density 2.0 this is 30 px, and at
                // 2.75 it is 41.25, which becomes 41.
                val endMargin = (15 * resources.displayMetrics.density).toInt()
                setMargins(0, 0, endMargin, 0)
            }
            // The existing margin params were changed in place, so a new layout pass is requested
            // to apply them.
            tabView.requestLayout()

            val tab = findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)

            if (tab != null) {
                val textView = TextView(this)
                tab.customView = textView
                // The label is copied from the tab's own text, which stays set after the custom
                // view replaces the default one.
                textView.text = tab.text

                textView.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
                // A TextView only scrolls its marquee while selected and single-line. A repeat
                // limit of -1 makes it scroll without end.
                textView.isSelected = true
                textView.marqueeRepeatLimit = -1
                textView.isSingleLine = true

                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                textView.gravity = android.view.Gravity.CENTER

                // Tab 0 was selected above before it had a custom view, so its selected style is
                // applied here.
                if (i == 0) {
                    TextStyles.styleSelectedTab(applicationContext, textView)
                } else {
                    TextStyles.styleNormalTab(applicationContext, textView)
                }

            }
        }
    }

    /**
     * Runs for every non-null card response, creating three new fragments that all get the same
     * response. Their order must match the tab order in setupTabs.
     */
    private fun setupPager(response: SavedCardsResponse) {
        val fragments = ArrayList<Fragment>()

        fragments.add(DailyAutoPaymentFragment.newInstance(response))
        fragments.add(WeeklyAutoPaymentFragment.newInstance(response))
        fragments.add(MonthlyAutoPaymentFragment.newInstance(response))

        pagerAdapter = OrderedTabPagerAdapter(supportFragmentManager, fragments)
        findViewById<AzerViewPager>(ViewIds.viewPager).adapter = pagerAdapter
    }

    private fun setupHeader() {
        findViewById<android.widget.ImageView>(ViewIds.headerBackground).setImageDrawable(
            resources.getDrawable(R.drawable.bubblestripcut)
        )
        findViewById<android.widget.ImageView>(ViewIds.leftIcon).visibility = android.view.View.GONE
        findViewById<android.widget.ImageView>(ViewIds.rightIcon).visibility = android.view.View.GONE

        findViewById<android.widget.ImageView>(ViewIds.backButton).visibility = android.view.View.VISIBLE

        findViewById<android.widget.TextView>(ViewIds.titleText).visibility = android.view.View.VISIBLE
        findViewById<android.widget.TextView>(ViewIds.titleText).text = resources.getString(R.string.lbl_auto_payment)

        findViewById<android.widget.ImageView>(ViewIds.secondaryIcon).visibility = android.view.View.GONE
    }

    private fun observeViewModel() {
        // A null result hides the pager and shows the empty state. A non-null one rebuilds the
        // pager and shares the cards through EventRegistry.
        viewModel.savedCardsResult.observe(
                this,
                object : Observer<SavedCardsResponse?> {
                    override fun onChanged(response: SavedCardsResponse?) {
                        if (response != null) {
                            findViewById<android.view.View>(ViewIds.emptyState).visibility = android.view.View.GONE
                            findViewById<AzerViewPager>(ViewIds.viewPager).visibility = android.view.View.VISIBLE
                            setupPager(response)
                            EventRegistry.setSavedCardsResponse(response)
                        } else {
                            findViewById<android.view.View>(ViewIds.emptyState).visibility = android.view.View.VISIBLE
                            findViewById<AzerViewPager>(ViewIds.viewPager).visibility = android.view.View.GONE
                        }
                    }
                },
            )

        viewModel.addPaymentResult.observe(
                this,
                object : Observer<AddSchedulePaymentResponse?> {
                    override fun onChanged(response: AddSchedulePaymentResponse?) {
                        showScheduleResult(response)
                    }
                },
            )
    }

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an
            // activity.
            val intent = Intent(context, AutoPaymentNewActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            context.startActivity(intent)
        }
    }
}

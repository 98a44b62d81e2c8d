/*
 * Hosts a three-tab screen for help requests. init records the screen visit, sets up the toolbar,
 * builds the tabs, attaches listeners, reads the intent extras, asks the view model to load
 * requests and finally attaches a ThreeTabPagerAdapter to the pager. The tab listener keeps the
 * pager in step with the tabs and switches the custom TextView label between selected and normal
 * styling. The tab-name extra that start writes is read back in handleIntentExtras, where the
 * value "Incoming" moves both tabs and pager to the third position.
 */
package com.talnotia.ui.activities.requesthelp

import app.adapters.ThreeTabPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.requesthelpsettings.RequestHelpSettingsActivity
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R
import app.common.ViewIds
import androidx.core.content.ContextCompat as ContextColorCompat
import app.databinding.ActivityRequestHelpBinding
import app.requesthelp.RequestHelpRepository
import app.requesthelp.RequestHelpViewModelFactory
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles

class RequestHelpActivity : BaseActivity<ActivityRequestHelpBinding, RequestHelpViewModelFactory, RequestHelpViewModel>() {
    companion object {
        private val TAG = RequestHelpActivity::class.java.simpleName

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context. The extra key
         * must match the one read in handleIntentExtras.
         */
        fun start(context: Context, tabToRedirect: String) {
            val i = Intent(context, RequestHelpActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("dynamic_link_tab_name.data", tabToRedirect)
            context.startActivity(i)
        }
    }

    private val className = "RequestHelpActivity"

    override fun getLayoutId(): Int =
        R.layout.activity_request_help



    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_balance_requestforhelp")

        // setupTabs adds and selects the first tab before setupListeners registers the tab
        // listener, so that first selection never reaches onTabSelected and is styled inside
        // setupTabs instead.
        setupToolbar()
        setupTabs()
        setupListeners()
        // The redirect posted here runs after init returns, by which time the pager adapter set at
        // the end of init is in place.
        handleIntentExtras()
        viewModel.fetchHelpRequests()

        // Set adapter for ViewPager
        findViewById<AzerViewPager>(ViewIds.viewPager).adapter = ThreeTabPagerAdapter(supportFragmentManager)
    }

    override fun getViewModelFactory(): RequestHelpViewModelFactory {
        return RequestHelpViewModelFactory(RequestHelpRepository())
    }

    override fun getViewModelClass(): Class<RequestHelpViewModel> {
        return RequestHelpViewModel::class.java
    }

    private fun handleIntentExtras() {
        // A missing or empty extra both become "", so requestType is never null.
        viewModel.requestType = intent.getStringExtra("requestTypeFromDashboard")
            ?.takeIf { it.isNotEmpty() }
            ?: ""

        val redirectTab = intent.getStringExtra("dynamic_link_tab_name.data")
        // Only the exact, case-sensitive value "Incoming" redirects. Any other value, or no extra,
        // leaves the first tab selected.
        if (!redirectTab.isNullOrEmpty() && redirectTab == "Incoming") {
            // init runs on the main thread, so myLooper is non-null here. The 150 ms delay keeps
            // the switch until after init has finished.
            Handler(Looper.myLooper()!!).postDelayed({
                // Selecting tab 2 already fires onTabSelected, which sets the pager to 2 without
                // animation. The smooth setCurrentItem below then finds the pager already at that
                // page.
                findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(2)?.select()
                findViewById<AzerViewPager>(ViewIds.viewPager).setCurrentItem(2, true)
            }, 150)
        }
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.toolbarBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(ViewIds.toolbarSettings).setOnClickListener { RequestHelpSettingsActivity.start(this) }
        findViewById<TabLayout>(ViewIds.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab index equals pager page index. Scrolling is not animated, so a tap jumps
                // straight to the page.
                findViewById<AzerViewPager>(ViewIds.viewPager).setCurrentItem(tab.position, false)
                // The cast holds because setupTabs gives every tab a TextView as its custom view.
                // A tab without one is skipped by the safe call.
                tab.customView?.let { TextStyles.styleSelectedTabLabel(applicationContext, it as TextView) }
                Logger.logError(
                    "ViewPaX",
                    "position:::${findViewById<AzerViewPager>(ViewIds.viewPager).currentItem}",
                    className,
                    "onTabSelected"
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { TextStyles.styleNormalTabLabel(applicationContext, it as TextView) }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupToolbar() {
        findViewById<ImageView>(ViewIds.toolbarBackground)
            .setImageDrawable(ContextColorCompat.getDrawable(this, R.drawable.bubblestripcut))
            findViewById<ImageView>(ViewIds.hiddenToolbarIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.secondHiddenToolbarIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarBack).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).text = getString(R.string.request_for_help_title)

        // The settings icon is shown here; its click opens RequestHelpSettingsActivity, as wired
        // in setupListeners.
        findViewById<ImageView>(ViewIds.toolbarSettings).apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_settings)
        }
    }

    /**
     * The order of the tabs fixes the pager positions 0, 1 and 2, and the "Incoming" redirect
     * depends on the incoming tab being index 2.
     */
    private fun setupTabs() {
        findViewById<TabLayout>(ViewIds.tabLayout).apply {
            addTab(newTab().setText(getString(R.string.request_for_help_request_tab)))
            addTab(newTab().setText(getString(R.string.request_for_help_my_requests_tab)))
            addTab(newTab().setText(getString(R.string.request_for_help_incoming_tab)))

            // Select first tab and apply styles
            if (tabCount > 0) {
                // The non-null assertion is backed by the tabCount > 0 check that guards this
                // block.
                val firstTab = getTabAt(0)!!
                firstTab.select()
                Logger.logError("ViewPaX", tabCount.toString(), className, "setupTabLayout")

                // Set custom margins
                for (i in 0 until tabCount) {
                    // TabLayout's first child is the strip that holds the tab views, so child i is
                    // the view for tab i.
                    val tab = (getChildAt(0) as ViewGroup).getChildAt(i)
                    val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                    // 7.5 dp converted to pixels and truncated by toInt, for example density 2.0
                    // gives 15 px and density 1.5 gives 11.25, which becomes 11 px.
                    val densityValue = 7.5 * resources.displayMetrics.density

                    // Outer edges get no margin and each inner edge gets one, so neighbouring tabs
                    // end up separated by twice the margin.
                    when (i) {
                        0 -> layoutParams.setMargins(0, 0, densityValue.toInt(), 0)
                        1 -> layoutParams.setMargins(densityValue.toInt(), 0, densityValue.toInt(), 0)
                        else -> layoutParams.setMargins(densityValue.toInt(), 0, 0, 0)
                    }
                    tab.requestLayout()
                }

                // Set custom views for tabs
                for (i in 0 until tabCount) {
                    getTabAt(i)?.apply tab@{
                        // The TextView replaces the default label and copies that tab's text.
                        customView = TextView(this@RequestHelpActivity).apply {
                            text = this@tab.text
                            ellipsize = TextUtils.TruncateAt.MARQUEE
                            // A marquee only scrolls while its view is selected. Setting
                            // isSelected lets long labels scroll at all times, and a repeat limit
                            // of -1 repeats without end.
                            isSelected = true
                            marqueeRepeatLimit = -1
                            isSingleLine = true
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            gravity = Gravity.CENTER

                            // Apply styles
                            if (i == 0) {
                                // Only index 0 gets the selected style, matching the select()
                                // above, which happened before the listener existed.
                                TextStyles.styleSelectedTabLabel(applicationContext, this)
                            } else {
                                TextStyles.styleNormalTabLabel(applicationContext, this)
                            }
                        }
                    }
                }
            }
        }
    }
}

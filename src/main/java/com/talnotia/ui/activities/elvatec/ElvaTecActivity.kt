/*
 * Shows a two-tab bonuses screen: a header, a tab row whose labels are custom marquee text views,
 * a pager fed by a two-tab adapter, and a bonus-points label bound to the view model. init builds
 * the header and tabs before attaching listeners, then starts the bonus load and sets the pager
 * adapter. The tab listener keeps the pager page and label styles in step with the selected tab.
 * onResume repeats the tab, load and adapter steps once each time ToggleState reports ready.
 */
package com.talnotia.ui.activities.elvatec

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.adapters.TwoTabPagerAdapter
import app.common.ViewIds
import app.databinding.ViewPagerTabsBinding3 as ViewPagerTabsBinding
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.ToggleState

import com.talnotia.bases.BaseActivity
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R

import bonuses.BonusesRemoteDataSource
import bonuses.BonusesRepository

class ElvaTecActivity : BaseActivity<ViewPagerTabsBinding, BonusesRepository, ElvaTecViewModel>() {
    private val TAG:String = "ElvaTecActivity";
    companion object{
        /**
         * FLAG_ACTIVITY_NEW_TASK lets any Context, including a non-Activity one such as an
         * application context, start this screen.
         */
        fun start(context: Context){
            var intent: Intent  = Intent(context, ElvaTecActivity::class.java);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_my_bonuses;
    }

    override fun getViewModelClass(): Class<ElvaTecViewModel> {
        return ElvaTecViewModel::class.java;
    }

    override fun getViewModelFactory(): BonusesRepository {
        return BonusesRepository(BonusesRemoteDataSource())
    }

    /**
     * Tabs are created before setupListeners attaches the tab listener, so the first tab's
     * selection inside setupTabs never reaches onTabSelected and is styled directly there instead.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("myaccount_elvatec"); //ANALYTICS
        setupHeader();
        setupTabs();
        setupListeners();
        viewModel.loadBonuses();
        findViewById<AzerViewPager>(ViewIds.viewPager).adapter = TwoTabPagerAdapter(supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before rebuilding, so each time it is set causes exactly one
        // rebuild.
        if(ToggleState.isReady()) {
            ToggleState.setReady(false);
            // setupTabs always adds two tabs, so without this each rebuild would append another
            // pair. The listener is still attached, so the select inside setupTabs now fires
            // onTabSelected before any custom view exists, which its null check covers.
            findViewById<TabLayout>(ViewIds.tabLayout).removeAllTabs();
            setupTabs();
            viewModel.loadBonuses();
            findViewById<AzerViewPager>(ViewIds.viewPager).adapter = TwoTabPagerAdapter(supportFragmentManager)
        }
    }

    private fun setupListeners() {
        viewModel.getBonusPointsLiveData().observe(this) { value: String? ->
            findViewById<TextView>(ViewIds.bonusPointsText).text = value
        }
        findViewById<ImageView>(ViewIds.backIcon).setOnClickListener {
            onBackPressed()
        };
        findViewById<TabLayout>(ViewIds.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Passing false jumps straight to the page with the tab's index, so tab 1
                    // shows pager page 1 with no scroll animation.
                    findViewById<AzerViewPager>(ViewIds.viewPager)
                        .setCurrentItem(tab.position, false)
                    if (tab.customView != null) {
                        var tv: TextView = tab.customView as TextView
                        TextStyles.styleSelectedTabLabel(applicationContext, tv)
                    }
                    Logger.logError(
                        "ViewPaX",
                        "position:::" + findViewById<AzerViewPager>(ViewIds.viewPager).getCurrentItem(),
                        TAG,
                        "onTabSelected"
                    );
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null && tab.customView != null) {
                        var tv: TextView = tab.customView as TextView
                        TextStyles.styleNormalTabLabel(applicationContext, tv)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }



    /**
     * Adds the history tab, then the gifts tab, and selects the first. It then replaces each tab's
     * label with a centered, single-line, endlessly scrolling TextView and sets the spacing
     * between tabs.
     */
    private fun setupTabs() {
        findViewById<TabLayout>(ViewIds.tabLayout)
            .addTab(findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getResources().getString(R.string.my_bonuses_history_tab)));
        findViewById<TabLayout>(ViewIds.tabLayout)
            .addTab(findViewById<TabLayout>(ViewIds.tabLayout).newTab().setText(getResources().getString(R.string.my_bonuses_gifts_tab)));
        if(findViewById<TabLayout>(ViewIds.tabLayout) != null &&
            findViewById<TabLayout>(ViewIds.tabLayout).getTabCount() > 0){
            var tab: TabLayout.Tab = findViewById<TabLayout>(ViewIds.tabLayout)
                .getTabAt(0)!!;
            tab.select();
            Logger.logError(
                "ViewPaX",
                findViewById<TabLayout>(ViewIds.tabLayout).getTabCount().toString(),
                TAG,
                "setupTabLayout"
            );
            val tabsCount =
                findViewById<TabLayout>(ViewIds.tabLayout).getTabCount();

            for (i in 0..tabsCount - 1 step 1) {
                // The TabLayout's first child is treated as the strip holding one view per tab, so
                // index i matches getTabAt(i) below.
                val tabParent: View = (findViewById<TabLayout>(ViewIds.tabLayout)
                    .getChildAt(0) as ViewGroup)
                    .getChildAt(i)
                var layoutParams: ViewGroup.MarginLayoutParams =
                    tabParent.layoutParams as ViewGroup.MarginLayoutParams
                // 7.5 dp in pixels: density 2.0 gives 15.0, truncated to 15 px. The first tab gets
                // it on the right and every later tab on the left, so two tabs end up 15 dp apart.
                val MARGIN: Double = (resources.displayMetrics.density * 7.5)
                if (i == 0) {
                    layoutParams.setMargins(
                        0,
                        0,
                        MARGIN.toInt(),
                        0
                    ) // left, top, right, bottom
                } else {
                    layoutParams.setMargins(
                        MARGIN.toInt(),
                        0,
                        0,
                        0
                    ) // left, top, right, bottom
                }
                tabParent.requestLayout()
                var tab = findViewById<TabLayout>(ViewIds.tabLayout)
                    .getTabAt(i);
                if (tab != null) {
                    var tv: TextView = TextView(this);
                    tab.customView = tv
                    tv.text = tab.text
                    tv.ellipsize = TextUtils.TruncateAt.MARQUEE // Essential
                    // A marquee only scrolls on a selected view, and a repeat limit of -1 makes it
                    // scroll indefinitely.
                    tv.isSelected = true // Essential
                    tv.marqueeRepeatLimit = -1
                    tv.setSingleLine(true)
                    tv.layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    tv.gravity = Gravity.CENTER
                    // Tab 0 was selected before this view existed, so its selected style is
                    // applied here rather than by the listener.
                    if (i == 0) TextStyles.styleSelectedTabLabel(applicationContext, tv)
                    else TextStyles.styleNormalTabLabel(applicationContext, tv)
                }
            }
        }
    }

    /**
     * Leaves only the back icon and the title visible, and hides the start, end and options icons.
     */
    private fun setupHeader() {
        findViewById<ImageView>(ViewIds.headerBackground).setImageResource(R.drawable.bubblestripcut);
        findViewById<ImageView>(ViewIds.headerStartIcon).visibility = View.GONE;
        findViewById<ImageView>(ViewIds.headerEndIcon).visibility = View.GONE;
        findViewById<ImageView>(ViewIds.backIcon).visibility = View.VISIBLE;
        findViewById<TextView>(ViewIds.headerTitle).visibility = View.VISIBLE;
        findViewById<TextView>(ViewIds.headerTitle)
            .setText(resources.getString(R.string.my_bonuses_title));
        findViewById<ImageView>(ViewIds.headerOptionsIcon).visibility = View.GONE;
    }


}

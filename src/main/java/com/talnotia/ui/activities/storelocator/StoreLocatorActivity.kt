/*
 * Shows sales and service points in a two-tab screen (map and list) backed by a ViewPager, and
 * loads store data once location permission is settled. init builds the header, back button, pager
 * and tabs. It then either loads at once, if fine location is granted, or asks for permission, and
 * onRequestPermissionsResult calls loadStores. loadStores prefers the locally saved store locator:
 * it publishes that copy and starts a silent refresh. With no saved copy it fetches with a loading
 * indicator when online, or shows a no-internet dialog when offline. A tab listener keeps the
 * pager page and the tab label styles in step with the selected tab.
 */
package com.talnotia.ui.activities.storelocator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import app.adapters.MapsStorePagerAdapter
import androidx.core.content.ContextCompat as ContextColorCompat
import app.databinding.TabPagerBaseBinding
import app.common.ViewIds
import app.dialog.PopupDialogs
import app.storelocator.StoreLocatorProvider
import app.storelocator.StoreLocatorViewModelFactory
import app.storelocator2.StoreListFragment
import app.storelocator2.StoreLocatorMapFragment
import app.util.InternetConnectivityChecker
import app.util.ScreenVisitTracker
import strings.StringUtils
import app.util.TextStyles
import app.util.getStoreLocator
import app.util.saveStoreLocator
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.nar.ecare.R

class StoreLocatorActivity :
    BaseActivity<TabPagerBaseBinding, StoreLocatorViewModelFactory, StoreLocatorViewModel>() {

    /**
     * Created in init, so it must not be read before init runs.
     */
    private lateinit var mPagerAdapter: MapsStorePagerAdapter

    /**
     * Holds the saved response that loadStores found usable.
     */
    private var storeLocatorResponse: StoreLocatorResponse? = null

    override fun getLayoutId(): Int = R.layout.layout_store_locator_main_fragment

    override fun getViewModelFactory(): StoreLocatorViewModelFactory =
        StoreLocatorProvider.provideFactory()

    override fun getViewModelClass(): Class<StoreLocatorViewModel> = StoreLocatorViewModel::class.java

    override fun init() {
        // Records a visit under this key every time init runs.
        ScreenVisitTracker.instance.trackScreenVisit("salesandservicepoints")
        setupHeader()
        setupBackButton()

        // The adapter is attached before setupTabs so that tab selection can switch pages.
        mPagerAdapter = MapsStorePagerAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = mPagerAdapter

        setupTabs()

        // Only fine location is checked here, although the request below asks for both fine and
        // coarse.
        val permission =
                ContextColorCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
        if (permission == PackageManager.PERMISSION_GRANTED) {
            loadStores()
        }else {
            // The answer comes back through onRequestPermissionsResult with permissionRequestCode.
            // Stores are not loaded until then.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                permissionRequestCode
            )
        }

    }

    private fun loadStores() {
        val response = getStoreLocator()
        // The saved copy counts only when data is non-null and its string form is non-empty.
        // Otherwise the network path is taken.
        if (response.data != null && StringUtils.isNotEmpty(response.data.toString())) {
            storeLocatorResponse = response
            // Shows saved stores immediately. fetchStores then refreshes in the background, and on
            // success it overwrites storeResult and the saved copy.
            viewModel.storeResult.postValue(storeLocatorResponse)
            saveStoreLocator(storeLocatorResponse!!)
            viewModel.fetchStores()
        }else if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
                // No usable saved copy but online: this fetch shows loading and routes the
                // response through the view.
                viewModel.fetchStoresWithLoading()
            }
            else{
                // Offline with nothing saved: only a dialog is shown and storeResult is never
                // posted.
                val message: String = resources.getString(R.string.message_no_internet)
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", message)
            }
    }

    private fun setupHeader() {
        val headerBackgroundIv = findViewById<ImageView>(ViewIds.headerBackground)
        headerBackgroundIv.setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))

        val headerIconLeftIv = findViewById<ImageView>(ViewIds.headerIconLeft)
        headerIconLeftIv.visibility = View.GONE

        val headerIconRightIv = findViewById<ImageView>(ViewIds.headerIconRight)
        headerIconRightIv.visibility = View.GONE

        val backButtonView = findViewById<View>(ViewIds.backButton)
        backButtonView.visibility = View.VISIBLE

        val titleTv = findViewById<TextView>(ViewIds.headerTitle)
        titleTv.visibility = View.VISIBLE
        titleTv.text = resources.getString(R.string.storelist)

        val headerIconExtra = findViewById<ImageView>(ViewIds.headerIconExtra)
        headerIconExtra.visibility = View.GONE
    }

    private fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(ViewIds.tabLayout)
        // Tab order is map first, list second, so index 0 is the map.
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.title_activity_maps)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.storelist)))

        // Selection happens before the listener is added below, so it does not move the pager,
        // which already sits on page 0.
        if (tabLayout.tabCount > 0) {
            val tabZero = tabLayout.getTabAt(0)
            tabZero!!.select()
        }

        val tabsCount = binding.tabLayout.tabCount
        for (i in 0 until tabsCount) {
            // The TabLayout's first child is the strip holding one view per tab. The margins are
            // set in raw pixels, 16 on each side.
            val viewGroup = binding.tabLayout.getChildAt(0) as ViewGroup
            val tabView = viewGroup.getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(16, 0, 16, 0)
            tabView.requestLayout()

            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                // A custom TextView replaces the default label. The marquee scrolls long titles
                // only while the view is selected and single-line, and a repeat limit of -1
                // scrolls forever.
                val tabTextView = TextView(this)
                tab.customView = tabTextView
                tabTextView.text = tab.text
                tabTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
                tabTextView.isSelected = true
                tabTextView.marqueeRepeatLimit = -1
                tabTextView.isSingleLine = true
                tabTextView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tabTextView.gravity = Gravity.CENTER
                // The initial styling matches tab 0, which was selected above.
                if (i == 0) {
                    TextStyles.styleSelectedTabLabel(applicationContext, tabTextView)
                } else {
                    TextStyles.styleNormalTabLabel(applicationContext, tabTextView)
                }
            }
        }

        val fragments = java.util.ArrayList<Any?>()
        fragments.add(StoreListFragment())
        fragments.add(StoreLocatorMapFragment())

        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // Jumps straight to the matching page without smooth scrolling. The tab is assumed
                // non-null.
                val vp = findViewById<ViewPager>(ViewIds.viewPager)
                vp.setCurrentItem(tab!!.position, false)
                if (tab.customView != null) {
                    // The cast relies on setupTabs having installed a TextView as the custom view
                    // of every tab.
                    val tabTv = tab.customView as TextView
                    TextStyles.styleSelectedTabLabel(applicationContext, tabTv)
                }
            }

            override fun onTabUnselected(tab: Tab?) {
                if (tab != null && tab.customView != null) {
                    val tabTv = tab.customView as TextView
                    // Restyling the tab being left keeps exactly one label in the selected style.
                    TextStyles.styleNormalTabLabel(applicationContext, tabTv)
                }
            }

            override fun onTabReselected(tab: Tab?) {}
        })
    }

    /**
     * Property initializers run at construction, so this value is set before init uses it.
     */
    private val permissionRequestCode = 1001

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stores are loaded whether or not permission is granted. grantResults[0] answers fine
        // location, the first permission requested.
        if (requestCode == permissionRequestCode) {
            if (requestCode == permissionRequestCode && grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // permission was granted
                // Permission Granted
                val permission =
                        ContextColorCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    loadStores()
                }
            } else {
                // permission is denied
                loadStores()
            }
        }
    }

    private fun setupBackButton() {
        val backButtonView = findViewById<ImageView>(ViewIds.backButton)
        // Back taps go through onBackPressed, just like the system back key.
        backButtonView.setOnClickListener { view -> onBackClicked(view) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK allows starting this screen from a non-activity context, such
            // as the application context.
            val mainActivityIntent = Intent(context, StoreLocatorActivity::class.java);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent)
        }
    }
}

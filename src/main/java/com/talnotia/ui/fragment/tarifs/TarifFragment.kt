/*
 * Shows tariff groups as tabs above a pager of TariffCardFragment pages, one page per shown group.
 * Data arrives either from the locally saved tariffs when the view is ready or from
 * TariffsCallback events registered with EventRegistry. Each path runs setupTabs before
 * setupPager, and both filter through shownGroups, so tab i, tabNames[i] and page i describe the
 * same group. Offering ids from the arguments choose the tab opened first. Action-bar search text
 * goes to a listener looked up by the current tab's name, and a subscription request opens a
 * yes/no dialog that calls the view model. rootView is the shared view state: it is set in
 * onViewReady and nulled in onDestroyView, and every view step reads it through ?. so it does
 * nothing while it is null.
 */
package com.talnotia.ui.fragment.tarifs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.adapters.MutableFragmentListPagerAdapter
import app.callback.FourFieldCallback
import app.callback.SearchListener
import app.callback.TariffsCallback
import app.common.ViewIds
import app.databinding.TariffsTabsBinding
import strings.StringUtils
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.tariffs.TariffCardFragment
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.SessionManager as MenuIcons
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getTariffs
import app.util.saveTariffs
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.tariffsresponse.TariffResponseListItem
import com.talnotia.api.pojo.response.tariffsresponse.TariffsResponse
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.talnotia.widgets.viewpager.AzerViewPager
import com.google.android.material.tabs.TabLayout
import com.nar.ecare.R

/**
 * The layout, view model class and factory used by BaseFragment come from the getLayoutId,
 * getViewModelClass and createViewModelFactory overrides further down.
 */
class TarifFragment : BaseFragment<TariffsTabsBinding, MainViewModelFactory, MainViewModel>() {

    private var pagerAdapter: MutableFragmentListPagerAdapter? = null
    /**
     * Written only by the tab-selected listener and read by the search listener, so search goes to
     * the tab the user last selected; it stays 0 until a selection happens.
     */
    private var selectedTabIndex = 0
    private var rootView: View? = null

    /**
     * Holds the latest response delivered through TariffsCallback; the view-ready path reads the
     * saved copy from getTariffs() instead.
     */
    private var tariffsResponse: TariffsResponse? = null
    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Filled from either the action id key or the dynamic link key; the dynamic link value wins
     * when both are present because readArguments reads it last.
     */
    private var selectedOfferingId = ""
    private val logTag = "TarifFragment"
    private val screenName = "tariffMainScreen1289"
    /**
     * When non-empty, this id takes priority over selectedOfferingId in choosing the opening tab,
     * and selectedOfferingId is then not consulted at all.
     */
    private var dashboardOfferingId = ""
    private val tabNames = ArrayList<String>()
    /**
     * Text of the last special tab decorated in setupTabs; the tab listener compares tab labels to
     * it, ignoring case, to switch the special icon between its selected and white forms.
     */
    private var specialTabName = ""

    /**
     * If any one of the three offering keys is present, the whole argument bundle is emptied,
     * including keys other than these three. The values already read stay in the fields.
     */
    private fun clearArguments() {
        if (arguments != null && requireArguments().containsKey("action.id.tari.f.data.ke.y")) {
            requireArguments().clear()
        }

        if (arguments != null && requireArguments().containsKey("tariff.offer.id.data.key")) {
            requireArguments().clear()
        }

        if (arguments != null && requireArguments().containsKey("dynamic_link_offering.id.data")) {
            requireArguments().clear()
        }


    }


    /**
     * Schedules a selection only when the tab layout exists and has at least one tab, so an empty
     * result never posts a selection.
     */
    private fun selectTabWithDelay(index: Int) {


        if (rootView?.findViewById<TabLayout>(ViewIds.tariffTabLayout) != null) {

            if ((rootView?.findViewById<TabLayout>(ViewIds.tariffTabLayout)?.tabCount
                    ?: 0) > 0
            ) {
                // The no-argument Handler binds to the calling thread's looper, so selectTab runs
                // about 50 ms after the current pass returns. If the view has been destroyed by
                // then, rootView is null and selectTab does nothing.
                Handler().postDelayed({
                    selectTab(index)
                }, 50)
            }
        }

    }

    private fun selectTab(index: Int) {
        if (rootView != null) {

            val tabLayout = rootView?.findViewById<TabLayout?>(ViewIds.tariffTabLayout)
            val tab = tabLayout?.getTabAt(index)
            // Selecting a tab fires the listener added in setupTabListener, which moves the pager
            // and restyles the labels; an index past the last tab yields a null tab and nothing is
            // selected.
            tab?.select()


        }

        // setScrollPosition moves the indicator and scrolls the tab strip so the chosen tab is in
        // view, with selected-tab styling updated (third argument true).
        rootView?.findViewById<TabLayout?>(ViewIds.tariffTabLayout)?.isSmoothScrollingEnabled = true


        rootView?.findViewById<TabLayout?>(ViewIds.tariffTabLayout)
            ?.setScrollPosition(index, 0f, true)
    }


    /**
     * Shown while a load is running (onTariffsStart); showTabsAndPager reverses exactly these
     * three visibility flags.
     */
    private fun showEmptyState() {


        rootView?.findViewById<View?>(ViewIds.emptyStateView)?.isVisible = true
        rootView?.findViewById<TabLayout?>(ViewIds.tariffTabLayout)?.isVisible = false
        rootView?.findViewById<AzerViewPager?>(ViewIds.tariffViewPager)?.isVisible = false
    }

    private fun registerSearchListener() {
        val listener = object : SearchListener {
            override fun onSearch(searchFilter: String) {
                // Entries are keyed by tab name. An index outside tabNames gives the name "", so
                // the lookup then uses the empty key, and when no entry exists the filter is
                // dropped.
                if (EventRegistry.getOffersMap()[getTabName(selectedTabIndex)] != null) {
                    Logger.logError(
                        "saveLisX",
                        "callingTariffListenerOf:::" + getTabName(selectedTabIndex),
                        logTag,
                        "initSearchEvents"
                    )
                    EventRegistry.getOffersMap()[getTabName(selectedTabIndex)]!!
                        .onPairResult(searchFilter, getTabName(selectedTabIndex))
                }
            }
        }

        // Registration replaces whatever action-bar search listener EventRegistry held before, so
        // only the most recently attached instance receives search text.
        EventRegistry.setActionBarSearchEvents(listener)
    }

    /**
     * Each key is read only when present; getString is asserted non-null, so a key stored with a
     * null value throws.
     */
    private fun readArguments() {
        if (arguments != null && requireArguments().containsKey("action.id.tari.f.data.ke.y")
        ) {
            selectedOfferingId =
                requireArguments().getString("action.id.tari.f.data.ke.y")!!
        }


        if (arguments != null && requireArguments().containsKey("tariff.offer.id.data.key")
        ) {
            dashboardOfferingId =
                requireArguments().getString("tariff.offer.id.data.key")!!
        }


        if (arguments != null && requireArguments().containsKey("dynamic_link_offering.id.data")
        ) {
            selectedOfferingId =
                requireArguments().getString("dynamic_link_offering.id.data")!!
        }

    }


    /**
     * Registered in onAttach, before rootView exists. Events that arrive without a view still fill
     * tabNames and save the response, while all tab and pager changes are skipped.
     */
    private fun registerTariffCallback() {
        val listener = object : TariffsCallback {
            // Requires data and tariffResponseList to be non-null; the !! operators throw
            // otherwise. The response is saved so the next onViewReady can show it at once from
            // getTariffs().
            override fun onTariffsLoaded(tariffsResponse: TariffsResponse) {
                this@TarifFragment.tariffsResponse = null
                this@TarifFragment.tariffsResponse = tariffsResponse
                setupTabs(this@TarifFragment.tariffsResponse!!.data!!.tariffResponseList!!)
                setupPager(this@TarifFragment.tariffsResponse!!.data!!.tariffResponseList!!)
                saveTariffs(tariffsResponse)
            }

            override fun onTariffsUpdated(tariffsResponse: TariffsResponse) {
                this@TarifFragment.tariffsResponse = null
                this@TarifFragment.tariffsResponse = tariffsResponse
                setupTabs(this@TarifFragment.tariffsResponse!!.data!!.tariffResponseList!!)
                saveTariffs(tariffsResponse)

                setupPager(this@TarifFragment.tariffsResponse!!.data!!.tariffResponseList!!)

            }

            // Start and finish of a load toggle between the empty-state view and the tabs plus
            // pager.
            override fun onTariffsStart() {
                showEmptyState()
            }

            override fun onTariffsFinish() {
                showTabsAndPager()
            }


        }

        EventRegistry.setTariffsResponseEvents(listener)
    }

    /**
     * Registered on each onViewReady, because the dialog needs an attached activity; a
     * registration replaces the previous listener held by EventRegistry.
     */
    private fun registerSubscriptionListener() {


        val listener = object : FourFieldCallback {
            override fun onDetailsLoaded(
                confirmationTitle: String, tariffName: String, offeringId: String,
                actionType: String
            ) {
                Logger.logError(
                    "tariffSubSxY",
                    "tariffName:::$tariffName offeringId:::$offeringId actionType:::$actionType",
                    logTag,
                    "initTariffsSubscriptionsEvents"
                )
                showConfirmationDialog(confirmationTitle, tariffName, offeringId, actionType)
            }


        }

        EventRegistry.setTariffsSubscriptionsEvents(listener)
    }


    /**
     * Removing all tabs first means repeated loads rebuild the strip instead of appending
     * duplicates.
     */
    private fun clearTabs() {

        if (rootView?.findViewById<TabLayout>(ViewIds.tariffTabLayout) != null) {
            rootView?.findViewById<TabLayout>(ViewIds.tariffTabLayout)?.removeAllTabs()
        }


    }

    /**
     * Keeps a group only when its groupType is non-empty, its items list is non-null, and it is
     * either not special or MenuIcons.hasSpecialTariffMenu() is true. isSpecial matches "true"
     * case-insensitively, so "TRUE" counts, and a null isSpecial counts as not special. Example:
     * [A normal, B special, C with empty groupType] with the special menu off gives [A].
     */
    private fun shownGroups(availabe: List<TariffResponseListItem>) = availabe.filter {
        StringUtils.isNotNullOrEmpty(it.groupType) && it.items != null &&
            (!it.isSpecial.equals("true", true) || MenuIcons.hasSpecialTariffMenu())
    }

    private fun setupTabs(availabe: List<TariffResponseListItem>) {
        val availabe = shownGroups(availabe)
        // The strip and tabNames are both rebuilt from the same filtered list, so they have the
        // same length and order afterwards.
        clearTabs()
        tabNames.clear()

        // tabNames takes every shown group with a non-empty groupType. Tabs are added for special
        // groups only when MenuIcons.hasSpecialTariffMenu() is true, which the shown groups already
        // satisfy, so tabNames matches the TabLayout.
        for (i in availabe.indices) {

            if (availabe[i].groupType != null && StringUtils.isNotNullOrEmpty(availabe[i].groupType)) {
                tabNames.add(availabe[i].groupType!!)
            }

            if (availabe[i].isSpecial.equals("true", true)
            ) {
                if (MenuIcons.hasSpecialTariffMenu()) {
                    if (availabe[i].groupType != null && StringUtils.isNotNullOrEmpty(
                            availabe[i].groupType
                        )
                    ) {
                        rootView?.let {
                            val tabLayout =
                                it.findViewById<TabLayout?>(ViewIds.tariffTabLayout)
                            tabLayout?.addTab(
                                it.findViewById<TabLayout>(ViewIds.tariffTabLayout)
                                    .newTab().setText(availabe[i].groupType)
                            )
                        }
                    }
                }

            } else {

                if (availabe[i].groupType != null && StringUtils.isNotNullOrEmpty(
                        availabe[i].groupType
                    )
                ) {
                    rootView?.let {
                        val tabLayout =
                            it.findViewById<TabLayout?>(ViewIds.tariffTabLayout)
                        tabLayout?.addTab(
                            it.findViewById<TabLayout>(ViewIds.tariffTabLayout)
                                .newTab().setText(availabe[i].groupType)
                        )
                    }

                }


            }


        }




        // Runs after all tabs exist, so count equals the number of shown groups when rootView is
        // present.
        rootView?.let {
            val tabLayout = it.findViewById<TabLayout?>(ViewIds.tariffTabLayout)
            if (tabLayout != null) {
                val count = tabLayout.tabCount
                for (i in 0 until count) {

                    // Assumes the first child of the TabLayout is the ViewGroup whose i-th child
                    // is the view of tab i.
                    val tabs = tabLayout.getChildAt(0) as ViewGroup
                    val tab = tabs.getChildAt(i)
                    val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                    // Converts 15 dp to pixels for the right margin only; at density 2.0 this
                    // gives 30 px between tabs.
                    layoutParams.setMargins(0, 0, (15 * resources.displayMetrics.density).toInt(), 0)
                    tab.requestLayout()

                    val tabRecord = tabLayout.getTabAt(i)
                    if (tabRecord != null) {
                        val tabContent =
                            TextView(requireActivity())
                        // A plain TextView replaces the default tab view so TextStyles can style
                        // the label and a drawable can sit at its end; the listener later casts
                        // customView back to TextView.
                        tabRecord.customView = tabContent
                        tabContent.text = tabRecord.text

                        // Tab i is decorated from group i of the shown groups, which is the group
                        // that produced the tab.
                        if (availabe[i].isSpecial != null && StringUtils.isNotNullOrEmpty(
                                availabe[i].isSpecial
                            ) && availabe[i].isSpecial.equals(
                                "true",
                                true
                            )
                        ) {
                            // Tab 0 is the one styled as selected just below, so a special tab in
                            // that position gets the selected-state icon; every other special tab
                            // starts with the white icon.
                            if (i == 0) {
                                tabContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_special_button_icon, 0
                                )
                                tabContent.compoundDrawablePadding =
                                    requireContext().resources.getDimensionPixelSize(R.dimen._10sdp)
                            } else {
                                tabContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, R.drawable.ic_special_button_white, 0
                                )
                                tabContent.compoundDrawablePadding =
                                    requireContext().resources.getDimensionPixelSize(R.dimen._10sdp)
                            }


                            // With several special groups, only the last one's text is kept here,
                            // so the listener toggles the icon for that tab alone.
                            specialTabName = "${tabRecord.text}"
                        }

                        // Only tab 0 starts with selected styling; the listener restyles labels
                        // when selectTabWithDelay later moves the selection.
                        if (i == 0) {
                            TextStyles.styleSelectedTabLabel(requireContext(), tabContent)
                        } else {
                            TextStyles.styleNormalTabLabel(requireContext(), tabContent)
                        }

                    }
                }
            }
        }

        // The tab to open is the last group holding the offering id passed in the arguments
        var tabToBeSelectedIndex = 0
        // Example: with dashboardOfferingId "X" found in groups 1 and 3, the index becomes 1 and
        // then 3. With no match in any group, it stays 0.
        for (i in availabe.indices) {
            if (StringUtils.isNotNullOrEmpty(dashboardOfferingId)) {
                if (availabe[i].items != null) {

                    for (j in 0 until availabe[i].items!!.size) {

                        if (availabe[i].items!![j] != null) {

                            if (availabe[i].items!![j]!!.header != null && StringUtils.isNotNullOrEmpty(
                                    availabe[i].items!![j]!!.header!!.offeringId
                                ) && dashboardOfferingId == availabe[i].items!![j]!!.header!!.offeringId
                            ) {
                                tabToBeSelectedIndex = i
                                break
                            }

                        }


                    }


                }


            } else if (StringUtils.isNotNullOrEmpty(selectedOfferingId)) {
                if (availabe[i].items != null) {

                    for (j in 0 until availabe[i].items!!.size) {

                        if (availabe[i].items!![j] != null) {

                            if (availabe[i].items!![j]!!.header != null && StringUtils.isNotNullOrEmpty(
                                    availabe[i].items!![j]!!.header!!.offeringId
                                ) && selectedOfferingId == availabe[i].items!![j]!!.header!!.offeringId
                            ) {
                                tabToBeSelectedIndex = i
                                break
                            }

                        }


                    }


                }


            }


        }


        // Uses the same search as setupPager so the tab picked here and the page shown there
        // agree.
        selectTabWithDelay(tabToBeSelectedIndex)


    }

    /**
     * Builds a new fragment list and adapter on each call rather than updating the old ones, so
     * each load replaces every page.
     */
    private fun setupPager(availabe: List<TariffResponseListItem>) {
        val availabe = shownGroups(availabe)
        Logger.logError(
            screenName, "tariffResponseListSize:::" + availabe.size,
            logTag, "onVisible"
        )
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.clear()

        // Each group passed shownGroups has non-null items, so the list gets one page per shown
        // group and page i matches tab i; getTabName(i) hands each page its tab's name.
        for (i in availabe.indices) {
            if (availabe[i].items != null) {
                fragmentList.add(
                    TariffCardFragment.newInstance(
                        availabe[i].items!!,
                        selectedOfferingId, dashboardOfferingId,
                        getTabName(i)
                    )
                )
            }


        }

        // Same last-match search as setupTabs, repeated so the pager can open on the right page
        // without waiting for the delayed tab selection.
        var tabToBeSelectedIndex = 0
        for (i in availabe.indices) {
            if (StringUtils.isNotNullOrEmpty(dashboardOfferingId)) {
                if (availabe[i].items != null) {

                    for (j in 0 until availabe[i].items!!.size) {

                        if (availabe[i].items!![j] != null) {

                            if (availabe[i].items!![j]!!.header != null && StringUtils.isNotNullOrEmpty(
                                    availabe[i].items!![j]!!.header!!.offeringId
                                ) && dashboardOfferingId == availabe[i].items!![j]!!.header!!.offeringId
                            ) {
                                tabToBeSelectedIndex = i
                                break
                            }

                        }


                    }


                }


            } else if (StringUtils.isNotNullOrEmpty(selectedOfferingId)) {
                if (availabe[i].items != null) {

                    for (j in 0 until availabe[i].items!!.size) {

                        if (availabe[i].items!![j] != null) {

                            if (availabe[i].items!![j]!!.header != null && StringUtils.isNotNullOrEmpty(
                                    availabe[i].items!![j]!!.header!!.offeringId
                                ) && selectedOfferingId == availabe[i].items!![j]!!.header!!.offeringId
                            ) {
                                tabToBeSelectedIndex = i
                                break
                            }

                        }


                    }


                }


            }


        }


        pagerAdapter = MutableFragmentListPagerAdapter(childFragmentManager, fragmentList)
        rootView?.findViewById<AzerViewPager?>(ViewIds.tariffViewPager)?.adapter = pagerAdapter
        Logger.logError(
            "tabToBeSelectedIndex",
            "index:::$tabToBeSelectedIndex", logTag, "showingtabToBeSelectedIndex"
        )
        // setCurrentItem is skipped for an empty list, leaving the pager on its new empty adapter.
        if (fragmentList.isNotEmpty()) {
            rootView?.findViewById<AzerViewPager?>(ViewIds.tariffViewPager)
                ?.setCurrentItem(tabToBeSelectedIndex, false)
        }


    }


    private fun showTabsAndPager() {


        rootView?.findViewById<View?>(ViewIds.emptyStateView)?.isVisible = false
        rootView?.findViewById<TabLayout?>(ViewIds.tariffTabLayout)?.isVisible = true
        rootView?.findViewById<AzerViewPager?>(ViewIds.tariffViewPager)?.isVisible = true
    }


    /**
     * Inflating with a null parent is what the lint suppression covers; the view is handed to the
     * dialog through setView.
     */
    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(
        confirmationTitle: String, tariffName: String, offeringId: String,
        actionType: String,
    ) {
        // Returns without showing anything when the activity is finishing.
        if (requireActivity().isFinishing) {
            return
        }

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // Makes the window background transparent so only the inflated popup layout is drawn.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()


        val popupTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.text = confirmationTitle

        val yesButton = dialogView.findViewById<Button>(R.id.yesButton)
        yesButton.typeface = TextStyles.getSelectedTypeface()

        val noButton = dialogView.findViewById<Button>(R.id.noButton)
        noButton.typeface = TextStyles.getSelectedTypeface()


        // The yes label comes from the same string resource in all three languages; for any other
        // language both buttons keep the text from the layout.
        if (ProjectApplication.localeManager.language == "en") {
            // Handle English language settings
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "No"
        }
        if (ProjectApplication.localeManager.language == "az") {
            // Handle Azerbaijani language settings
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Xeyr"
        }
        if (ProjectApplication.localeManager.language == "ru") {
            // Handle Russian language settings
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Нет"
        }


        // The dialog is dismissed before the request so a second tap cannot reach the view model
        // through this dialog.
        yesButton.setOnClickListener {
            alertDialog.dismiss()
            viewModel.requestSubscribeToTariff(tariffName, offeringId, actionType)

        }

        noButton.setOnClickListener {
            alertDialog.dismiss()
        }


    }


    /**
     * Registering here, before any view exists, lets search and tariff events reach this instance
     * while its view is being built.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        registerSearchListener()
        registerTariffCallback()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun releaseResources() {
    }

    override fun getLayoutId(): Int {

        return R.layout.layout_tariff_main_screen
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewCache is emptied and rootView no longer points at the old view.
        clearViews()
        rootView = null
    }

    /**
     * Notifies the action-bar listener, when one is registered, that a screen has resumed.
     */
    override fun onResume() {
        super.onResume()
        if (EventRegistry.getActionBarEvents() != null) {
            EventRegistry.getActionBarEvents()!!.onScreenResumed()
        }

    }


    override fun isActivityScoped() = true

    /**
     * Order matters: rootView must be set before any view step, readArguments before setupTabs so
     * the ids can choose the tab, and setupTabListener before setupTabs so the delayed selection
     * also moves the pager.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("tarif")
        if (activity != null && !requireActivity().isFinishing) {
            // Entries are dropped here so search lookups do not reach listeners left from an
            // earlier view.
            EventRegistry.getOffersMap().clear()

            this@TarifFragment.rootView = view
            registerSubscriptionListener()
            readArguments()
            initPlaceholder()
            setupTabListener()


            // With saved tariffs the screen is filled at once; with none, a full request is made,
            // and the empty state comes from onTariffsStart.
            if (getTariffs().data != null && getTariffs().data!!.tariffResponseList != null && getTariffs().data!!.tariffResponseList!!
                    .isNotEmpty()
            ) {


                setupTabs(getTariffs().data!!.tariffResponseList!!)
                setupPager(getTariffs().data!!.tariffResponseList!!)

                showTabsAndPager()


                // The silent refresh runs only when no offering id was passed in the arguments;
                // when an id was passed, the saved data is used as it stands.
                if (!StringUtils.isNotNullOrEmpty(dashboardOfferingId) &&
                    !StringUtils.isNotNullOrEmpty(
                        selectedOfferingId
                    )
                ) {

                    viewModel.requestTariffsSilently()
                }


            } else {
                viewModel.requestTariffs()


            }


        }
        // Runs even when the activity was finishing and setup was skipped, so arguments are always
        // cleared once the view is ready.
        clearArguments()
        Logger.logError(
            "OiTx", "offeringIdFromDashBoard:::" + dashboardOfferingId,
            logTag, "onVisible"
        )
    }

    /**
     * Returns "" for any index outside tabNames, including when no tabs have been built yet.
     */
    private fun getTabName(selectedTabIndex: Int): String {
        var tabName = ""

        try {
            tabName = tabNames[selectedTabIndex]
        } catch (e: Exception) {
        }
        return tabName
    }

    private fun initPlaceholder() {


    }


    private fun setupTabListener() {
        rootView?.let {
            val tabLayout = it.findViewById<TabLayout?>(ViewIds.tariffTabLayout)

            // The listener is added once per view, and because tabs are only removed and re-added
            // later, it stays in effect across reloads.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {

                    // Page index equals tab position because tabs and pages are built from the
                    // same shown groups; a null tab falls back to page 0.
                    rootView?.findViewById<AzerViewPager?>(ViewIds.tariffViewPager)
                        ?.setCurrentItem(tab?.position ?: 0, false)
                    selectedTabIndex = tab?.position ?: 0
                    tab?.customView?.let {
                        val tabContent = it as TextView
                        TextStyles.styleSelectedTabLabel(requireContext(), tabContent)

                        // Tabs whose customView is not yet set, such as the first tab selected
                        // automatically while tabs are being added, skip this styling.
                        if (tabContent.text.toString().equals(
                                specialTabName,
                                true
                            )
                        ) {
                            tabContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_special_button_icon, 0
                            )
                            tabContent.compoundDrawablePadding =
                                requireContext().resources.getDimensionPixelSize(R.dimen._10sdp)
                        }
                    }

                }

                // Mirrors onTabSelected: the normal label style, plus the white icon when this is
                // the special tab.
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                    if (tab != null && tab?.customView != null) {
                        val tabContent = tab?.customView as TextView
                        TextStyles.styleNormalTabLabel(requireContext(), tabContent)

                        if (tabContent.text.toString().equals(
                                specialTabName,
                                true
                            )
                        ) {
                            tabContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, R.drawable.ic_special_button_white, 0
                            )
                            tabContent.compoundDrawablePadding =
                                requireContext().resources.getDimensionPixelSize(R.dimen._10sdp)
                        }

                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }


            })
        }

    }


}

/*
 * Lists the My Account sub-menus taken from HorizontalMenus' cache in a vertical RecyclerView, or
 * shows a no-data view when that cache is null or empty. Before the adapter is built, optional
 * dynamic-link arguments are read into three string fields and passed to
 * MyAccountChildMenusAdapter. The fragment uses the activity-scoped MainViewModel through the base
 * class, and on every resume it asks the registered action-bar events to reset the screen.
 */
package com.talnotia.ui.fragment.myaccount

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MyAccountChildMenusAdapter
import app.ui.base.BaseFragment
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R
import app.common.ViewIds
import app.databinding.RecyclerBaseBinding
import app.main.MainProvider
import app.main.MainViewModelFactory
import strings.StringUtils
import app.util.EventRegistry
import app.util.HorizontalMenus
import app.util.Logger
import app.util.ScreenVisitTracker

class MyAccountFragment : BaseFragment<RecyclerBaseBinding,
        MainViewModelFactory, MainViewModel>() {

    private val tag: String = MyAccountFragment::class.simpleName.toString()

    /**
     * All three fields default to empty strings and are overwritten only by non-empty arguments.
     * matchedSubScreen changes only when the argument is one of the four known names.
     */
    private var matchedSubScreen = ""
    private var tabToRedirect = ""
    private var offeringIdToRedirect = ""

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun getLayoutId() = R.layout.layout_myaccount

    override fun onResume() {
        super.onResume()
        // Action-bar events may not be registered yet, so the reset is skipped when they are null.
        if (EventRegistry.getActionBarEvents() != null) {
            EventRegistry.getActionBarEvents()!!.resetScreen()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("myaccount")
        // Skips all setup when the fragment has no activity or the activity is already finishing.
        if (activity != null && !requireActivity().isFinishing) {
            if (HorizontalMenus.getCachedMenus().isNullOrEmpty()) {
                // With no cached menus the arguments are never read, so any dynamic-link target is
                // dropped.
                requireView().findViewById<View>(ViewIds.noDataView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.myAccountRecyclerView).visibility = View.GONE
            } else {
                // Must run before the adapter is created, because the adapter receives the three
                // values only once, at construction.
                readArguments()
                requireView().findViewById<RecyclerView>(ViewIds.myAccountRecyclerView).apply {
                    this.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    // The !! is covered by the isNullOrEmpty check above, provided the cache does
                    // not change in between.
                    this.adapter = MyAccountChildMenusAdapter(
                        requireContext(),
                        HorizontalMenus.getCachedMenus()!!,
                        matchedSubScreen,
                        tabToRedirect,
                        offeringIdToRedirect
                    )
                }
            }
        }
    }

    override fun releaseResources() {
    }

    /**
     * Each key is used only when present and its value is non-empty. The keys mix dots and
     * underscores and must match the sender's keys exactly.
     */
    private fun readArguments(){
        arguments?.let {
            if (it.containsKey("dynamic.link.sub.screen.name.data") &&
                StringUtils.isNonEmpty(it.getString("dynamic.link.sub.screen.name.data"))) {
                matchSubScreen(it.getString("dynamic.link.sub.screen.name.data")!!)
            }
            if (it.containsKey("dynamic_link_tab_name.data") &&
                StringUtils.isNonEmpty(it.getString("dynamic_link_tab_name.data"))) {
                tabToRedirect = it.getString("dynamic_link_tab_name.data")!!
            }
            if (it.containsKey("dynamic_link_offering.id.data") &&
                StringUtils.isNonEmpty(it.getString("dynamic_link_offering.id.data"))) {
                offeringIdToRedirect = it.getString("dynamic_link_offering.id.data")!!
            }
        }
        // Logs the three resolved values under a fixed tag so the dynamic-link outcome can be
        // traced.
        Logger.logError(
            "DYNAMIC_LINK_TAG",
            "matchedSubScreen = $matchedSubScreen " +
                    "tabToRedirect = $tabToRedirect" +
                    "offeringIdToRedirect = $offeringIdToRedirect",
            tag,
            "getArgumentsData"
        )
    }

    /**
     * Matches ignoring case and stores the lowercase name, so "MY_BONUS" becomes "my_bonus". An
     * unknown name leaves matchedSubScreen at its previous value, which is empty on first use.
     */
    private fun matchSubScreen(screen: String){
        if (screen.equals("myaccount_usage_history", true)){
            matchedSubScreen = "myaccount_usage_history"
        }
        else if (screen.equals("myaccount_operations_history", true)) {
            matchedSubScreen = "myaccount_operations_history"
        }
        else if (screen.equals("myaccount_my_subscriptions", true)) {
            matchedSubScreen = "myaccount_my_subscriptions"
        }
        else if (screen.equals("my_bonus", true)) {
            matchedSubScreen = "my_bonus"
        }
    }
}

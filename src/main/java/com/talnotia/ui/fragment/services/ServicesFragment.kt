/*
 * Shows the services screen as a vertical list built from HorizontalMenus.fallbackMenus, or a
 * no-data view when that list is null or empty. When the list has items, deep-link values
 * (sub-screen, step-one screen, tab name, offering id) are first read from the fragment arguments
 * into fields and then handed to ChildMenusAdapter, so the argument read must come before the
 * adapter is built. Views are looked up through a per-fragment cache that is emptied in
 * onDestroyView. On resume it notifies the registered action-bar events.
 */
package com.talnotia.ui.fragment.services

import app.adapters2.ChildMenusAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.talnotia.api.pojo.helperpojo.menus.HorizontalChildMenusHelperModel
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R
import app.databinding.PagedListBinding
import strings.StringUtils
import app.common.ViewIds
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.util.EventRegistry
import app.util.HorizontalMenus
import app.util.Logger
import app.util.ScreenVisitTracker

class ServicesFragment : BaseFragment<PagedListBinding, MainViewModelFactory, MainViewModel>() {

    /**
     * Passed as the class-name argument of every Logger.logError call here.
     */
    private val logTag: String = "ServicesFragment"
    /**
     * Stays empty unless the sub-screen argument matches one of the names recognized by
     * setMatchedSubScreenValue.
     */
    private var matchedSubScreen: String = ""
    /**
     * These three keep their empty default whenever the matching argument is absent or fails the
     * hasValue check.
     */
    private var stepOneScreenName: String = ""
    private var tabName: String = ""
    private var offeringId: String = ""

    override fun getViewModelClass(): Class<MainViewModel> =
        MainViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.services_layout
    }

    override fun onViewReady(view: android.view.View, savedInstanceState: Bundle?) {
        // Runs before the early returns, so the visit is tracked even when the fragment is
        // detached or the activity is finishing.
        ScreenVisitTracker.trackScreenVisit("services")

        // Returning here keeps requireActivity on the next line from throwing when the fragment is
        // not attached.
        if (activity == null) return

        if (requireActivity().isFinishing) return

        val fallbackMenus: MutableList<HorizontalChildMenusHelperModel>? =
            HorizontalMenus.fallbackMenus

        // In the empty branch the arguments are never read, so the deep-link fields stay at their
        // defaults.
        if (fallbackMenus == null || fallbackMenus.isEmpty()) {
            // Assumes both views exist in the layout; the !! throws if either lookup returns null.
            getCachedView<View>(ViewIds.noDataView)!!.visibility = View.VISIBLE
            getCachedView<RecyclerView>(ViewIds.servicesRecyclerView)!!.visibility = View.GONE
        } else {
            // Must run before the adapter below, which receives the fields this call fills in.
            readArguments()
            //Getting Menu NameIndex and showing it in logs
            val menuItem = HorizontalMenus.fallbackMenus?.getOrNull(1)
            menuItem?.let {
                Logger.logError("index", menuItem.identifier.toString(), logTag, "onVisible")
            }
            //Setting data to adapter
            getCachedView<RecyclerView>(ViewIds.servicesRecyclerView)?.apply {
                // used to scroll vertically
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The !! relies on the null-or-empty check above having failed for this same list.
                adapter = ChildMenusAdapter(
                    requireContext(), HorizontalMenus.fallbackMenus!!, stepOneScreenName,
                    matchedSubScreen, tabName, offeringId
                )
            }
        }
    }

    /**
     * Maps a view id to the view found for it in the current view hierarchy.
     */
    val viewCache: MutableMap<Int, android.view.View> = HashMap()

    override fun clearViews() {
        // After clearing, the next lookup searches the new view hierarchy, so no view from a
        // destroyed layout is returned.
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : android.view.View?> getCachedView(resId: Int): T? {
        // On a cache miss the view is searched in the fragment root; if the root is null or the id
        // isn't found, the return exits the whole function without storing anything, so a later
        // call tries again.
        return viewCache.getOrPut(resId) {
            // The cast to T is unchecked; asking for the wrong view type fails with
            // ClassCastException where the result is used.
            view?.findViewById<android.view.View>(resId) ?: return null
        } as T?
    }

    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    /**
     * Each of the four keys is copied only when present and passing StringUtils.hasValue; the !!
     * relies on that check having rejected a null string.
     */
    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("dynamic.link.sub.screen.name.data") &&
                (StringUtils.hasValue(
                    bundle.getString(
                        "dynamic.link.sub.screen.name.data"
                    )
                ))
            ) {
                val subScreenName = bundle.getString(
                    "dynamic.link.sub.screen.name.data"
                )!!
                // Routed through the matcher instead of assigned directly, so only recognized
                // sub-screen names are stored.
                setMatchedSubScreenValue(subScreenName)
            }
            if (bundle.containsKey("dynamic.link.step.one.screen.name.data") &&
                (StringUtils.hasValue(
                    bundle.getString(
                        "dynamic.link.step.one.screen.name.data"
                    )
                ))
            ) {
                stepOneScreenName = bundle.getString(
                    "dynamic.link.step.one.screen.name.data"
                )!!
            }
            if (bundle.containsKey("dynamic_link_tab_name.data") &&
                (StringUtils.hasValue(
                    bundle.getString(
                        "dynamic_link_tab_name.data"
                    )
                ))
            ) {
                tabName = bundle.getString(
                    "dynamic_link_tab_name.data"
                )!!
            }
            if (bundle.containsKey("dynamic_link_offering.id.data") &&
                (StringUtils.hasValue(
                    bundle.getString(
                        "dynamic_link_offering.id.data"
                    )
                ))
            ) {
                offeringId = bundle.getString(
                    "dynamic_link_offering.id.data"
                )!!
            }
        }

        // Logs the sub-screen, tab and offering id; stepOneScreenName is not part of the message.
        Logger.logError(
            "DYNAMIC_LINK_TAG",
            "matchedSubScreen = " + matchedSubScreen + " tabToRedirect = " + tabName + "offeringIdToRedirect = " + offeringId,
            logTag,
            "getArgumentsData"
        )
    }

    private fun setMatchedSubScreenValue(subScreen: String) {

        Logger.logError(
            "DYNAMIC_LINK_TAG",
            "subScreen = $subScreen",
            logTag,
            "setMatchedSubScreenValue"
        )

        // Matching ignores case and stores the lowercase name, e.g. "SERVICES_FNF" becomes
        // "services_fnf"; an unmatched value leaves matchedSubScreen as it was.
        if (subScreen.equals("services_free_sms", true)) {
            matchedSubScreen = "services_free_sms"
        } else if (subScreen.equals("services_fnf", true)) {
            matchedSubScreen = "services_fnf"
        } else if (subScreen.equals(
                "services_supplementary_offers",
                true
            )
        ) {
            matchedSubScreen = "services_supplementary_offers"
        } else if (subScreen.equals("services_vas_services", true)) {
            matchedSubScreen = "services_vas_services"
        } else if (subScreen.equals(
                "services_exchange_service",
                true
            )
        ) {
            matchedSubScreen = "services_exchange_service"
        } else if (subScreen.equals("services_nar_tv", true)) {
            matchedSubScreen = "services_nar_tv"
        } else if (subScreen.equals("service_topup", true)) {
            matchedSubScreen = "service_topup"
        }
    }

    override fun releaseResources() {

    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // The getter is called twice, once for the null check and once for the call.
        if (EventRegistry.getActionBarEvents() != null) {
            EventRegistry.getActionBarEvents()!!.onScreenResumed()
        }
    }
}

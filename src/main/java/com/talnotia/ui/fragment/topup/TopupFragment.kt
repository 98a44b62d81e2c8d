/*
 * Shows the top-up screen's child menu in a vertical RecyclerView, or a no-data view when the
 * logged-in horizontal menu list is null or empty. When the menu list has entries, onViewReady
 * first reads optional bundle arguments (sub-screen name, tab name and offering id) into three
 * fields. It then passes those fields with the menu list into ChildMenuAdapter, so the arguments
 * must be read before the adapter is built. View lookups go through findCachedView, whose cache
 * onDestroyView empties so that a recreated view hierarchy is not served old views.
 */
package com.talnotia.ui.fragment.topup

import app.adapters2.ChildMenuAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R
import app.databinding.InnerMenuBaseBinding
import app.common.ViewIds
import strings.StringUtils
import app.util.EventRegistry
import app.util.HorizontalMenus
import app.util.Logger
import app.util.ScreenVisitTracker
import app.main.MainProvider
import app.main.MainViewModelFactory

class TopupFragment: BaseFragment<InnerMenuBaseBinding, MainViewModelFactory, MainViewModel>() {

    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView and emptied by
     * clearViews.
     */
    @JvmField
    val cachedViews: MutableMap<Int, View> = LinkedHashMap()

    private val logTag = TopupFragment::class.simpleName.toString()

    /**
     * Stays empty unless the sub-screen argument matches one of the names in matchSubScreen; like
     * the two fields below, it goes to the adapter as is.
     */
    private var matchedSubScreen: String = ""
    private var tabToRedirect: String = ""
    private var offeringIdToRedirect: String = ""

    override fun getLayoutId(): Int
    {
        return R.layout.layout_topup
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed keeps findCachedView from returning views of the
        // old hierarchy when the fragment creates a new one.
        clearViews()
    }

    override fun clearViews() {
        cachedViews.clear()
    }

    // Looks a view up by id once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        var cachedView = cachedViews[id]
        // A miss while the fragment has no view, or for an id absent from the layout, returns null
        // and caches nothing, so a later call tries the lookup again.
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            if (cachedView == null) {
                return null
            }
            cachedViews[id] = cachedView
        }
        return cachedView
    }

    override fun onResume() {
        super.onResume()

        // Action bar events may be unregistered, so the screen state is only announced when they
        // exist.
        if (EventRegistry.getActionBarEvents() != null) {
            EventRegistry.getActionBarEvents()!!.notifyScreenState()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The visit is recorded before the activity check, so it is counted even when setup stops
        // early.
        ScreenVisitTracker.trackScreenVisit("topup")
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        val menuList = HorizontalMenus.getHorizontalMenusLogged()
        // A null list and an empty list both fall to the else branch.
        if (menuList?.isNotEmpty() == true) {

            //region DYNAMIC LINK
            readArgumentsData()
            //endregion

            val recyclerChildMenu = findCachedView(ViewIds.recyclerChildMenu) as RecyclerView?
            if (recyclerChildMenu != null) {
                with(recyclerChildMenu) {
                    layoutManager = LinearLayoutManager(
                        recyclerChildMenu.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    // The three redirect values are empty strings when no matching argument was
                    // supplied.
                    adapter = ChildMenuAdapter(
                        requireContext(),
                        HorizontalMenus.getHorizontalMenusLogged()!!,
                        matchedSubScreen,
                        tabToRedirect,
                        offeringIdToRedirect
                    )
                }
            }
        } else {
            // Shows the no-data view and hides the list in its place.
            findCachedView(ViewIds.noDataView)!!.visibility = View.VISIBLE
            (findCachedView(ViewIds.recyclerChildMenu) as RecyclerView).visibility = View.GONE
        }
    }

    override fun initUiEvents() {
    }

    /**
     * Each key is read only if the bundle contains it and StringUtils.isValid accepts its value;
     * otherwise the field keeps its earlier value. The keys mix dots and underscores, so a sender
     * must use exactly these strings.
     */
    private fun readArgumentsData() {
        arguments?.let { bundle ->
            //region SUB SCREEN
            if(bundle.containsKey("dynamic.link.sub.screen.name.data")) {
                val subScreenName = bundle.getString("dynamic.link.sub.screen.name.data")
                if(StringUtils.isValid(subScreenName)) {
                    matchSubScreen(subScreenName!!)
                }
            }
            //endregion

            //region TAB NAME
            if(bundle.containsKey("dynamic_link_tab_name.data")) {
                val tabName = bundle.getString("dynamic_link_tab_name.data")
                if(StringUtils.isValid(tabName)) {
                    tabToRedirect = tabName!!
                }
            }
            //endregion

            //region OFFERING ID
            if(bundle.containsKey("dynamic_link_offering.id.data")) {
                val offeringId = bundle.getString("dynamic_link_offering.id.data")
                if(StringUtils.isValid(offeringId)) {
                    offeringIdToRedirect = offeringId!!
                }
            }
            //endregion
        }
        // Logs the three resulting values, even when there were no arguments, so an empty log
        // shows that nothing was matched.
        Logger.logError("DYNAMIC_LINK_TAG", "matchedSubScreen = $matchedSubScreen tabToRedirect = $tabToRedirect" + "offeringIdToRedirect = $offeringIdToRedirect", logTag, "getArgumentsData")
    }

    /**
     * Names are compared ignoring case and stored in lowercase, so "TOPUP_LOAN" becomes
     * "topup_loan"; an unknown name leaves matchedSubScreen unchanged.
     */
    private fun matchSubScreen(subScreen: String) {
        when {
            subScreen.equals("topup_topup", true) -> {
                matchedSubScreen = "topup_topup"
            }
            subScreen.equals("topup_loan", true) -> {
                matchedSubScreen = "topup_loan"
            }
            subScreen.equals("topup_money_transfer", true) -> {
                matchedSubScreen = "topup_money_transfer"
            }
            subScreen.equals("topup_money_request", true) -> {
                matchedSubScreen = "topup_money_request"
            }
            subScreen.equals("topup_talrevan", true) -> {
                matchedSubScreen = "topup_talrevan"
            }
            subScreen.equals("topup_autopayment", true) -> {
                matchedSubScreen = "topup_autopayment"
            }
            subScreen.equals("balance_help", true) -> {
                matchedSubScreen = "balance_help"
            }
        }
    }

    override fun isActivityScoped(): Boolean
    {
        return true
    }
}

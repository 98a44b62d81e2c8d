/*
 * Shows one tab's supplementary offers, either as a vertical list with up and down arrows or as a
 * horizontal card pager with previous and next arrows, depending on EventRegistry.pageIndex.
 * newInstance packs the tab title, an optional item position and the offers into the arguments
 * bundle, and onViewReady reads them back before anything else runs. onViewReady also registers
 * listeners with EventRegistry: filter strings go to the adapter's filter, and change events
 * redraw every item. The scroll listener and the pager's item-changed listener keep the arrows in
 * step with the visible position, and onVisibilityChanged swaps the offers container for a
 * no-results message.
 */
package app.supplementary.roaming

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.SupplementaryOffersCardAdapter as SupplementaryOffersCardAdapter2
import app.callback.AdapterChangeListener
import app.callback.OffersStateListener
import app.callback.TokenCallback
import app.callback.VisibilityCallback
import app.common.ViewIds
import app.databinding.AbstractPackagesBinding
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersViewModel
import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers
import repository.Repository
import repository.RepositoryProvider

class SupplementaryOffersPagerFragment :
    BaseFragment<AbstractPackagesBinding, Repository, SupplementaryOffersViewModel>(),
    VisibilityCallback {

    /**
     * Assigned only in onViewReady, and only when the activity exists and is not finishing. Every
     * helper that reads it needs that assignment first, because reading an unassigned lateinit
     * property throws.
     */
    private lateinit var externalView: View

    /**
     * offers : List of available offers for this fragment.
     */
    private var offers: ArrayList<SupplementaryOffer>? = null

    /**
     * adapter : the offers adapter [SupplementaryOffersCardAdapter2]
     */
    private var adapter: SupplementaryOffersCardAdapter2? = null

    /**
     * Backs findViewCached. Entries point into the current view hierarchy, so onDestroyView
     * empties it through clearViews before a new hierarchy can be looked up.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Generic tag to be used in this class
     */
    private val tag = "SupplementaryOffersPaggerFragment"
    /**
     * Stays empty when the bundle has no title key; an empty title matches no tab resource in
     * initOfferFilterListener, so no filter listener is registered.
     */
    private var tabTitle: String = ""
    /**
     * -1 means no scroll target; any other value is passed straight to scrollToPosition once the
     * adapter is set.
     */
    private var foundItemPosition: Int = -1


    /**
     * The found item position is removed from the bundle. A later readFragmentArguments then
     * still finds the title and offers but no position key.
     */
    private fun clearArguments() {
        arguments?.remove("founded.offers.item.position")
    }

    /**
     * true shows the offers container and hides the no-data layout, leaving the four arrows as
     * they were. false does the reverse, shows noResultsMessage and hides all four arrows.
     */
    private fun setSearchFound(found: Boolean) {
        if (found) {
            Logger.logError(
                "foundResults",
                "found:::",
                tag,
                "foundSearchResult"
            )
            externalView.findViewById<RelativeLayout>(ViewIds.offersContainer).visibility =
                View.VISIBLE
            externalView.findViewById<View>(ViewIds.noDataLayout).visibility =
                View.GONE
        } else {
            Logger.logError(
                "foundResults",
                "not found:::",
                tag,
                "foundSearchResult"
            )
            externalView.findViewById<RelativeLayout>(ViewIds.offersContainer).visibility =
                View.GONE
            externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.VISIBLE

            externalView.findViewById<TextView>(ViewIds.noDataText).text =
                TextStyles.noResultsMessage
            externalView.findViewById<TextView>(ViewIds.noDataText).isSelected =
                true

            externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility =
                View.GONE
            externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility =
                View.GONE
            externalView.findViewById<ImageView>(ViewIds.upArrow).visibility =
                View.GONE
            externalView.findViewById<ImageView>(ViewIds.downArrow).visibility =
                View.GONE
        }
    }


    /**
     * The registered listener redraws every item of the current adapter. It does nothing while
     * adapter is still null, either before setupOffersView runs or when there were no offers.
     */
    private fun initAdapterNotifications() {
        val changeListener = object : AdapterChangeListener {
            override fun onAdapterChanged() {
                Logger.logError(
                    "AdapterXu",
                    "called",
                    tag,
                    "initAdapterNotifyDataSetEvents"
                )
                adapter?.let { adapter ->
                    adapter.notifyDataSetChanged()
                }

            }
        }

        EventRegistry.setCtaEvents(changeListener)
    }

    private fun registerEmptyCallback() {
        // The object overrides nothing, so each member keeps the interface's own behaviour.
        val offersStateListener= object:OffersStateListener{}
        EventRegistry.setSupplementaryOffersAdapterUpdateEvents(offersStateListener)
    }

    /**
     * Read arguments passed to the current fragment
     */
    private fun readFragmentArguments() {
        // Each key is checked on its own, and a missing key leaves that field at its current
        // value. A title key that is present must hold a non-null string, because of the !! on the
        // read.
        if (arguments != null && requireArguments().containsKey("tab.title.sup.offers")) {
            tabTitle = requireArguments().getString("tab.title.sup.offers")!!
        }
        // After clearArguments has removed this key, a later call leaves foundItemPosition at the
        // value it already holds rather than resetting it to -1.
        if (arguments != null && requireArguments().containsKey("founded.offers.item.position")) {
            foundItemPosition = requireArguments().getInt("founded.offers.item.position")
        }
        if (arguments != null && requireArguments().containsKey("tab.offers.supp.offers")) {
            offers = requireArguments().getParcelableArrayList("tab.offers.supp.offers")
        }
        Logger.logError(
            "DYNAMIC_LINK_TAG", "foundOfferItemPos = $foundItemPosition",
            tag, "initFragmentData"
        )
    }


    /**
     * Initialize offer filter listener.
     */
    private fun initOfferFilterListener() {
        // The filter string reaches the adapter only while the activity exists and is not
        // finishing. With no adapter yet, the string is only logged and is not kept.
        val listener = object : TokenCallback {
            override fun onToken(filterString: String) {
                activity?.let { fragActivity ->
                    if (!fragActivity.isFinishing) {
                        Logger.logError("offerFilterString", "string:::$filterString", tag, "initOfferFilterListener")
                        adapter?.let { cardAdapter ->
                            cardAdapter.filter.filter(filterString)
                        } ?: Logger.logError("offerFilterString", "adapter is null:::", tag, "initOfferFilterListener")
                    }
                }
            }
        }
        when {
            getString(R.string.supplementary_offers_call_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterCallListener(listener)
            }
            getString(R.string.supplementary_offers_internet_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterInternetListener(listener)
            }
            getString(R.string.supplementary_offers_sms_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterSmsListener(listener)
            }
            getString(R.string.supplementary_offers_campaign_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterCampaignListener(listener)
            }
            getString(R.string.supplementary_offers_tm_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterTmListener(listener)
            }
            getString(R.string.supplementary_offers_hybrid_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterHybridListener(listener)
            }
            getString(R.string.supplementary_offers_voiceInclusiveOffers_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterVoiceInclusiveListener(listener)
            }
            getString(R.string.supplementary_offers_internetInclusiveOffers_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterInternetInclusiveListener(listener)
            }
            getString(R.string.supplementary_offers_smsInclusiveOffers_tab_title).equals(tabTitle, true) -> {
                EventRegistry.setOfferFilterSmsInclusiveListener(listener)
            }
        }
    }


    /**
     * Needs externalView, offers, tabTitle and foundItemPosition to be set, so it runs after
     * readFragmentArguments. Each branch ends with clearArguments, so the position key is read at
     * most once.
     */
    private fun setupOffersView() {
        if (offers != null && !offers!!.isEmpty()) {
            // Page index 1 selects the vertical list. Any other value, including 0, selects the
            // horizontal pager.
            if (EventRegistry.pageIndex == 1) {
                externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
                externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
                externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.VISIBLE
                externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.VISIBLE

                externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).visibility = View.VISIBLE
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.GONE
                // A pool size of zero for view type 0 means cards of that type that scroll away
                // are not kept for reuse, so a new one is created when needed.
                externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).recycledViewPool.setMaxRecycledViews(0, 0)
                externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.GONE

                externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).layoutManager =
                    LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)

                // The list and the pager build the adapter with the same arguments. Only the host
                // view and the arrows differ.
                adapter = SupplementaryOffersCardAdapter2(requireContext(), offers, false, "", "", false, this, tabTitle, viewModel)
                externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).adapter = adapter

                if (foundItemPosition != -1) {
                    externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).scrollToPosition(foundItemPosition)
                }
                // The cast holds because the layout manager was set to a LinearLayoutManager just
                // above. Each call adds one more scroll listener.
                addScrollListener(externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).layoutManager as LinearLayoutManager)
                clearArguments()
            } else {
                externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.VISIBLE
                externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.GONE
                externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.GONE

                externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).visibility = View.GONE
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.VISIBLE
                externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.GONE
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).recycledViewPool.setMaxRecycledViews(0, 0)
                // Horizontal paging is what previous and next drive; updateArrowVisibility works
                // in the same item positions.
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).setOrientation(DSVOrientation.HORIZONTAL)
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).setItemTransformer(
                    ItemTransformers.Builder()
                        .build()
                )

                adapter = SupplementaryOffersCardAdapter2(requireContext(), offers, false, "", "", false, this, tabTitle, viewModel)
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).adapter = adapter

                if (foundItemPosition != -1) {
                    externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).scrollToPosition(foundItemPosition)
                }

                // Runs each time the centred card changes, including after the programmatic scroll
                // above and the arrow-driven smooth scrolls.
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).addOnItemChangedListener { _, position ->
                    updateArrowVisibility(position)
                }
                clearArguments()
            }
        } else {
            externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
            externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
            externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.GONE
            externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.GONE

            externalView.findViewById<RelativeLayout>(ViewIds.offersContainer).visibility = View.GONE
            externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.VISIBLE

            externalView.findViewById<TextView>(ViewIds.noDataText).text = TextStyles.noDataMessage
            externalView.findViewById<TextView>(ViewIds.noDataText).isSelected = true
            clearArguments()
        }
    }

    /**
     * Only previous and next get click handlers. The up and down arrows of the vertical list are
     * display-only here.
     */
    private fun initClickListeners() {
        externalView.findViewById<ImageView>(ViewIds.previousArrow).setOnClickListener {
            scrollToPrevious()
        }
        externalView.findViewById<ImageView>(ViewIds.nextArrow).setOnClickListener {
            scrollToNext()
        }
    }

    private fun scrollToPrevious() {
        // Uses the cached lookup. A missing view gives a null position, and the check below then
        // skips the scroll.
        val dsv = findViewCached(ViewIds.offersScrollView) as DiscreteScrollView?
        val currentPosition = dsv?.currentItem?.minus(1)

        // The target must fall inside both the offer list and the adapter's current count.
        // Example: currentItem 0 gives -1, which fails the check, so nothing happens. Both offers
        // and the pager adapter must be non-null here, because of the !! operators.
        if (currentPosition != null && currentPosition >= 0 && currentPosition < offers?.size!!
            && currentPosition < externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView)?.adapter?.itemCount!!
        ) {
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView)?.smoothScrollToPosition(currentPosition)
        }
    }

    private fun scrollToNext() {
        // Same lookup as scrollToPrevious, moving one item forward.
        val dsv = findViewCached(ViewIds.offersScrollView) as DiscreteScrollView?
        val currentPosition = dsv?.currentItem?.plus(1)

        // Example: with 5 items and currentItem 4, the target is 5, which is not below 5, so no
        // scroll happens at the last card.
        if (currentPosition != null && currentPosition >= 0 && currentPosition < offers?.size!!
            && currentPosition < externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView)?.adapter?.itemCount!!
        ) {
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView)?.smoothScrollToPosition(currentPosition)
        }
    }

    /**
     * Ties the vertical list's scroll events to updatePagingArrows through OffersScrollListener.
     */
    private fun addScrollListener(layoutManager: LinearLayoutManager) {
        val scrollListener = OffersScrollListener(layoutManager, this)
        externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).addOnScrollListener(scrollListener)
    }

    private fun updateArrowVisibility(position: Int) {
        // With one item or fewer, counted either in offers or in the adapter, both horizontal
        // arrows are hidden.
        if (offers?.size!! > 1 && externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).adapter?.itemCount!! > 1) {
            when (position) {
                0 -> {
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
                    externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.VISIBLE
                }
                // The last position is checked against both the full offer list and the adapter's
                // count, which can differ after filtering. Example: 5 offers filtered to 3 items,
                // position 2 fails this branch and matches the next one, so next is hidden.
                offers?.size?.minus(1) -> {
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                    externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
                }
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).adapter?.itemCount?.minus(1) -> {
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                    externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
                }
                else -> {
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                    externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.VISIBLE
                }
            }
        } else {
            externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
            externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
        }
    }

    /**
     * Shows or hides the up and down arrows of the vertical list.
     * [canScrollVerticallyState] is 1 at the top, 2 at the bottom, else 0.
     */
    private fun updatePagingArrows(
        firstPosition: Int,
        lastPosition: Int,
        childCount: Int,
        canScrollVerticallyState: Int
    ) {
        // With fewer than two children attached, both vertical arrows are hidden, as long as the
        // views exist.
        if (childCount < 2) {
            if (externalView.findViewById<ImageView>(ViewIds.downArrow) != null && externalView.findViewById<ImageView>(ViewIds.downArrow).visibility == View.VISIBLE) {
                externalView.findViewById<ImageView>(ViewIds.downArrow)?.visibility = View.GONE
            }
            if (externalView.findViewById<ImageView>(ViewIds.upArrow) != null && externalView.findViewById<ImageView>(ViewIds.upArrow).visibility == View.VISIBLE) {
                externalView.findViewById<ImageView>(ViewIds.upArrow)?.visibility = View.GONE
            }
        } else {
            // The up arrow shows only when the first visible position is past 0.
            if (firstPosition == 0) {
                if (externalView.findViewById<ImageView>(ViewIds.upArrow).visibility == View.VISIBLE) {
                    externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.GONE
                }
            } else {
                if (externalView.findViewById<ImageView>(ViewIds.upArrow).visibility == View.GONE) {
                    externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.VISIBLE
                }
            }

            // lastPosition is one past the last visible index. Example: 10 offers, first visible 7
            // and 3 children give 10, which equals the size, so the down arrow is hidden. offers
            // and the list adapter must be non-null, because of the !! operators.
            if (offers?.size?.equals(lastPosition)!! || externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView).adapter?.itemCount!! == lastPosition
            ) {
                if (externalView.findViewById<ImageView>(ViewIds.downArrow).visibility == View.VISIBLE) {
                    externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.GONE
                }
            } else {
                if (externalView.findViewById<ImageView>(ViewIds.downArrow).visibility == View.GONE) {
                    externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.VISIBLE
                }
            }
        }

        // These two state checks run after the position checks and override them. State 1 forces
        // down on and up off whenever more than one item exists.
        if (canScrollVerticallyState == 1 && externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView)?.adapter?.itemCount!! > 1) {
            if (externalView.findViewById<ImageView>(ViewIds.downArrow).visibility == View.GONE) {
                externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.VISIBLE
            }

            if (externalView.findViewById<ImageView>(ViewIds.upArrow).visibility == View.VISIBLE) {
                externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.GONE
            }
        }

        // At the bottom, with more than one item, up is forced on and down off.
        if (canScrollVerticallyState == 2 && externalView.findViewById<PackagesRecyclerView>(ViewIds.offersRecyclerView)?.adapter?.itemCount!! > 1) {
            if (externalView.findViewById<ImageView>(ViewIds.downArrow).visibility == View.VISIBLE) {
                externalView.findViewById<ImageView>(ViewIds.downArrow).visibility = View.GONE
            }

            if (externalView.findViewById<ImageView>(ViewIds.upArrow).visibility == View.GONE) {
                externalView.findViewById<ImageView>(ViewIds.upArrow).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Everything below is skipped when the activity is missing or finishing. The order matters:
     * arguments first, so tabTitle and offers are known, then listeners, then the views, which
     * need offers and foundItemPosition.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("supplementary_offers_pager")
        activity?.let { fragActivity ->
            if (!fragActivity.isFinishing) {
                this.externalView = view
                readFragmentArguments()
                registerEmptyCallback()
                initOfferFilterListener()
                initAdapterNotifications()
                setupOffersView()
                initClickListeners()
            }
        }
    }

    /**
     * Uses the fragment's current view, not externalView. When the id is not found, the non-local
     * return leaves getOrPut without storing anything, so the lookup is retried on the next call;
     * found views stay cached until clearViews.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    companion object {

        /**
         * supplementaryOffers must actually be an ArrayList, because the cast below throws for any
         * other List implementation.
         */
        fun newInstance(
            foundOfferItemPos: Int,
            tabTitle: String,
            supplementaryOffers: List<SupplementaryOffer>
        ): SupplementaryOffersPagerFragment {
            val frag = SupplementaryOffersPagerFragment()
            val args = Bundle()
            args.putString("tab.title.sup.offers", tabTitle)
            args.putInt("founded.offers.item.position", foundOfferItemPos)
            args.putParcelableArrayList(
                "tab.offers.supp.offers",
                supplementaryOffers as ArrayList<SupplementaryOffer>
            )
            frag.arguments = args
            return frag
        }
    }

    override fun isActivityScoped(): Boolean = true

    override fun createViewModelFactory(): Repository = RepositoryProvider.getInstance()

    /**
     * runOnUiThread runs the update at once when already on the UI thread, otherwise it posts it
     * there. With no activity, nothing changes. Visible shows the offers container; not visible
     * shows the no-results message.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        activity?.let { fragmentActivity ->
            fragmentActivity.runOnUiThread {
                setSearchFound(isVisibleToUser)
            }
        }
    }

    /**
     * Holds a direct reference to the fragment so each scroll can call its private arrow update.
     */
    class OffersScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val supplementaryOffersPagerFragment: SupplementaryOffersPagerFragment
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val childCount = layoutManager.childCount
            val itemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Example: first visible 4 with 3 children gives 7, one past the last visible index 6.
            val lastVisibleItemPosition = firstVisibleItemPosition + childCount

            // The top check runs first, so a list that fits without scrolling either way reports
            // 1.
            val canScrollVerticallyState = if (!recyclerView.canScrollVertically(-1)){
                1//-1 top
            } else if (!recyclerView.canScrollVertically(1)){
                2//1 bottom
            } else {
                0
            }

            supplementaryOffersPagerFragment.updatePagingArrows(
                firstVisibleItemPosition,
                lastVisibleItemPosition,
                childCount,
                canScrollVerticallyState
            )
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun releaseResources() {
    }

    override fun getViewModelClass(): Class<SupplementaryOffersViewModel> = SupplementaryOffersViewModel::class.java

    override fun getLayoutId(): Int = R.layout.layout_supplementary_offers_pagger_fragment

    /**
     * Drops the cached views after the superclass has torn the view down, so nothing keeps
     * pointing at the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}

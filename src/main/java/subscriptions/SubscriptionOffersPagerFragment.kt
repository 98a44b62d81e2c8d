/*
 * Shows subscription offer cards from the fragment arguments in a horizontal scaled carousel, or
 * an empty-state layout when there are none, plus a button that opens supplementary offers for the
 * stored tab position. newInstance packs title, offering id, tab position and offers into a
 * Bundle; onViewReady copies them into fields, registers a refresh listener, then schedules card
 * population at one second and hiding the view model's loading state at 1.5 seconds. The arguments
 * are cleared once scheduled, so onSaveInstanceState writes the fields back. onDestroyView cancels
 * pending callbacks and hides a loading state still showing.
 */
package subscriptions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import app.adapters2.MySubscriptionsCardAdapter
import app.callback.MySubscriptionAdapterCallback as MySubscriptionAdapterListener
import app.callback.SubscriptionsAdapterUpdateCallback as MySubscriptionsAdapterUpdateListener
import app.common.ViewIds
import app.databinding.DiscreteScrollBinding
import app.subscriptions.MySubscriptionsModule
import app.subscriptions.MySubscriptionsViewModelFactory
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import com.talnotia.api.pojo.response.mysubscriptions.helper.Subscriptions
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsViewModel
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersActivity
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers

class SubscriptionOffersPagerFragment :
    BaseFragment<DiscreteScrollBinding, MySubscriptionsViewModelFactory, MySubscriptionsViewModel>() {

    /**
     * Root view from onViewReady; every view lookup goes through it, so it must be set before the
     * delayed callbacks or the button setup run, or the lateinit access throws.
     */
    private lateinit var externalView: View
    /**
     * Used as the carousel position to scroll to; -1 skips scrolling, and 0 is kept when the key
     * is absent.
     */
    private var offeringId: Int = 0
    /**
     * Forwarded to SupplementaryOffersActivity when the button is clicked.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Null or empty shows the no-offers layout instead of the carousel.
     */
    private var offers: List<Subscriptions>? = null
    /**
     * Stays null until populateOffersDelayed runs, so refresh events arriving earlier do nothing.
     */
    private var adapter: MySubscriptionsCardAdapter? = null
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun isActivityScoped(): Boolean = true
    override fun getLayoutId(): Int = R.layout.layout_subscription_offers_pagger_fragment

    override fun getViewModelClass(): Class<MySubscriptionsViewModel> = MySubscriptionsViewModel::class.java
    override fun createViewModelFactory(): MySubscriptionsViewModelFactory = MySubscriptionsModule.createFactory()


    private val TAG = "SubscriptionOffersPaggerFragment"

    private var tabTitle: String = ""

    /**
     * Bound to the main looper so the delayed callbacks may touch views; onDestroyView removes
     * every message it still holds.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    /**
     * True from showLoading until hideLoadingDelayed runs, letting onDestroyView hide a loading
     * state whose delayed hide was cancelled.
     */
    private var loadingPending = false

    companion object {
        private const val ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE = "tab.title.subscription.my.data.title"
        private const val ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERING_ID = "tab.title.subscription.my.data.offeringid"
        private const val ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS = "tab.subscriptions.offers.data.offers"
        private const val ARGUMENTS_DATA_TAG_SELECTED_TAB_POSITION = "tab.position"

        /**
         * Callers must pass an ArrayList, because offers is cast to one for putParcelableArrayList
         * and any other List type throws ClassCastException.
         */
        fun newInstance(
            selectedTabPosition: Int, offeringID: Int, tabTitle: String, offers: List<Subscriptions>
        ): SubscriptionOffersPagerFragment {
            val fragment = SubscriptionOffersPagerFragment()
            val bundle = Bundle()
            bundle.putString(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE, tabTitle)
            bundle.putInt(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERING_ID, offeringID)
            bundle.putInt(ARGUMENTS_DATA_TAG_SELECTED_TAB_POSITION, selectedTabPosition)
            bundle.putParcelableArrayList(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS, offers as ArrayList<Subscriptions>)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Order matters: arguments are read before setupData clears them, and externalView is set
     * before setupButton and the delayed population use it.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("subscription_offer_pager")
        // Skips all setup when the host activity is gone or finishing.
        if (activity == null || requireActivity().isFinishing) return
        externalView = view
        initFragmentData()
        initAdapterListener()
        setupData()
        setupButton()
    }

    /**
     * Clears the whole Bundle, not one key, when either the title or offers key is present; the
     * second clear finds an empty Bundle and changes nothing.
     */
    private fun clearArguments() {
        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE)) {
            requireArguments().clear()
        }
        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS)) {
            requireArguments().clear()
        }
    }

    /**
     * Registers listeners with the global EventRegistry; the second one refreshes this fragment's
     * adapter whenever a subscription-adapter update is signalled.
     */
    private fun initAdapterListener() {
        // The empty object compiles only because this interface has no abstract members to
        // implement.
        EventRegistry.setMySubscriptionsAdapterUpdateEvents(object : MySubscriptionsAdapterUpdateListener {

        })
        EventRegistry.setMySubscriptionAdapterEvents(object : MySubscriptionAdapterListener {
            override fun onAdapterUpdate() {
                Logger.logError("AdapterXu", "called222", TAG, "initAdapterNotifyDataSetEvents")
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Each field is read only when its key exists, so a missing key keeps the field's initial
     * value.
     */
    private fun initFragmentData() {
        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE)) {
            // The !! throws if the title key is present but maps to null.
            tabTitle = requireArguments().getString(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE)!!
        }

        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS)) {
            offers = requireArguments().getParcelableArrayList(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS)
        }
        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERING_ID)) {
            offeringId = requireArguments().getInt(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERING_ID, 0)
        }
        if (arguments != null && requireArguments().containsKey(ARGUMENTS_DATA_TAG_SELECTED_TAB_POSITION)) {
            selectedTabPosition = requireArguments().getInt(ARGUMENTS_DATA_TAG_SELECTED_TAB_POSITION, 0)
        }
        Logger.logError("DYNAMIC_LINK_TAG", "offeringIDPosition = $offeringId, selectedTabPosition = $selectedTabPosition", TAG, "initFragmentData")
    }

    /**
     * Called at time 0, cards appear at 1000 ms and loading hides at 1500 ms, so the loader stays
     * up 500 ms after the cards are set.
     */
    private fun setupData() {
        viewModel.showLoading()
        loadingPending = true
        delayHandler.postDelayed({
            populateOffersDelayed()
        }, 1000)
        delayHandler.postDelayed({
            hideLoadingDelayed()
        }, 1500)
        // Runs at once, before either callback; the callbacks read the fields already copied, not
        // the arguments.
        clearArguments()
    }

    private fun populateOffersDelayed() {
        // A non-empty list shows the carousel and hides the empty layout; otherwise the reverse.
        if (offers != null && !offers.isNullOrEmpty()) {
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.VISIBLE
            externalView.findViewById<View>(ViewIds.noOffersLayout).visibility = View.GONE
            // A pool limit of zero for view type 0 keeps no scrapped card views, so cards of that
            // type are created anew rather than rebound from old views.
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).recycledViewPool.setMaxRecycledViews(0, 0)
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).setOrientation(DSVOrientation.HORIZONTAL)
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView)
                .setItemTransformer(ItemTransformers.Builder().build())
            // The adapter stays null when the fragment has no context, leaving the carousel
            // without an adapter.
            adapter = context?.let {
                MySubscriptionsCardAdapter(
                    it, offers!!, false, "", "", false,
                    viewModel
                )
            }
            if (adapter != null) {
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).adapter = adapter
            }
            // offeringId is used as a list position: 2 scrolls to the third card, while -1 skips
            // scrolling.
            if (offeringId != -1) {
                externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).scrollToPosition(offeringId)
            }
        } else {
            externalView.findViewById<DiscreteScrollView>(ViewIds.offersScrollView).visibility = View.GONE
            externalView.findViewById<View>(ViewIds.noOffersLayout).visibility = View.VISIBLE
        }
    }

    /**
     * The unused view parameter lets the method reference in setupButton match
     * View.OnClickListener.
     */
    private fun openSupplementaryOffers(view: View) {
        // Nothing happens if the fragment has no context.
        context?.let {
            SupplementaryOffersActivity.start(it, selectedTabPosition)
        }
    }

    /**
     * Clears loadingPending first, so onDestroyView will not hide loading a second time.
     */
    private fun hideLoadingDelayed() {
        loadingPending = false
        viewModel.hideLoading()
    }

    private fun setupButton() {
        externalView.findViewById<Button>(ViewIds.supplementaryOffersButton).setOnClickListener(this::openSupplementaryOffers)
    }

    override fun releaseResources() {}

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Refills the arguments Bundle that setupData cleared, so a recreated fragment reads the same
     * state; offers go in as a new ArrayList.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.apply {
            putString(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_TITLE, tabTitle)
            putInt(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERING_ID, offeringId)
            putInt(ARGUMENTS_DATA_TAG_SELECTED_TAB_POSITION, selectedTabPosition)
            offers?.let { putParcelableArrayList(ARGUMENTS_DATA_TAG_SUBSCRIPTION_OFFERS_OFFERS, ArrayList(it)) }
        }
    }

    /**
     * Pending callbacks are removed before the view goes, since they look up views through
     * externalView; if the hide was still pending, loading is hidden now so it is not left
     * showing.
     */
    override fun onDestroyView() {
        delayHandler.removeCallbacksAndMessages(null)
        if (loadingPending) hideLoadingDelayed()
        super.onDestroyView()
        clearViews()
    }
}

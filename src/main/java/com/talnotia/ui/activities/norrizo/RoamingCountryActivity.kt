/*
 * Shows the roaming supplementary offers held in AppSession for one country, either as a vertical
 * RecyclerView list or as a horizontal DiscreteScrollView, and lets the user search, filter and
 * subscribe to them. init wires everything in a fixed order: header, LiveData observers, intent
 * extras, shared EventRegistry listeners, the list itself, then the click and search handlers. The
 * list must be built after the extras are read, because each adapter receives the country name and
 * flag. EventRegistry.pageIndex is shared state that picks the layout: 1 gives the vertical list
 * and any other value the horizontal view. A subscription starts in the adapter's DetailsCallback,
 * passes through a bonus or confirmation dialog into viewModel.subscribeOffering, and the observed
 * result either refreshes the cached subscriptions and shows a note or survey, or shows an error
 * dialog.
 */
package com.talnotia.ui.activities.norrizo

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.SupplementaryOffersCardAdapter as SupplementaryOffersCardAdapter2
import app.callback.DetailsCallback
import app.callback.FilterListener
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback
import app.callback.VisibilityCallback
import app.common.ViewIds
import androidx.core.content.ContextCompat as ContextColorCompat
import app.data.SecurePreferences
import app.databinding.DiscreteOffersBinding
import app.dialog.PopupDialogs
import app.dialog.SupplementaryOffersFilterDialog
import app.session.AppSession
import strings.StringUtils
import app.survey.SurveyDialog
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.logout
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import norrizo.RoamingCountryModule
import norrizo.RoamingCountryViewModelFactory
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers

/**
 * Country-specific roaming offers list screen.
 *
 * Displays filtered supplementary offers for a selected country.
 * Supports both a vertical list and a horizontal scroll view layout.
 */
class RoamingCountryActivity :
    BaseActivity<DiscreteOffersBinding, RoamingCountryViewModelFactory, RoamingCountryViewModel>(),
    VisibilityCallback {

    override fun getLayoutId(): Int =
        R.layout.layout_roaming_offers_activity

    override fun getViewModelClass(): Class<RoamingCountryViewModel> =
        RoamingCountryViewModel::class.java

    /**
     * The base class builds the view model through this factory, using the type returned by
     * getViewModelClass.
     */
    override fun getViewModelFactory(): RoamingCountryViewModelFactory =
        RoamingCountryModule.createViewModelFactory()

    /**
     * Passed as the tag argument to every Logger call in this class.
     */
    private val logTag = "RoamingCountryActivity"
    /**
     * Fragment tag used both when the filter dialog is shown and when the filter listener looks it
     * up to dismiss it, so both lookups stay in step.
     */
    private val filterTag = "supplementary.filter.roaming"

    /**
     * Both fields stay empty unless readIntentExtras finds the matching keys. Every adapter
     * instance receives them, and they survive layout toggles because readIntentExtras runs only
     * once, from init.
     */
    private var selectedCountryName: String = ""
    private var selectedCountryFlag: String = ""
    /**
     * Filled from AppSession.supplementaryOffers rather than from the intent. Several methods
     * dereference it with !!, so they rely on it being non-null whenever they run.
     */
    private var offers: ArrayList<SupplementaryOffer>? = null
    /**
     * Read from the intent; while it is null, the filter icon shows a note instead of the filter
     * dialog.
     */
    private var filters: OfferFiltersMain? = null
    /**
     * Replaced on every initOffersList call. The search watcher and the filter listener read this
     * field at call time, so they always reach the adapter that is currently shown.
     */
    private var offersAdapter: SupplementaryOffersCardAdapter2? = null
    /**
     * Kept so that a rebuild can remove the previous scroll listener before adding a new one;
     * otherwise listeners would pile up each time the layout is toggled.
     */
    private var offersScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The item-changed listener on the DiscreteScrollView is never removed here, so this flag
     * keeps it from being added more than once per activity instance.
     */
    private var itemChangedListenerAdded = false

    /**
     * readIntentExtras must run before initOffersList, which passes the country fields to the
     * adapter and then clears the extras. initHeader sets the toggle icon from pageIndex before
     * initSearchAndClickEvents attaches the handler that flips it.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("roaming_country")
        initHeader()
        observeViewModel()
        readIntentExtras()
        registerFilterListener()
        registerOfferSubscribeListener()
        initOffersList()
        initSearchAndClickEvents()
    }

    /**
     * Reads the intent extras: country details and filters needed for the offers display.
     */
    private fun readIntentExtras() {
        // With no extras, nothing is read and all three fields keep their defaults.
        val extras = intent?.extras ?: return

        if (extras.containsKey("selected.country.name.roaming")) {
            // The !! assumes that a present key always holds a non-null string; a null value would
            // throw here.
            selectedCountryName = extras.getString("selected.country.name.roaming")!!
            Logger.logError(
                "countryX1Sent",
                "country111:::$selectedCountryName",
                logTag,
                "initUI"
            )
        }
        if (extras.containsKey("selected.country.flag.roaming")) {
            selectedCountryFlag = extras.getString("selected.country.flag.roaming")!!
            Logger.logError(
                "countryX1Sent",
                "flag111:::$selectedCountryFlag",
                logTag,
                "initUI"
            )
        }
        if (extras.containsKey("selected.country.filters.roaming.filters")) {
            // The filter dialog can only open when this parcelable was supplied by the caller.
            filters = extras.getParcelable("selected.country.filters.roaming.filters")
        }
    }

    /**
     * Registers listener for filter applied events from the filter dialog.
     * Filters the offers list when the user applies filter criteria.
     */
    private fun registerFilterListener() {
        // The listener is stored in the shared EventRegistry, so the filter dialog reports applied
        // filters through it rather than through this activity directly.
        EventRegistry.setSupplementaryOffersFilterEvents(object : FilterListener {
            override fun onFilterApplied() {
                // When pending action ids exist, the query is "fromPopup" followed by each id with
                // the marker appended. For ids ["a", "b"], the query becomes
                // "fromPopupauser7311buser7311". With no ids, an empty query goes to the adapter's
                // filter.
                if (AppSession.pendingActionIds.isNotEmpty()) {
                    val actionIds = buildString {
                        var i = 0
                        while (i < AppSession.pendingActionIds.size) {
                            append(AppSession.pendingActionIds[i])
                            append("user7311")
                            i++
                        }
                    }
                    val fromPopup = "fromPopup" + actionIds
                    // Returning here when no adapter exists also skips the dialog dismissal below.
                    val adapter = offersAdapter ?: return
                    adapter.filter.filter(fromPopup)
                } else {
                    val adapter = offersAdapter ?: return
                    adapter.filter.filter("")
                }

                // Finds the dialog shown by showFilterAlert under filterTag and closes it after
                // the filter is applied. The cast assumes that tag only ever holds a
                // SupplementaryOffersFilterDialog.
                supportFragmentManager.findFragmentByTag(filterTag)?.let { frag ->
                    (frag as SupplementaryOffersFilterDialog).dismiss()
                }
            }
        })
    }

    /**
     * Registers callback for roaming card adapter events (offer subscription actions).
     * Handles offer subscription interactions including bonus balance dialogs.
     */
    private fun registerOfferSubscribeListener() {
        EventRegistry.setRoamingCardAdapterEvents(object : DetailsCallback {
            override fun onDetails(
                titleMessage: String,
                offeringId: String,
                offeringName: String,
                actionType: String,
                isBonusEnable: String,
                loyaltyPoints: String,
                loyaltyBonusOnPurchase: String
            ) {
                // Taps that arrive while the activity is finishing are ignored, so no dialog is
                // built for a closing window.
                if (isFinishing) return
                Logger.logError(
                    "offerSubscribe",
                    "offername:::$offeringName actionType:::$actionType offeringId:::$offeringId",
                    logTag,
                    "initRoamingCardEvents"
                )

                // showBonus is null when either predefinedData or bonus is missing. In that case
                // the plain confirmation popup is used, even when the offer has isBonusEnable "1".
                val showBonus = AppSession.predefinedData?.bonus?.showBonus
                if (isBonusEnable == "1" && showBonus == "1") {
                    showBonusBalanceDialog(
                        titleMessage,
                        offeringName,
                        offeringId,
                        actionType,
                        loyaltyPoints,
                        loyaltyBonusOnPurchase
                    )
                } else {
                    showConfirmationPopup(
                        titleMessage,
                        offeringName,
                        offeringId,
                        actionType,
                        loyaltyPoints,
                        loyaltyBonusOnPurchase
                    )
                }
            }
        })
    }

    /**
     * Initializes and displays the offers list in the appropriate layout.
     * Supports both a vertical list (RecyclerView) and a horizontal scroll view (DiscreteScrollView).
     */
    private fun initOffersList() {
        // Runs from init and again on every layout toggle. Each run builds a fresh adapter from
        // the current AppSession list.
        Logger.logError("countrySent", "country:::$selectedCountryName", logTag, "initUI")
        offers = AppSession.supplementaryOffers

        // A null or empty list hides mainView and shows the no-data layout. Nothing is built, so
        // offersAdapter keeps whatever value it already had.
        if (offers.isNullOrEmpty()) {
            binding.mainView.visibility = View.GONE
            binding.noDataFoundLayout.visibility = View.VISIBLE
            binding.noDataFoundLayout.findViewById<TextView>(ViewIds.noDataText).apply {
                text = TextStyles.noDataMessage
                isSelected = true
            }
        } else if (EventRegistry.pageIndex == 1) {
            // Vertical list layout
            binding.arrowLeftImage.visibility = View.GONE
            binding.arrowRightImage.visibility = View.GONE
            binding.arrowUpImage.visibility = View.VISIBLE
            binding.arrowDownImage.visibility = View.VISIBLE

            binding.offersRecyclerView.visibility = View.VISIBLE
            binding.discreteScrollView.visibility = View.GONE
            // Caps the recycled pool for view type 0 at zero, so no view of that type is kept for
            // reuse.
            binding.offersRecyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
            // Orientation 1 is the vertical orientation constant of LinearLayoutManager, and the
            // list is not reversed.
            binding.offersRecyclerView.layoutManager =
                LinearLayoutManager(applicationContext, 1, false)

            val tabTitle = resources.getString(R.string.supplementary_offers_roaming_tab_title)
            offersAdapter = SupplementaryOffersCardAdapter2(
                this,
                offers!!,
                true,
                selectedCountryName,
                selectedCountryFlag,
                false,
                this,
                tabTitle,
                viewModel
            )
            binding.offersRecyclerView.adapter = offersAdapter

            // The listener reads this same layout manager to find which positions are visible.
            addOffersScrollListener(binding.offersRecyclerView.layoutManager as LinearLayoutManager)
        } else {
            // Horizontal scroll view layout
            binding.arrowLeftImage.visibility = View.VISIBLE
            binding.arrowRightImage.visibility = View.VISIBLE
            binding.arrowUpImage.visibility = View.GONE
            binding.arrowDownImage.visibility = View.GONE

            binding.offersRecyclerView.visibility = View.GONE
            binding.discreteScrollView.visibility = View.VISIBLE
            // Same zero cap on the pool for view type 0 as in the vertical branch.
            binding.discreteScrollView.recycledViewPool.setMaxRecycledViews(0, 0)
            binding.discreteScrollView.setOrientation(DSVOrientation.HORIZONTAL)
            binding.discreteScrollView.setItemTransformer(
                ItemTransformers.Builder().build()
            )

            val tabTitle = resources.getString(R.string.supplementary_offers_roaming_tab_title)
            offersAdapter = SupplementaryOffersCardAdapter2(
                this,
                offers!!,
                true,
                selectedCountryName,
                selectedCountryFlag,
                false,
                this,
                tabTitle,
                viewModel
            )
            binding.discreteScrollView.adapter = offersAdapter
            // A toggle back to horizontal mode reuses the listener that is already attached,
            // because the flag stays true.
            if (!itemChangedListenerAdded) {
                binding.discreteScrollView.addOnItemChangedListener { _, newPosition ->
                    updateNavigationButtons(newPosition)
                }
                itemChangedListenerAdded = true
            }
        }
        // Runs after either branch and after the empty case too, so the extras are cleared once
        // the screen has first been built.
        clearIntentExtras()
    }

    /**
     * Updates navigation button visibility for horizontal scroll view.
     *
     * @param currentPosition The current scroll position
     */
    private fun updateNavigationButtons(currentPosition: Int) {
        // Uses both the list size and the adapter's item count. The adapter's count may differ
        // from the list size after a search or filter, so the arrows are hidden as soon as either
        // one is 1 or less.
        val offersSize = offers?.size!!

        if (offersSize <= 1 || binding.discreteScrollView.adapter?.itemCount!! <= 1) {
            binding.arrowLeftImage.visibility = View.GONE
            binding.arrowRightImage.visibility = View.GONE
            return
        }

        when {
            // For 5 items: position 0 shows only the right arrow, position 4 shows only the left
            // arrow, and positions 1 to 3 show both.
            currentPosition == 0 -> {
                binding.arrowLeftImage.visibility = View.GONE
                binding.arrowRightImage.visibility = View.VISIBLE
            }
            // Reaching the end is judged against the last index of either the full list or the
            // adapter's current count, whichever matches first. The -1 fallbacks only apply if a
            // value is missing.
            currentPosition == (offers?.size?.minus(1) ?: -1) || currentPosition == (binding.discreteScrollView.adapter?.itemCount?.minus(1) ?: -1) -> {
                binding.arrowLeftImage.visibility = View.VISIBLE
                binding.arrowRightImage.visibility = View.GONE
            }
            else -> {
                binding.arrowLeftImage.visibility = View.VISIBLE
                binding.arrowRightImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Navigates to the previous offer in horizontal scroll view.
     * Checks bounds against the offers list and the adapter item count.
     */
    private fun scrollToPreviousOffer() {
        // From position 0 the target is -1, so the check fails and nothing scrolls. The upper
        // bounds keep the target inside both the list and the adapter.
        val currentItem = binding.discreteScrollView.currentItem - 1
        if (currentItem >= 0 && currentItem < offers?.size!! && currentItem < binding.discreteScrollView.adapter?.itemCount!!) {
            binding.discreteScrollView.smoothScrollToPosition(currentItem)
        }
    }

    /**
     * Navigates to the next offer in horizontal scroll view.
     * Checks bounds against the offers list and the adapter item count.
     */
    private fun scrollToNextOffer() {
        val currentItem = binding.discreteScrollView.currentItem + 1
        // From the last position the target equals the size, so the check fails and nothing
        // scrolls.
        if (currentItem >= 0 && currentItem < offers?.size!! && currentItem < binding.discreteScrollView.adapter?.itemCount!!) {
            binding.discreteScrollView.smoothScrollToPosition(currentItem)
        }
    }

    /**
     * Adds scroll listener to RecyclerView for up/down arrow navigation.
     * Updates arrow button visibility based on scroll position.
     */
    private fun addOffersScrollListener(layoutManager: LinearLayoutManager) {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)

                // lastVisibleItemPosition is one past the last visible index. With first visible 3
                // and 4 children, it is 7, which equals a size of 7 only when the last item is on
                // screen.
                val visibleItemCount = layoutManager.childCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = visibleItemCount + firstVisibleItemPosition

                // scrollDirection is 1 when the list cannot scroll further up (at the top), 2 when
                // it cannot scroll further down (at the bottom), and 0 otherwise. When both are
                // true because everything fits on screen, the top case wins and gives 1.
                val calcValue = if (!rv.canScrollVertically(1)) 2 else 0
                val scrollDirection = if (!rv.canScrollVertically(-1)) 1 else calcValue

                updateScrollButtons(
                    firstVisibleItemPosition,
                    lastVisibleItemPosition,
                    visibleItemCount,
                    scrollDirection
                )
            }
        }
        // Detaches the listener from the previous build before storing and attaching the new one.
        offersScrollListener?.let { binding.offersRecyclerView.removeOnScrollListener(it) }
        offersScrollListener = scrollListener
        binding.offersRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Initializes header view with title, search, and filter controls.
     */
    private fun initHeader() {
        // Configures the header's fixed icons and title. The layout toggle icon starts with the
        // image that matches the current pageIndex.
        binding.headerLayout.findViewById<ImageView>(ViewIds.headerBackground)
            .setImageDrawable(ContextColorCompat.getDrawable(this, R.drawable.bubblestripcut))
        binding.headerLayout.findViewById<ImageView>(ViewIds.headerLeadingIcon).visibility = View.GONE
        binding.headerLayout.findViewById<ImageView>(ViewIds.headerTrailingIcon).visibility = View.GONE
        binding.headerLayout.findViewById<ImageView>(ViewIds.backIcon).visibility = View.VISIBLE
        binding.headerLayout.findViewById<TextView>(ViewIds.titleText).apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.supplementary_offers_roaming_activity_title)
        }
        binding.headerLayout.findViewById<ImageView>(ViewIds.headerMenuIcon).visibility = View.GONE
        binding.headerLayout.findViewById<ImageView>(ViewIds.filterIcon).visibility = View.VISIBLE
        binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon).visibility = View.VISIBLE
        binding.headerLayout.findViewById<ImageView>(ViewIds.searchCloseIcon).visibility = View.VISIBLE
        if (EventRegistry.pageIndex == 1) {
            binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon)
                .setImageResource(R.drawable.ic_packages_vertical)
        } else {
            binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon)
                .setImageResource(R.drawable.ic_window)
        }
    }

    /**
     * Initializes search functionality and click event listeners.
     * Handles search open/close, layout toggle, filter, and scroll button clicks.
     */
    private fun initSearchAndClickEvents() {
        // Tapping searchIcon closes the search input and restores the title and the other icons.
        // Clearing the text fires the watcher below with an empty query.
        binding.headerLayout.findViewById<ImageView>(ViewIds.searchIcon).setOnClickListener {
            binding.headerLayout.findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
            binding.headerLayout.findViewById<ImageView>(ViewIds.searchIcon).visibility = View.GONE
            binding.headerLayout.findViewById<EditText>(ViewIds.searchEditText).visibility = View.GONE
            binding.headerLayout.findViewById<EditText>(ViewIds.searchEditText).setText("")
            binding.headerLayout.findViewById<EditText>(ViewIds.searchEditText).hint =
                resources.getString(R.string.supplementary_offers_search_hint)
            binding.headerLayout.findViewById<ImageView>(ViewIds.searchCloseIcon).visibility = View.VISIBLE
            binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon).visibility = View.VISIBLE
            binding.headerLayout.findViewById<ImageView>(ViewIds.filterIcon).visibility = View.VISIBLE
        }
        // Tapping searchCloseIcon opens the search input and hides the title, the layout toggle
        // and the filter icon until searchIcon is tapped.
        binding.headerLayout.findViewById<ImageView>(ViewIds.searchCloseIcon).setOnClickListener {
            binding.headerLayout.findViewById<TextView>(ViewIds.titleText).visibility = View.GONE
            binding.headerLayout.findViewById<ImageView>(ViewIds.searchIcon).visibility = View.VISIBLE
            binding.headerLayout.findViewById<EditText>(ViewIds.searchEditText).visibility = View.VISIBLE
            binding.headerLayout.findViewById<ImageView>(ViewIds.searchCloseIcon).visibility = View.GONE
            binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon).visibility = View.GONE
            binding.headerLayout.findViewById<ImageView>(ViewIds.filterIcon).visibility = View.GONE
        }
        // Flips pageIndex between 1 and 0 and swaps the icon to match. Because pageIndex lives in
        // EventRegistry, the choice carries over to other screens that read it.
        binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon).setOnClickListener {
            if (EventRegistry.pageIndex == 1) {
                EventRegistry.pageIndex = 0 // horizontal scroll view layout
                binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon)
                    .setImageResource(R.drawable.ic_window)
            } else {
                EventRegistry.pageIndex = 1 // vertical list layout
                binding.headerLayout.findViewById<ImageView>(ViewIds.layoutToggleIcon)
                    .setImageResource(R.drawable.ic_packages_vertical)
            }
            // The rebuild is skipped when offers is still null, which only happens if
            // initOffersList has never assigned it.
            if (offers != null) {
                initOffersList()
            }
        }
        binding.headerLayout.findViewById<ImageView>(ViewIds.backIcon).setOnClickListener {
            onBackPressed()
        }
        binding.headerLayout.findViewById<ImageView>(ViewIds.filterIcon).setOnClickListener {
            showFilterAlert()
        }
        binding.headerLayout.findViewById<EditText>(ViewIds.searchEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke filters the current adapter with the full text. The adapter
                    // reports whether anything matched through onVisibilityChanged.
                    offersAdapter?.filter?.filter(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        // Only the horizontal arrows get click handlers; the up and down arrows only show
        // position.
        binding.arrowLeftImage.setOnClickListener { scrollToPreviousOffer() }
        binding.arrowRightImage.setOnClickListener { scrollToNextOffer() }
    }

    /**
     * Shows filter dialog for offers.
     */
    private fun showFilterAlert() {
        // With filters present, the dialog is shown under filterTag; otherwise a simple note
        // explains that no filter is available.
        filters?.let {
            Logger.logError("offerFilter", "notNull", logTag, "showFilterAlert")
            SupplementaryOffersFilterDialog.newInstance(it, false).show(supportFragmentManager, filterTag)
        } ?: run {
            Logger.logError("offerFilter", "null", logTag, "showFilterAlert")
            PopupDialogs.showSimpleMessageDialog(applicationContext, this,
                getString(R.string.popup_note_title), resources.getString(R.string.lbl_no_filter_msg)
            )
        }
    }

    /**
     * Updates the up/down arrow button visibility based on scroll position.
     */
    private fun updateScrollButtons(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        visibleItemCount: Int,
        scrollDirection: Int
    ) {
        // Fewer than two children on screen hides both vertical arrows.
        if (visibleItemCount < 2) {
            if (binding.arrowDownImage.visibility == View.VISIBLE) {
                binding.arrowDownImage.visibility = View.GONE
            }
            if (binding.arrowUpImage.visibility == View.VISIBLE) {
                binding.arrowUpImage.visibility = View.GONE
            }
        } else if (firstVisibleItemPosition == 0) {
            if (binding.arrowUpImage.visibility == View.VISIBLE) {
                binding.arrowUpImage.visibility = View.GONE
            }
            if (offers?.size!! == lastVisibleItemPosition || binding.offersRecyclerView.adapter?.itemCount!! == lastVisibleItemPosition) {
                if (binding.arrowDownImage.visibility == View.VISIBLE) {
                    binding.arrowDownImage.visibility = View.GONE
                }
            } else if (binding.arrowDownImage.visibility == View.GONE) {
                binding.arrowDownImage.visibility = View.VISIBLE
            }
        } else {
            if (binding.arrowUpImage.visibility == View.GONE) {
                binding.arrowUpImage.visibility = View.VISIBLE
            }
            if (offers?.size!! == lastVisibleItemPosition || binding.offersRecyclerView.adapter?.itemCount!! == lastVisibleItemPosition) {
                if (binding.arrowDownImage.visibility == View.VISIBLE) {
                    binding.arrowDownImage.visibility = View.GONE
                }
            } else if (binding.arrowDownImage.visibility == View.GONE) {
                binding.arrowDownImage.visibility = View.VISIBLE
            }
        }

        // These edge results are applied after the position checks and override them. At the top,
        // down is shown and up is hidden; at the bottom, the reverse. Both apply only when the
        // adapter holds more than one item.
        if (scrollDirection == 1) {
            if (binding.offersRecyclerView.adapter?.itemCount!! > 1) {
                if (binding.arrowDownImage.visibility == View.GONE) {
                    binding.arrowDownImage.visibility = View.VISIBLE
                }
                if (binding.arrowUpImage.visibility == View.VISIBLE) {
                    binding.arrowUpImage.visibility = View.GONE
                }
            }
        }
        if (scrollDirection == 2) {
            if (binding.offersRecyclerView.adapter?.itemCount!! > 1) {
                if (binding.arrowDownImage.visibility == View.VISIBLE) {
                    binding.arrowDownImage.visibility = View.GONE
                }
                if (binding.arrowUpImage.visibility == View.GONE) {
                    binding.arrowUpImage.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows bonus balance selection dialog for offer subscription.
     */
    private fun showBonusBalanceDialog(
        titleMessage: String,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {
        // The dialog needs a live activity window, so nothing is built while finishing.
        if (this@RoamingCountryActivity.isFinishing) return
        val builder = AlertDialog.Builder(this)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_bonus_balance_select, null)
        builder.setView(dialogView)

        val dialog = builder.create()
        // The transparent background lets the inflated layout draw its own shape. The dialog is
        // shown before its views are looked up and given handlers.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()

        val popupTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.text = titleMessage

        val btnUseBalance = dialogView.findViewById<TextView>(R.id.useBalance)
        btnUseBalance.typeface = TextStyles.getSelectedTypeface()

        val btnUsePoints = dialogView.findViewById<TextView>(R.id.usePoints)
        btnUsePoints.typeface = TextStyles.getSelectedTypeface()

        val cancel = dialogView.findViewById<TextView>(R.id.cancel)
        cancel.typeface = TextStyles.getSelectedTypeface()

        // Both choices dismiss first and then subscribe with the same offer data. Only the last
        // argument differs: "0" for useBalance and "1" for usePoints.
        btnUseBalance.setOnClickListener {
            dialog.dismiss()
            viewModel.subscribeOffering(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                "0"
            )
        }

        btnUsePoints.setOnClickListener {
            dialog.dismiss()
            viewModel.subscribeOffering(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                "1"
            )
        }

        // Cancel only closes the dialog and sends no request.
        cancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Shows confirmation popup for offer subscription.
     */
    private fun showConfirmationPopup(
        titleMessage: String,
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String
    ) {
        if (this@RoamingCountryActivity.isFinishing) return
        val builder = AlertDialog.Builder(this)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Same lifecycle as the bonus dialog, but with a single yes or no choice.
        val dialogView = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()

        val popupTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle.text = titleMessage

        val btnYes = dialogView.findViewById<Button>(R.id.yesButton)
        btnYes.typeface = TextStyles.getSelectedTypeface()

        val btnOK = dialogView.findViewById<Button>(R.id.noButton)
        btnOK.typeface = TextStyles.getSelectedTypeface()

        // All three languages get the same yes text, and only the no text changes. For any other
        // language, both buttons keep whatever text the layout defines.
        if (ProjectApplication.localeManager!!.language == "en") {
            btnYes.text = getString(R.string.popup_text_update_ok)
            btnOK.text = "No"
        }
        if (ProjectApplication.localeManager!!.language == "az") {
            btnYes.text = getString(R.string.popup_text_update_ok)
            btnOK.text = "Xeyr"
        }
        if (ProjectApplication.localeManager!!.language == "ru") {
            btnYes.text = getString(R.string.popup_text_update_ok)
            btnOK.text = "\u041d\u0435\u0442"
        }

        // Yes subscribes with "0" as the last argument, the same value the bonus dialog sends for
        // useBalance.
        btnYes.setOnClickListener {
            dialog.dismiss()
            viewModel.subscribeOffering(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                "0"
            )
        }
        btnOK.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Shows survey dialog or simple message dialog based on survey availability.
     */
    private fun showSurveyOrNote(context: Context, message: String) {
        // key.bundle.page counts the plain notes shown since the last survey. Each plain note
        // stores the previous value plus one, and showing a survey resets it to 0.
        val currentBundlePage = SecurePreferences(this).getInt("key.bundle.page") + 1

        val surveyData = AppSession.inAppSurvey?.data
        // Looks up the survey for the "bundle" key. Without one, the message is shown as a plain
        // note and the counter advances.
        val surveys = surveyData?.findSurvey("bundle")

        if (surveys == null) {
            PopupDialogs.showSimpleMessageDialog(applicationContext, this, getString(R.string.popup_note_title), message)
            SecurePreferences(this).putInt("key.bundle.page", currentBundlePage)
            return
        }

        // The callback dismisses the very dialog it belongs to, so the variable must be declared
        // before it is assigned. The dialog is only dismissed if it is still showing.
        lateinit var dialog: SurveyDialog
        dialog = SurveyDialog(context, object : SurveyUploadCallback {
            override fun onSurveyUploaded(
                uploadSurvey: UploadSurvey,
                onTransactionComplete: String,
                surveyCallback: SurveyCallback?
            ) {
                viewModel.submitSurvey(this@RoamingCountryActivity, uploadSurvey, onTransactionComplete, surveyCallback)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        })

        // A survey with no questions falls back to the plain note. Otherwise, the survey dialog
        // shows the message together with the questions.
        if (surveys.questions == null) {
            PopupDialogs.showSimpleMessageDialog(applicationContext, this, getString(R.string.popup_note_title), message)
            SecurePreferences(this).putInt("key.bundle.page", currentBundlePage)
        } else {
            dialog.showWithMessage(surveys, getString(R.string.popup_note_title), message)
            SecurePreferences(this).putInt("key.bundle.page", 0)
        }
    }

    /**
     * Clears the intent extras once the offers have been shown.
     */
    private fun clearIntentExtras() {
        // clear() empties the whole extras bundle, so matching any one of these keys removes every
        // extra in it.
        intent?.extras?.apply {
            if (containsKey("key.roamings.offers.data.supplementary")) clear()
            if (containsKey("selected.country.name.roaming")) clear()
            if (containsKey("selected.country.flag.roaming")) clear()
        }
    }

    /**
     * Observes ViewModel LiveData for subscription and survey results.
     */
    private fun observeViewModel() {
        // Observe successful subscription response
        viewModel.subscriptionSuccessLiveData.observe(this, Observer { response ->
            if (isFinishing) return@Observer
            // The note, the cache merge and the adapter notification only run when the response
            // carries mySubscriptionsData. A message that is null or empty shows nothing.
            response?.data?.mySubscriptionsData?.let { subData ->
                response.data?.message?.let {
                    if (StringUtils.isNotNullOrEmpty(it)) {
                        showSurveyOrNote(this, it)
                    }
                }

                // Merges the response into the cached subscriptions section by section. Each
                // section that is non-null in the response replaces the cached one, and a null
                // section leaves the cached value as it was. Nothing is merged when no cache
                // exists.
                AppSession.mySubscriptionResponse?.let { cachedSub ->
                    cachedSub.data?.let {
                        if (subData.internet != null) it.internet =
                            subData.internet
                    }
                    cachedSub.data?.let { if (subData.sms != null) it.sms = subData.sms }
                    cachedSub.data?.let { if (subData.call != null) it.call = subData.call }
                    cachedSub.data?.let {
                        if (subData.campaign != null) it.campaign =
                            subData.campaign
                    }
                    cachedSub.data?.let {
                        if (subData.hybrid != null) it.hybrid =
                            subData.hybrid
                    }
                    cachedSub.data?.let {
                        if (subData.voiceInclusiveOffers != null) it.voiceInclusiveOffers =
                            subData.voiceInclusiveOffers
                    }
                    cachedSub.data?.let {
                        if (subData.roaming != null) it.roaming =
                            subData.roaming
                    }
                    cachedSub.data?.let {
                        if (subData.smsInclusiveOffers != null) it.smsInclusiveOffers =
                            subData.smsInclusiveOffers
                    }
                    cachedSub.data?.let { if (subData.tm != null) it.tm = subData.tm }
                    cachedSub.data?.let {
                        if (subData.internetInclusiveOffers != null) it.internetInclusiveOffers =
                            subData.internetInclusiveOffers
                    }
                    AppSession.mySubscriptionResponse = cachedSub
                }

                // Tells the registered CTA listener that subscription data changed. When no
                // listener is registered, the call only logs.
                EventRegistry.getCtaEvents()?.onAdapterChanged() ?: Logger.logError(
                    "AdapterXu",
                    "listener is null",
                    logTag,
                    "initSupplementaryOffersCardAdapterEvents"
                )
            }
        })

        // Observe subscription error
        viewModel.subscriptionErrorLiveData.observe(this, Observer { error ->
            if (isFinishing) return@Observer
            // Connectivity is checked first, so with no network the no-internet note is shown
            // whatever the error code.
            if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                // Codes 123, 456 and any unlisted code show the same server message. 777 logs the
                // user out through the shared logout helper. 789 shows the server's errorDetail
                // text.
                when (error.errorCode) {
                    123 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                    456 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                    777 -> {
                        logout(
                            applicationContext,
                            this,
                            false,
                            logTag,
                            "initSupplementaryOffersCardAdapterEventsa34324"
                        )
                    }
                    789 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this,
                            getString(R.string.popup_error_title),
                            "${error.errorDetail}"
                        )
                    }
                    else -> {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                }
            }
        })

        // Observe survey error
        viewModel.surveyErrorLiveData.observe(this, Observer { error ->
            if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                // Same mapping as the subscription errors, but for survey submission. This
                // observer has no isFinishing check and passes the activity itself as the context.
                PopupDialogs.showSimpleMessageDialog(
                    this,
                    this,
                    getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                when (error.errorCode) {
                    123 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                    456 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                    777 -> {
                        logout(
                            this,
                            this,
                            false,
                            logTag,
                            "initSupplementaryOffersCardAdapterEventsa34324"
                        )
                    }
                    789 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this,
                            this,
                            getString(R.string.popup_error_title),
                            "${error.errorDetail}"
                        )
                    }
                    else -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this,
                            this,
                            getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                }
            }
        })
    }

    /**
     * Callback from search results indicating visibility state.
     */
    override fun onVisibilityChanged(foundResults: Boolean) {
        // runOnUiThread runs the block immediately when called on the main thread and posts it
        // otherwise, so the adapter may report from any thread.
        runOnUiThread {
            if (foundResults) {
                Logger.logError(
                    "foundResults",
                    "found:::",
                    logTag,
                    "initOnSearchResults"
                )
                binding.mainView.visibility = View.VISIBLE
                binding.noDataFoundLayout.visibility = View.GONE
            } else {
                Logger.logError(
                    "foundResults",
                    "not found:::",
                    logTag,
                    "initOnSearchResults"
                )
                // Hides the list and shows the no-results message, which differs from the no-data
                // message used when the list is empty. A later search with results shows the list
                // again.
                binding.mainView.visibility = View.GONE
                binding.noDataFoundLayout.visibility = View.VISIBLE
                binding.noDataFoundLayout.findViewById<TextView>(ViewIds.noDataText).apply {
                    text = TextStyles.noResultsMessage
                    isSelected = true
                }
            }
        }
    }

    /**
     * Callers pass a bundle built with the same keys that readIntentExtras reads.
     */
    companion object Launcher {

        /**
         * Launches the RoamingCountryActivity with the given extras.
         */
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, RoamingCountryActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context that is not
                // an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}

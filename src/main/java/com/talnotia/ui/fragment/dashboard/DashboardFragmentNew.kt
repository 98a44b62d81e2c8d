/*
 * Shows a subscriber's home dashboard: balances, credit, the MRC row, a carousel of free
 * resources, and a floating request-for-help menu. onAttach registers a HomePageCallback with
 * EventRegistry, and every loaded response then goes to populateDashboard. onResume reads the
 * fragment arguments and, when the API key argument is present, loadHomePageData draws a cached
 * response first and may ask MainViewModel for fresh data. populateDashboard resets every view
 * with refreshAllViews and then branches on AppSession.customerData into populatePrepaidDashboard
 * or populatePostpaidUserDashboard, which share populateMiddleRecycler and the two MRC row
 * builders. isDataSim must be set before either populate branch runs, because the carousel
 * converters read it.
 */
package com.talnotia.ui.fragment.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters2.DashboardScrollAdapter
import app.ui.base.BaseFragment
import app.callback.HomePageCallback
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback as SurveyUploadListener
import app.common.ViewIds
import androidx.core.content.ContextCompat as ContextColorCompat
import app.databinding.SwipeListBaseBinding
import app.dialog.PopupDialogs.showSimpleMessageDialog
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.data.SecurePreferences
import app.session.AppSession
import strings.StringUtils
import app.survey.SurveyDialog
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers
import app.util.DateUtils
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getCustomerData
import app.util.getHomePageResponseFrom
import app.util.showPostpaidDialog
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel
import com.talnotia.api.pojo.response.gethomepageresponse.GetHomePageResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.ui.activities.loan.LoanActivity
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.talnotia.ui.activities.elvatec.ElvaTecActivity
import com.talnotia.ui.activities.requesthelp.RequestHelpActivity
import com.talnotia.ui.activities.topup.TopupActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A dashboard fragment built on BaseFragment. getLayoutId, getViewModelClass and
 * createViewModelFactory at the end supply its layout, its MainViewModel class and its factory.
 */
class DashboardFragmentNew :
    BaseFragment<SwipeListBaseBinding, MainViewModelFactory, MainViewModel>() {

    /**
     * This field is assigned only in populateMiddleRecycler, and each call replaces it with a new
     * adapter. Reading it before the first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mDashboardCenterContentAdapter: DashboardScrollAdapter

    /**
     * Filled from the "key.call.homepage.api" argument in initBundleData. loadHomePageData checks
     * it after drawing a cached response: an invalid or empty value triggers a silent reload, and
     * a valid value leaves the cached data on screen.
     */
    private var callHomePageApiValue = ""
    /**
     * Reset to 1 on each successful pull-to-refresh.
     */
    private var pageIndex = 1

    private val logTag = "DashboardFragmentNew"

    /**
     * Starts collapsed. toggleFabMenu flips this flag before it picks the icon and the animation,
     * so its value always matches the menu's last drawn state.
     */
    private var isFabExpanded = false
    /**
     * Written by populateDashboard from customerType before it calls either populate method.
     * populatePostpaidUserDashboard reads it, and populateMiddleRecycler passes it to both
     * view-model converters, so a stale value from an earlier response would shape the carousel.
     */
    private var isDataSim: Boolean = false


    /**
     * Runs once per created view. It sets the bonus container visibility, wires every click, touch
     * and refresh listener, observes the loading state and then checks for a dashboard survey.
     * Data is not loaded here; that happens in onResume and in the registered callback.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("dashboard")
        // The safe-call chain gives null when predefinedData or bonus is missing, and null never
        // equals "1", so the container is hidden in that case.
        val showBonus = AppSession.predefinedData?.bonus?.showBonus == "1"
        if (showBonus) {
            requireView().findViewById<LinearLayout>(ViewIds.bonusContainer).visibility = View.VISIBLE
        } else requireView().findViewById<LinearLayout>(ViewIds.bonusContainer).visibility = View.GONE

        requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab).setOnClickListener {
            toggleFabMenu(it)
        }

        requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab).setOnClickListener {
            openCallRequestHelp(it)
        }

        requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab).setOnClickListener {
            openMoneyRequestHelp(it)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not registered twice when the view is recreated. Only a true value moves the
        // carousel.
        viewModel.loadingState.observe(viewLifecycleOwner) { scrollCarouselToNext(it) }

        // The function references take the clicked View, which matches View.OnClickListener. The
        // TextView and the bonus container then open top-up and the bonus screen directly.
        view.findViewById<TextView>(ViewIds.balanceValueTV).setOnClickListener(::openTopup)
        requireView().findViewById<LinearLayout>(ViewIds.bonusContainer).setOnClickListener(::openElvaTec)
        view.findViewById<SwipeRefreshLayout>(ViewIds.homeSwipeRefreshLayout).setOnRefreshListener { onRefreshHomePage() }

        // The lambda returns onOfferingNameTouch's Boolean. true consumes the touch when it lands
        // on the right-hand icon, and false lets the TextView handle it normally.
        requireView().findViewById<TextView>(ViewIds.offeringNameTV).setOnTouchListener { v, event ->
            onOfferingNameTouch(
                v,
                event
            )
        }

        requireView().findViewById<ImageView>(ViewIds.loanIcon).setOnClickListener(::openLoan)
        // Each call adds one to the stored visit counter, so the survey threshold counts view
        // creations, not resumes.
        showDashboardSurvey()
    }

    /**
     * Only ACTION_DOWN is checked. Moves and ups always return false, so the tariff event fires on
     * the press itself.
     */
    private fun onOfferingNameTouch(v: View, event: MotionEvent) = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            // Index 2 is the right entry of getCompoundDrawables(), which is ordered left, top,
            // right, bottom. A touch counts as a tap on that icon when its x within the view is at
            // or past the view's width minus the icon width. The view must have a right compound drawable
            // set for this lookup.
            val DRAWABLE_RIGHT = 2
            // Example: a 300 px wide TextView with a 48 px wide right drawable treats x >= 252 as
            // a tap on the icon, and x = 200 falls through to false.
            if (event.x >= (requireView().findViewById<TextView>(ViewIds.offeringNameTV).getWidth() - requireView().findViewById<TextView>(
                    ViewIds.offeringNameTV
                ).getCompoundDrawables().get(
                    DRAWABLE_RIGHT
                ).getBounds().width())
            ) {
                Logger.logError("ClickX", "clicked", logTag, "offeringNameClicked")
                // Stays empty unless customerData exists and its offeringId passes
                // StringUtils.isValid, so the listener can receive an empty id.
                var offeringId = ""
                if (AppSession.customerData != null) {
                    if (StringUtils.isValid(AppSession.customerData!!.offeringId)) {
                        offeringId = AppSession.customerData!!.offeringId!!
                    }
                }
                // Hands the offering id to the tariff-redirection listener kept in EventRegistry,
                // whose method is named onErrorMessage.
                EventRegistry.getTariffRedirectionEvents().onErrorMessage(offeringId)
                true
            } else {
                false
            }
        }
        else -> {
            false
        }
    }

    /**
     * The View parameter is unused. It is there so the function can be passed as a click-listener
     * reference.
     */
    private fun openLoan(view: View) {
        LoanActivity.launch(requireContext())
    }

    /**
     * Without a network it shows an error dialog and stops the spinner. Otherwise it keeps the
     * spinner running and requests the home page with true, where loadHomePageData passes false.
     * The spinner is stopped later by either method of the callback built in
     * registerHomePageCallback.
     */
    private fun onRefreshHomePage() {
        if (!InternetConnectivityChecker.isNetworkAvailable(requireActivity())) {
            showSimpleMessageDialog(
                requireContext(),
                requireActivity(),
                requireActivity().getResources()
                    .getString(R.string.popup_error_title),
                requireActivity().getResources()
                    .getString(R.string.message_no_internet)
            )
            // SwipeRefreshLayout turns its spinner on when the user pulls. Without this reset the
            // spinner would keep turning after the offline dialog, since no request is made that
            // could stop it.
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.homeSwipeRefreshLayout).isRefreshing = false
        } else {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.homeSwipeRefreshLayout).isRefreshing = true
            pageIndex = 1
            viewModel.requestHomePage(true)
        }
    }

    /**
     * Draws a cached home page response from getHomePageResponseFrom at once, if there is one.
     * With a cache it may also start a silent request. Without a cache it requests a load only
     * while AppSession.isSubscriptionLoaded is false, and otherwise does nothing and waits for the
     * callback. It runs only through initBundleData.
     */
    private fun loadHomePageData() {
        val homePageCachedResponse = getHomePageResponseFrom("cvaaaa2333")
        Logger.logError(
            "homePageCachedResponse",
            "cache:::" + homePageCachedResponse.data,
            logTag,
            "callGetHomePageAPI"
        )
        // Both checks are needed: data must be non-null, and its toString must also pass isValid.
        if (homePageCachedResponse.data != null
            && StringUtils.isValid(homePageCachedResponse.data.toString())
        ) {
            Logger.logError("homePageCachedResponse", "cache hai", logTag, "callGetHomePageAPI")
            populateDashboard(homePageCachedResponse)
            // The silent request runs only when the argument was empty or invalid. A valid
            // argument leaves the cached data as the only content from this path.
            if (!StringUtils.isValid(callHomePageApiValue)) {
                Logger.logError(
                    "callHomePageAPIData",
                    "not has value:::$callHomePageApiValue",
                    logTag,
                    "initBundleData"
                )
                viewModel.requestHomePageSilently(false)
            } else {
                Logger.logError(
                    "callHomePageAPIData",
                    "has value:::$callHomePageApiValue",
                    logTag,
                    "initBundleData"
                )
            }
        } else {
            Logger.logError("homePageCachedResponse", "cache nai hai", logTag, "callGetHomePageAPI")
            // With no cache and the subscription already loaded, nothing is requested here. The
            // screen then depends on a later onHomePageLoaded callback.
            if (!AppSession.isSubscriptionLoaded) {
                Logger.logError(
                    "homePageCachedResponse",
                    "not called with success",
                    logTag,
                    "callGetHomePageAPI"
                )
                viewModel.requestHomePage(false)
            }
        }
    }
    /**
     * Runs on each loadingState change. It moves the carousel to index 1, the second item, only
     * for true values and only when the slider has at least two children. With zero or one child,
     * takeIf gives null and the safe call skips the scroll.
     */
    private fun scrollCarouselToNext(shouldMoveDown: Boolean) {
        if (!shouldMoveDown) return
        requireView().findViewById<DiscreteScrollView>(ViewIds.middleSlider).takeIf { it.childCount > 1 }?.smoothScrollToPosition(1)
    }

    /**
     * Starts the bonus screen activity when the bonus container is tapped. The View parameter is
     * unused.
     */
    private fun openElvaTec(view: View) {
        startActivity(Intent(requireContext(), ElvaTecActivity::class.java))
    }


    /**
     * Formats the current time with the device's default time zone and locale. isExpired parses
     * this string back with the same pattern, so both sides of its comparison share one format and
     * are precise to the second.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDateTime(): String {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date()
        return dateFormat.format(date)
    }

    /**
     * Singular day unit for the credit row: "day" for "en", "gün" for "az", and the Cyrillic
     * abbreviation for any other language code.
     */
    private fun getDayUnit(): String {
        return when {
            ProjectApplication.localeManager.getLanguage() == "en" -> {
                "day"
            }
            ProjectApplication.localeManager.getLanguage() == "az" -> {
                "gün"
            }
            else -> {
                "дн."
            }
        }
    }

    /**
     * Plural counterpart of getDayUnit. Only English differs ("days"); the "az" and fallback
     * strings are the same as the singular.
     */
    private fun getDaysUnit(): String {
        return when {
            ProjectApplication.localeManager.getLanguage() == "en" -> {
                "days"
            }
            ProjectApplication.localeManager.getLanguage() == "az" -> {
                "gün"
            }
            else -> {
                "дн."
            }
        }
    }

    /**
     * Fills the prepaid credit row from strings already extracted from the response. Remaining
     * days are totalDays - currentDays, and the progress bar shows currentDays as a share of
     * totalDays. Example: total "30" and current "12" give "18 days" and progress 40. Total "30"
     * and current "30" give "0 day" and progress 100. It is called only from the delayed Handler
     * post in populatePrepaidDashboard.
     */
    private fun populateCreditRow(
        creditTitleLabelStr: String,
        creditTitleValueStr: String,
        creditDateLabelStr: String,
        creditInitialDateStr: String,
        creditDateStr: String,
        creditDate: String,
        totalDays: String,
        currentDays: String
    ) {
        // view?. skips each update silently if the fragment's view has gone by the time the
        // delayed post runs.
        view?.findViewById<TextView>(ViewIds.creditTitleLabelTV)?.text = creditTitleLabelStr
        // For making balance AZN in smaller size than text.
        val popupBalance =
            requireContext().let {
                TextStyles.buildPriceWithSuperscriptCurrency(
                    it,
                    creditTitleValueStr ,
                    "₼",
                    0.25f,
                    R.dimen._12ssp
                )
            }
        view?.findViewById<TextView>(ViewIds.creditTitleValueTV)?.text = popupBalance
        // Selecting the TextView is what lets a marquee ellipsize scroll, when the layout uses
        // one. The same pattern is repeated on the other value fields.
        view?.findViewById<TextView>(ViewIds.creditTitleValueTV)?.isSelected = true
        view?.findViewById<TextView>(ViewIds.creditDateLabelTV)?.text = creditDateLabelStr
        view?.findViewById<TextView>(ViewIds.creditDateTV)?.text = creditDate
        var totalDaysInInt = 0
        var currentDaysInInt = 0
        // Strings that fail isValidNumber stay 0 instead of throwing. A bad total with a valid
        // current count therefore gives a negative difference and the "0" text.
        if (StringUtils.isValidNumber(totalDays)) {
            totalDaysInInt = totalDays.toInt()
        }
        if (StringUtils.isValidNumber(currentDays)) {
            currentDaysInInt = currentDays.toInt()
        }

        val differenceOfTotalDaysAndCurrentDays = totalDaysInInt - currentDaysInInt
        Logger.logError(
            "daysDiff",
            "differenceOfTotalDaysAndUsedDays:::$differenceOfTotalDaysAndCurrentDays",
            logTag,
            "populateCreditRow"
        )
        // Example: 1 gives "1 day", 5 gives "5 days", and 0 or any negative difference gives "0
        // day".
        if (differenceOfTotalDaysAndCurrentDays > 0) {
            if (differenceOfTotalDaysAndCurrentDays == 1) {
                // 1 day
                view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.text =
                    differenceOfTotalDaysAndCurrentDays.toString() + " " + getDayUnit()
            } else {
                // 1< days
                view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.text =
                    differenceOfTotalDaysAndCurrentDays.toString() + " " + getDaysUnit()
            }
        } else {
            // 0days
            view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.text = "0 " + getDayUnit()
        }
        view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.visibility = View.VISIBLE


        // The share is computed in doubles and then truncated: 7 of 30 days gives 23.33, which
        // becomes 23.
        val totalDaysD = totalDaysInInt.toDouble()
        val currentDaysD = currentDaysInInt.toDouble()
        var percentage = 0
        // Zero or negative counts leave the percentage at 0, which avoids dividing by a zero
        // total.
        if (currentDaysD > 0 && totalDaysD > 0) {
            percentage = ((currentDaysD * 100) / totalDaysD).toInt()
        }
        Logger.logError("percentage", "percentage:::$percentage", logTag, "populateCreditRow")
        val progress_bar = view?.findViewById<ProgressBar>(ViewIds.creditProgressBar)
        // A 0 percentage fills the bar to 100 instead of emptying it. For example, currentDays 0
        // shows a full bar.
        if (percentage > 0) {
            progress_bar?.progress = percentage
        } else {
            progress_bar?.progress = 100
        }
    }

    /**
     * Entry point for every response, cached or fresh. It bails out if the fragment has no
     * activity, the activity is finishing or the view is gone, because the callback can fire at
     * any point in the lifecycle. It then resets all views, shows the main rows, and hands off by
     * subscriber type.
     */
    private fun populateDashboard(response: GetHomePageResponse) {
        if (activity == null) {
            return
        }
        if (requireActivity().isFinishing) {
            return
        }
        val offeringNameTV = view?.findViewById<TextView>(ViewIds.offeringNameTV)
        if (offeringNameTV == null) {
            return
        }
        Logger.logError("DashboardData1289", response.toString(), logTag, "populateDashboard")
        // refreshAllViews hides the rows and zeroes the amounts. The lines below make the rows
        // visible again, so the per-type populate methods decide which rows end up hidden.
        refreshAllViews()

        requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).visibility =
            View.VISIBLE  // bonus balance
        requireView().findViewById<TextView>(ViewIds.balanceTypeNameTV).visibility =
            View.VISIBLE  // balance type name
        requireView().findViewById<TextView>(ViewIds.balanceValueTV).visibility =
            View.VISIBLE   // balance value
        requireView().findViewById<View>(ViewIds.balanceRow).visibility = View.VISIBLE  // Balance row
        requireView().findViewById<View>(ViewIds.creditRow).visibility = View.VISIBLE  // Credit row
        requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.VISIBLE  // MRC row
        requireView().findViewById<DiscreteScrollView>(ViewIds.middleSlider).visibility = View.VISIBLE  // free resources
        offeringNameTV.isSelected = true

        requireView().findViewById<TextView>(ViewIds.numberStatusTV).isSelected = true
        requireView().findViewById<TextView>(ViewIds.creditLimitValueTV).isSelected = true
        requireView().findViewById<TextView>(ViewIds.totalPaymentValueTV).isSelected = true
        requireView().findViewById<TextView>(ViewIds.outstandingDebtValueTV).isSelected = true
        requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).isSelected=true
        requireView().findViewById<TextView>(ViewIds.balanceValueTV).isSelected=true

        // The bonus label is set before the customer-data checks, so it updates even when the
        // method returns early below.
        if (response.data != null && response.data.myBonus != null) {
            requireView().findViewById<TextView>(ViewIds.elvaTecTV)?.text = response.data.myBonus
        }
        // With no customer data the screen keeps the reset placeholders ("0.00" amounts, empty
        // labels), but the rows stay visible from the lines above.
        if (AppSession.customerData == null) {
            return
        }
        // A missing subscriber type shows the generic server error dialog and stops. No populate
        // method runs.
        if (!StringUtils.isValid(AppSession.customerData!!.subscriberType)) {
            showSimpleMessageDialog(
                requireContext(),
                requireActivity(),
                requireActivity().getResources().getString(R.string.popup_error_title),
                requireActivity().getResources()
                    .getString(R.string.server_stopped_responding_please_try_again)
            )
            return
        }

        // The comparison ignores case. Any other subscriber type, not only postpaid ones, goes to
        // the postpaid branch.
        if (AppSession.customerData!!.subscriberType!!.equals(
                "Prepaid",
                true
            )
        ) {
            if (!StringUtils.isValid(AppSession.customerData!!.customerType)) {
                showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.popup_error_title),
                    requireActivity().getResources()
                        .getString(R.string.server_stopped_responding_please_try_again)
                )
                // This second reset hides the rows that were just made visible, so an invalid
                // customerType leaves an empty dashboard behind the dialog.
                refreshAllViews()
                return
            }
            val customerType = AppSession.customerData!!.customerType!!
            // Both prepaid variants call the same method; only isDataSim differs. Example:
            // subscriberType "prepaid" with customerType "data sim postpaid" sets isDataSim to
            // true, because both comparisons ignore case.
            if (customerType.equals(
                    "Data Sim Prepaid",
                    true
                ) || customerType.equals(
                    "Data Sim Postpaid",
                    true
                )
            ) {
                isDataSim = true
                populatePrepaidDashboard(response)
            } else {
                isDataSim = false
                populatePrepaidDashboard(response)

            }
        } else {
            // Postpaid user
            if (!StringUtils.isValid(AppSession.customerData!!.customerType)) {
                showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    requireActivity().getResources().getString(R.string.popup_error_title),
                    requireActivity().getResources()
                        .getString(R.string.server_stopped_responding_please_try_again)
                )
                refreshAllViews()
                return
            }
            // In the postpaid branch only the two "Data Sim Postpaid Corporate/Individual" names
            // set isDataSim. "Data Sim Postpaid" on its own is not matched here, so it gives false
            // on this path.
            val custType = AppSession.customerData!!.customerType!!
            Logger.logError("custType", "type:::" + custType, logTag, "populateDashboard")
            // Now check if its postpaid data sim user or not
            isDataSim = custType.equals("Data Sim Postpaid Corporate", true)
                    || custType.equals("Data Sim Postpaid Individual", true)
            populatePostpaidUserDashboard(response)
        }
    }

    /**
     * Returns the dashboard to a placeholder state. Labels become empty, each money field becomes
     * "0.00" with the ₼ sign, and the balance, credit and MRC rows, the carousel, the
     * remaining-days text and the offering name are hidden. MRC texts and both progress bars are
     * not touched, so the MRC builders must overwrite them each time.
     */
    private fun refreshAllViews() {
        Logger.logError("refreshX", "called", logTag, "refreshAllViews")
        view?.findViewById<TextView>(ViewIds.balanceTypeNameTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.balanceValueTV)?.text = requireContext().let {
            // 0.08f with _26ssp matches the styling populatePrepaidDashboard and
            // populatePostpaidUserDashboard use for the main balance, so the placeholder looks
            // like a real balance. The smaller fields below use 0.25f with _10ssp.
            TextStyles.buildPriceWithSuperscriptCurrency(
                it,
                "0.00",
                "₼",
                0.08f,
                R.dimen._26ssp
            )
        }
        view?.findViewById<TextView>(ViewIds.belowBalanceValueTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.creditLimitLabelTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.creditLimitValueTV)?.text = requireContext().let {
            TextStyles.buildPriceWithSuperscriptCurrency(
                it,
                "0.00",
                "₼",
                0.25f,
                R.dimen._10ssp
            )
        }
        view?.findViewById<TextView>(ViewIds.totalPaymentTitleTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.totalPaymentValueTV)?.text = requireContext().let {
            TextStyles.buildPriceWithSuperscriptCurrency(
                it,
                "0.00",
                "₼",
                0.25f,
                R.dimen._10ssp
            )
        }
        view?.findViewById<TextView>(ViewIds.outstandingDebtValueTV)?.text = requireContext().let {
            TextStyles.buildPriceWithSuperscriptCurrency(
                it,
                "0.00",
                "₼",
                0.25f,
                R.dimen._10ssp
            )
        }
        view?.findViewById<TextView>(ViewIds.outstandingDebtLabelTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.offeringNameTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.numberStatusTV)?.text = ""
        view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.text = ""
        view?.findViewById<DiscreteScrollView>(ViewIds.middleSlider)?.visibility = View.GONE
        view?.findViewById<View>(ViewIds.balanceRow)?.visibility = View.GONE
        view?.findViewById<View>(ViewIds.creditRow)?.visibility = View.GONE
        view?.findViewById<View>(ViewIds.mrcRow)?.visibility = View.GONE
        view?.findViewById<DiscreteScrollView>(ViewIds.middleSlider)?.visibility = View.GONE
        view?.findViewById<TextView>(ViewIds.creditRemainingDaysTV)?.visibility = View.GONE
        view?.findViewById<TextView>(ViewIds.offeringNameTV)?.visibility = View.GONE
    }

    /**
     * Hour-based MRC row, used when mrcType is "daily". With getTimeDifference called as (later,
     * earlier, "h"), total is the span from mrcInitialDate to mrcDate and used is the span from
     * mrcInitialDate to now. One hour is subtracted from the remainder before display. Example: if
     * the calls give 24 and 10, the text is "13" hours and progress is 10*100/24 = 41.
     */
    private fun populateMRCDailyRow(
        mrcTitleLabel: String,
        mrcTitleValue: String,
        mrcDateLabel: String,
        mrcInitialDate: String,
        mrcDate: String,
        mrcConvertedDate: String
    ) {
        // hide the mrc row unless both title values are present
        if (StringUtils.isValid(mrcTitleLabel) && StringUtils.isValid(mrcTitleValue)) {
            Logger.logError(
                "mrcPrepaid",
                "title yes:::$mrcTitleLabel",
                logTag,
                "populateMRCDailyRow"
            )
        } else {
            Logger.logError("mrcPrepaid", "title not", logTag, "populateMRCDailyRow")
            // Only hides the row. When both titles are present the row keeps whatever visibility
            // it already had, which populateDashboard set to VISIBLE.
            requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
        }
        requireView().findViewById<TextView>(ViewIds.mrcTitleLabelTV).text = mrcTitleLabel
        // Numeric values get the ₼ styling. Any other text is shown as is, still selected for
        // marquee.
        if (StringUtils.isValidNumber(mrcTitleValue)) {
            val popupBalance =
                requireContext().let {
                    TextStyles.buildPriceWithSuperscriptCurrency(
                        it,
                        mrcTitleValue,
                        "₼",
                        0.25f,
                        R.dimen._10ssp
                    )
                }
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).text = popupBalance
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).isSelected = true
        } else {
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).text = mrcTitleValue
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).isSelected = true
        }


        requireView().findViewById<TextView>(ViewIds.mrcDateLabelTV).text = mrcDateLabel
        requireView().findViewById<TextView>(ViewIds.mrcDateTV).text = mrcConvertedDate

        var totalHours = 0
        var usedHours = 0
        // The total needs both dates, but used hours need only the start. A missing end date
        // leaves totalHours at 0, so remaining becomes negative and "0" is shown.
        if (StringUtils.isValid(mrcInitialDate) && StringUtils.isValid(mrcDate)) {
            totalHours =
                DateUtils.getTimeDifference(mrcDate, mrcInitialDate, "h").toLong().toInt()
            Logger.logError("daysDiff", "total hours:::$totalHours", logTag, "populateMRCDailyRow")
        }
        if (StringUtils.isValid(mrcInitialDate)) {
            usedHours = DateUtils.getTimeDifference(
                DateUtils.getCurrentDateTime(),
                mrcInitialDate,
                "h"
            ).toLong().toInt()
            Logger.logError("daysDiff", "usedHours:::$usedHours", logTag, "populateMRCDailyRow")
        }
        // An expired end date overrides the countdown, however many hours the arithmetic would
        // give. An empty mrcDate skips isExpired, whose parse would otherwise throw on it.
        if (StringUtils.isValid(mrcDate) && isExpired(mrcDate)) {
            requireView().findViewById<TextView>(ViewIds.mrcRemainingTV)?.text =
                "" + requireContext().getResources().getString(R.string.dashboard_expired)
        } else {
            val remainingHours = totalHours - usedHours
            // Example: remaining 1 becomes 0, which is not > 0, so "0" hours is shown. Only a raw
            // remainder of 2 or more shows a positive count.
            val remainingHoursAdded = remainingHours - 1
            if (remainingHoursAdded > 0) requireView().findViewById<TextView>(ViewIds.mrcRemainingTV)?.text =
                "" + remainingHoursAdded + " " + requireContext().getResources()
                    .getString(R.string.my_subscriptions_hour) else requireView().findViewById<TextView>(
                ViewIds.mrcRemainingTV
            )?.text =
                "0 " + requireContext().getResources().getString(R.string.my_subscriptions_hour)
        }

        val totalHoursD = totalHours.toDouble()
        val usedHoursD = usedHours.toDouble()
        var percentage = 0
        // The percentage is computed only when both counts are positive. 0 then shows a full bar,
        // as in populateCreditRow.
        if (usedHoursD > 0 && totalHoursD > 0) {
            percentage = ((usedHoursD * 100) / totalHoursD).toInt()
        }
        Logger.logError("percentage", "percentage:::$percentage", logTag, "populateMRCDailyRow")
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.mrcProgressBar)
        if (percentage > 0) {
            progressBar?.progress = percentage
        } else {
            progressBar?.progress = 100
        }
    }

    /**
     * Day-based twin of populateMRCDailyRow, used for every mrcType other than "daily". It differs
     * in three ways: the remaining text comes from a plurals resource, the progress uses usedDays
     * - 1, and a zero percentage empties the bar instead of filling it. Example: with 30 total and
     * 10 used days, the text is the plural for 19 and progress is 9*100/30 = 30.
     */
    private fun populateMRCMonthlyRow(
        mrcTitleLabel: String,
        mrcTitleValue: String,
        mrcDateLabel: String,
        mrcInitialDate: String,
        mrcDate: String,
        mrcConvertedDate: String
    ) {
        // hide the mrc row unless both title values are present
        if (StringUtils.isValid(mrcTitleLabel) && StringUtils.isValid(mrcTitleValue)) {
            Logger.logError(
                "mrcPrepaid",
                "title yes:::$mrcTitleLabel",
                logTag,
                "populateMRCMonthlyRow"
            )
        } else {
            Logger.logError("mrcPrepaid", "title not", logTag, "populateMRCMonthlyRow")
            requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
        }
        requireView().findViewById<TextView>(ViewIds.mrcTitleLabelTV).text = mrcTitleLabel
        if (StringUtils.isValidNumber(mrcTitleValue)) {
            val popupBalance =
                requireContext().let {
                    TextStyles.buildPriceWithSuperscriptCurrency(
                        it,
                        mrcTitleValue,
                        "₼",
                        0.25f,
                        R.dimen._10ssp
                    )
                }
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).text = popupBalance
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).isSelected = true
        } else {
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).text = mrcTitleValue
            requireView().findViewById<TextView>(ViewIds.mrcTitleValueTV).isSelected = true
        }


        requireView().findViewById<TextView>(ViewIds.mrcDateLabelTV).text = mrcDateLabel
        requireView().findViewById<TextView>(ViewIds.mrcDateTV).text = mrcConvertedDate
        var totalDays = 0
        var usedDays = 0
        if (StringUtils.isValid(mrcInitialDate) && StringUtils.isValid(mrcDate)) {
            // Same (later, earlier, unit) argument order as the daily row, but in "d" units.
            totalDays = DateUtils.getTimeDifference(mrcDate, mrcInitialDate, "d").toLong().toInt()
            Logger.logError(
                "daysDiff",
                "total days:::$totalDays",
                logTag,
                "populateMRCMonthlyRow"
            )
        }
        if (StringUtils.isValid(mrcInitialDate)) {
            usedDays = DateUtils.getTimeDifference(
                DateUtils.getCurrentDateTime(),
                mrcInitialDate,
                "d"
            ).toLong().toInt()
            Logger.logError("daysDiff", "usedDays:::$usedDays", logTag, "populateMRCMonthlyRow")
        }
        // Expiry again takes priority over the day count. The message comes from
        // R.string.dashboard_expired.
        if (StringUtils.isValid(mrcDate) && isExpired(mrcDate)) {
            requireView().findViewById<TextView>(ViewIds.mrcRemainingTV)?.text =
                "" + requireContext().getResources().getString(R.string.dashboard_expired)
        } else {
            val remainingDays = totalDays - usedDays
            val remainingDaysAdded = remainingDays - 1
            // The quantity and the format argument are both remainingDays - 1, so the plural form
            // matches the number shown. Otherwise the zero form is used with 0.
            if (remainingDaysAdded > 0) requireView().findViewById<TextView>(ViewIds.mrcRemainingTV)?.text =
                requireContext().getResources().getQuantityString(
                    R.plurals.my_subscriptions_remaining_days,
                    remainingDays - 1,
                    remainingDays - 1
                ) else requireView().findViewById<TextView>(ViewIds.mrcRemainingTV)?.text =
                requireContext().getResources()
                    .getQuantityString(R.plurals.my_subscriptions_remaining_days, 0, 0)
        }
        val totalDaysD = totalDays.toDouble()
        // With usedDays of 1 or less, the value is 0 or negative and the percentage stays 0.
        val usedDaysD = (usedDays - 1).toDouble()
        var percentage = 0
        if (usedDaysD > 0 && totalDaysD > 0) {
            percentage = ((usedDaysD * 100) / totalDaysD).toInt()
        }
        Logger.logError("percentage", "percentage:::$percentage", logTag, "populateMRCMonthlyRow")
        // Unlike the daily row, this sets the raw percentage, so 0 leaves an empty bar.
        requireView().findViewById<ProgressBar>(ViewIds.mrcProgressBar).progress = percentage
    }

    /**
     * Builds the free-resource carousel from the response. Home and roaming lists are converted
     * separately by the view model with the current isDataSim flag, then passed to a new
     * DashboardScrollAdapter. A null response logs and returns, leaving the old adapter in place.
     */
    private fun populateMiddleRecycler(response: GetHomePageResponse?) {
        if (response == null) {
            Logger.logError(
                "dashboard",
                "repsonse is null",
                logTag,
                "populateMiddleRecycler"
            )
            return
        }

        val data: ArrayList<HomePageFreeResourcesHelperModel> = ArrayList()
        val roaming_data: ArrayList<HomePageFreeResourcesHelperModel> = ArrayList()
        // Each list is filled only if its source is non-null. A missing roaming block gives an
        // empty roaming list rather than skipping the adapter.
        response.data?.freeResources?.freeResourcesRoaming?.let {
            Logger.logError(
                "postpaid_",
                "data size = " + data.size,
                logTag,
                "populatePostpaidUserDashBoard"
            )
            roaming_data.addAll(
                viewModel.convertRoamingResources(
                    it,
                    isDataSim
                )
            )
        }
        response.data?.freeResources?.freeResources?.let {
            Logger.logError(
                "postpaid_",
                "data size = " + data.size,
                logTag,
                "populatePostpaidUserDashBoard"
            )

            data.addAll(
                viewModel.convertFreeResources(
                    it,
                    isDataSim
                )
            )
        }

        // A new adapter is created on every call. The field and the slider's adapter always point
        // to the latest response's lists.
        mDashboardCenterContentAdapter = DashboardScrollAdapter(requireContext(), data, roaming_data)
        val middleSlider = requireView().findViewById<DiscreteScrollView>(ViewIds.middleSlider)

        middleSlider.apply {
            // A limit of zero for view type 0 means views of that type are not kept in the
            // recycled pool, so such items get fresh views instead of reused ones.
            recycledViewPool.setMaxRecycledViews(0, 0)
            setOrientation(com.yarolegovich.discretescrollview.DSVOrientation.HORIZONTAL)
            // ScaleTransformer built with the builder's defaults scales items by their distance
            // from the centre of the slider.
            this.setItemTransformer(
                ItemTransformers.Builder().build()
            )
            this.adapter = mDashboardCenterContentAdapter
        }
        // When EventRegistry reports offers as loaded, the new carousel starts on its second item,
        // the same target scrollCarouselToNext uses.
        if (EventRegistry.isOffersLoaded()) {
            requireView().findViewById<DiscreteScrollView>(ViewIds.middleSlider).smoothScrollToPosition(
                1
            )
        }
    }

    private fun populatePostpaidUserDashboard(response: GetHomePageResponse) {
        val balanceValueD = response.data?.balance?.postpaid?.balanceIndividualValue?.toDouble()!!

        val assumedDebit =
            response.data.balance.prepaid?.mainWallet?.lowerLimit?.toDouble()!!
        if (balanceValueD < assumedDebit) {
            requireView().findViewById<TextView>(ViewIds.balanceValueTV)
                .setTextColor(ContextColorCompat.getColor(requireContext(), R.color.dark_pink))
        } else {
            requireView().findViewById<TextView>(ViewIds.balanceValueTV).setTextColor(
                ContextColorCompat.getColor(
                    requireContext(),
                    R.color.purplish_brown
                )
            )
        }

        if (isDataSim) {
            requireView().findViewById<View>(ViewIds.creditRow).visibility = View.GONE
        } else {
            requireView().findViewById<View>(ViewIds.creditRow).visibility = View.VISIBLE
        }

        var offeringName = ""
        // An invalid display name leaves offeringName empty, but the TextView is still made
        // visible.
        if (StringUtils.isValid(response.data?.offeringNameDisplay)) {
            offeringName = response.data?.offeringNameDisplay!!
            Logger.logError(
                "offerXDis",
                "name:::$offeringName",
                logTag,
                "offeringNameDisplay"
            )
        }
        requireView().findViewById<TextView>(ViewIds.offeringNameTV).text = offeringName
        requireView().findViewById<TextView>(ViewIds.offeringNameTV).visibility = View.VISIBLE

        // below postpaid number
        var numberStatus = ""
        // The status text appears below the number and is set to empty when missing, so a previous
        // response's status never stays on screen.
        if (StringUtils.isValid(response.data?.status)) {
            numberStatus = response.data?.status!!
        }
        requireView().findViewById<TextView>(ViewIds.numberStatusTV).text = numberStatus

        // balance
        if (response.data?.balance != null) {
            // The balance label, the value and the postpaid values row are filled only when the
            // postpaid block exists. The line below the balance is always hidden for postpaid
            // users.
            if (response.data.balance.postpaid != null) {
                var balanceTypeName = ""
                var balanceValue = ""
                if (StringUtils.isValid(response.data.balance.postpaid.balanceLabel)) {
                    balanceTypeName = response.data.balance.postpaid.balanceLabel!!
                }
                if (StringUtils.isValid(response.data.balance.postpaid.balanceIndividualValue)) {
                    balanceValue = response.data.balance.postpaid.balanceIndividualValue
                }

                Logger.logError(
                    "balanceTypeName",
                    "name:::$balanceTypeName",
                    logTag,
                    "populatePostpaidUserDashBoard"
                )

                requireView().findViewById<TextView>(ViewIds.balanceTypeNameTV).text = balanceTypeName

                // For making balance AZN in smaller size than text.
                val popupBalanceX =
                    requireContext().let {
                        TextStyles.buildPriceWithSuperscriptCurrency(
                            it,
                            balanceValue,
                            "₼",
                            0.08f,
                            R.dimen._26ssp
                        )
                    }

                requireView().findViewById<TextView>(ViewIds.balanceValueTV).text = popupBalanceX

                // below balance
                requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.balanceRow).visibility =
                    View.VISIBLE
                // populatePostpaidValuesRow forces its chain with !!, which is safe on this path
                // because postpaid was just checked to be non-null.
                populatePostpaidValuesRow(response)
            }
        }

        // The carousel is rebuilt only when the main free-resource list is non-empty. Roaming
        // resources alone do not trigger a rebuild.
        if (response.data?.freeResources != null && response.data?.freeResources?.freeResources != null && !response.data.freeResources.freeResources.isEmpty()) {
            populateMiddleRecycler(response)
        }

        requireView().findViewById<View>(ViewIds.creditRow).visibility = View.GONE

        // A missing label or value hides the MRC row. Optional dates default to empty strings, and
        // mrcDate is converted with formatDateTimeAsShortDate for display. A case-insensitive
        // "daily" type picks the hour-based row; any other type, including an empty one, picks the
        // day-based row.
        if (response.data.mrc != null) {
            var mrc_title_label = ""
            var mrc_title_value = ""
            var mrc_date_label = ""
            var mrc_initial_date = ""  // Start date of expire
            var mrc_date = ""   // End date of expire
            var convertedDate = ""
            var mrctype = ""

            if (StringUtils.isValid(response.data.mrc.mrcTitleLabel)) {
                mrc_title_label = response.data.mrc.mrcTitleLabel!!
            } else {
                requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
            }
            if (StringUtils.isValid(response.data.mrc.mrcTitleValue)) {
                mrc_title_value = response.data.mrc.mrcTitleValue!!
            } else {
                requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
            }
            if (StringUtils.isValid(response.data.mrc.mrcDateLabel)) {
                mrc_date_label = response.data.mrc.mrcDateLabel!!
            }
            if (StringUtils.isValid(response.data.mrc.mrcInitialDate)) {
                mrc_initial_date = response.data.mrc.mrcInitialDate!!
            }
            if (StringUtils.isValid(response.data.mrc.mrcDate)) {
                mrc_date = response.data.mrc.mrcDate!!
            }
            if (StringUtils.isValid(mrc_date)) {
                convertedDate = DateUtils.formatDateTimeAsShortDate(mrc_date)
            }
            if (StringUtils.isValid(response.data.mrc.mrcType)) {
                mrctype = response.data.mrc.mrcType!!
            }

            if (mrctype.equals("daily", true)) {
                populateMRCDailyRow(
                    mrc_title_label,
                    mrc_title_value,
                    mrc_date_label,
                    mrc_initial_date,
                    mrc_date,
                    convertedDate
                )
            } else {
                populateMRCMonthlyRow(
                    mrc_title_label,
                    mrc_title_value,
                    mrc_date_label,
                    mrc_initial_date,
                    mrc_date,
                    convertedDate
                )
            }
        } else {
            // A response without an mrc block hides the row entirely.
            requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
        }
    }

    /**
     * Copies the postpaid credit limit, total payments and outstanding debt labels and values into
     * their views. Each value goes through the ₼ styling even when it is empty, so missing fields
     * show styled empty text. The !! chain throws if data, balance or postpaid is null, so callers
     * must check postpaid first.
     */
    private fun populatePostpaidValuesRow(response: GetHomePageResponse) {
        var creditLabelStr = ""
        var creditLimitValueStr = ""
        var paymentTotalLabelStr = ""
        var paymentTotalValueStr = ""
        var outstandingStr = ""
        var outstandingValueStr = ""
        if (StringUtils.isValid(response.data!!.balance!!.postpaid!!.currentCreditLabel)) {
            creditLabelStr = response.data.balance!!.postpaid!!.currentCreditLabel!!
        }
        if (StringUtils.isValid(response.data.balance!!.postpaid!!.currentCreditLimit)) {
            creditLimitValueStr = response.data.balance.postpaid!!.currentCreditLimit!!
        }
        if (StringUtils.isValid(response.data.balance.postpaid!!.totalPaymentsLabel)) {
            paymentTotalLabelStr = response.data.balance.postpaid.totalPaymentsLabel!!
        }
        if (StringUtils.isValid(response.data.balance.postpaid.totalPayments)) {
            paymentTotalValueStr = response.data.balance.postpaid.totalPayments!!
        }
        if (StringUtils.isValid(response.data.balance.postpaid.outstandingIndividualDebtLabel)) {
            outstandingStr = response.data.balance.postpaid.outstandingIndividualDebtLabel!!
        }
        if (StringUtils.isValid(response.data.balance.postpaid.outstandingIndividualDebt)) {
            outstandingValueStr = response.data.balance.postpaid.outstandingIndividualDebt!!
        }
        requireView().findViewById<TextView>(ViewIds.creditLimitLabelTV).text = creditLabelStr
        requireView().findViewById<TextView>(ViewIds.creditLimitLabelTV).isSelected = true


        // For making balance AZN in smaller size than text.
        val popupBalance2 =
            requireContext().let {
                TextStyles.buildPriceWithSuperscriptCurrency(
                    it,
                    creditLimitValueStr,
                    "₼",
                    0.25f,
                    R.dimen._10ssp
                )
            }
        requireView().findViewById<TextView>(ViewIds.creditLimitValueTV).text = popupBalance2
        Logger.logError(
            "totalPaymentTitleTV",
            "title:::$paymentTotalLabelStr",
            logTag,
            "populatePostpaidValuesRow"
        )
        requireView().findViewById<TextView>(ViewIds.totalPaymentTitleTV).text = paymentTotalLabelStr
        requireView().findViewById<TextView>(ViewIds.totalPaymentTitleTV).isSelected = true

        // total payments value
        val popupPayments =
            requireContext().let {
                TextStyles.buildPriceWithSuperscriptCurrency(
                    it,
                    paymentTotalValueStr,
                    "₼",
                    0.25f,
                    R.dimen._10ssp
                )
            }

        requireView().findViewById<TextView>(ViewIds.totalPaymentValueTV).text = popupPayments

        requireView().findViewById<TextView>(ViewIds.outstandingDebtLabelTV).text = outstandingStr
        requireView().findViewById<TextView>(ViewIds.outstandingDebtLabelTV).isSelected = true

        // For making outstanding amount AZN in smaller size than text.
        val popupOutstanding =
            requireContext().let {
                TextStyles.buildPriceWithSuperscriptCurrency(
                    it,
                    outstandingValueStr,
                    "₼",
                    0.25f,
                    R.dimen._10ssp
                )
            }
        requireView().findViewById<TextView>(ViewIds.outstandingDebtValueTV).text = popupOutstanding
    }

    /**
     * The Activity overload runs on every attach and re-registers the home page callback each
     * time. When AppSession.rateUsAndroid is "0" it also fires the offline rate-us event.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        registerHomePageCallback()
        if (AppSession.rateUsAndroid == "0") {
            EventRegistry.getRateUsOfflineEvents().onRateUsOfflineEventListener()
        }

    }

    /**
     * Builds an anonymous HomePageCallback and registers it with EventRegistry. Both callback
     * methods stop the refresh spinner, and only onHomePageLoaded redraws. view?. keeps the
     * spinner update harmless if the callback arrives after the view is destroyed, and
     * populateDashboard does its own lifecycle checks.
     */
    private fun registerHomePageCallback() {
        val homePageCallback = object : HomePageCallback {
            override fun onHomePageLoaded(getHomePageResponse: GetHomePageResponse) {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.homeSwipeRefreshLayout)?.isRefreshing = false
                this@DashboardFragmentNew.populateDashboard(getHomePageResponse)
            }

            override fun onLoading() {
                view?.findViewById<SwipeRefreshLayout>(ViewIds.homeSwipeRefreshLayout)?.isRefreshing = false
            }
        }
        EventRegistry.setHomePageResponseEvents(homePageCallback)
    }

    /**
     * Parses mrcDate and the formatted current time with the same pattern and compares them. An
     * end time equal to or before now counts as expired. A string that does not match the pattern
     * makes parse throw ParseException, and the catch rethrows it to the caller. Both MRC builders
     * call this only after isValid(mrcDate) passes.
     */
    private fun isExpired(MrcDate: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val strDate: Date = sdf.parse(MrcDate)
            if (strDate.compareTo(sdf.parse(getCurrentDateTime())) <= 0) {
                Logger.logError("eXpire", "isExpired:::YES", "isExpireToShow", "isExpireToShow")
                true
            } else {
                Logger.logError("eXpire", "isExpired:::NOT", "isExpireToShow", "isExpireToShow")
                false
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Fills the prepaid layout. It sets the main balance colour, hides the balance row and shows
     * the credit row, then fills the offering name and status, the main and bonus wallet lines,
     * the carousel, the MRC row and, after a 100 ms delay, the credit row. It returns at once if
     * the offering-name view is gone.
     */
    private fun populatePrepaidDashboard(prepaidResponse: GetHomePageResponse) {

        if (view?.findViewById<TextView>(ViewIds.offeringNameTV) == null) {
            return
        }

        // Dark pink is used only when both amount and lowerLimit are numeric and amount is below
        // lowerLimit. Example: amount "-1.50" with lowerLimit "0.00" turns pink; every other case
        // is purplish brown.
        if (StringUtils.isValidNumber(prepaidResponse.data?.balance?.prepaid?.mainWallet?.amount)) {
            if (StringUtils.isValidNumber(prepaidResponse.data?.balance?.prepaid?.mainWallet?.lowerLimit)) {
                val debt =
                    ((if (prepaidResponse.data?.balance?.prepaid?.mainWallet?.amount != null) prepaidResponse.data.balance.prepaid.mainWallet.amount.toDouble() else 0.0))
                val assumedDebt =
                    (if (prepaidResponse.data?.balance?.prepaid?.mainWallet?.lowerLimit != null) prepaidResponse.data.balance.prepaid.mainWallet.lowerLimit.toDouble() else 0.0)
                if (debt < assumedDebt) {
                    requireView().findViewById<TextView>(ViewIds.balanceValueTV)
                        .setTextColor(
                            ContextColorCompat.getColor(
                                requireContext(),
                                R.color.dark_pink
                            )
                        )
                } else {
                    requireView().findViewById<TextView>(ViewIds.balanceValueTV).setTextColor(
                        ContextColorCompat.getColor(
                            requireContext(),
                            R.color.purplish_brown
                        )
                    )
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.balanceValueTV).setTextColor(
                    ContextColorCompat.getColor(
                        requireContext(),
                        R.color.purplish_brown
                    )
                )
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.balanceValueTV)
                .setTextColor(ContextColorCompat.getColor(requireContext(), R.color.purplish_brown))
        }


        // For prepaid users the balance row is hidden and the credit row shown, the reverse of the
        // rows populatePostpaidUserDashboard fills.
        requireView().findViewById<View>(ViewIds.balanceRow).visibility =
            View.GONE
        requireView().findViewById<View>(ViewIds.creditRow).visibility = View.VISIBLE // credit amount
        var offeringName = ""
        if (StringUtils.isValid(prepaidResponse.data?.offeringNameDisplay)) {
            offeringName = prepaidResponse.data?.offeringNameDisplay!!
            Logger.logError(
                "offerXDis",
                "name222:::$offeringName", logTag, "offeringNameDisplay"
            )
        }
        requireView().findViewById<TextView>(ViewIds.offeringNameTV).text = offeringName
        requireView().findViewById<TextView>(ViewIds.offeringNameTV).visibility = View.VISIBLE

        var numberStatus = ""

        if (StringUtils.isValid(prepaidResponse.data?.status)) {
            numberStatus = prepaidResponse.data?.status!!
        }

        requireView().findViewById<TextView>(ViewIds.numberStatusTV).text = numberStatus

        var balanceType = ""
        var balanceValue = ""
        var bonusType = ""
        var bonusValue = ""
        // Each wallet field is read only after its parent is confirmed non-null. Missing parts
        // leave empty strings, which then produce empty styled text.
        if (prepaidResponse.data?.balance != null) {

            if (prepaidResponse.data.balance.prepaid != null) {
                if (prepaidResponse.data.balance.prepaid.mainWallet != null) {
                    if (StringUtils.isValid(prepaidResponse.data.balance.prepaid.mainWallet.balanceTypeName)) {
                        balanceType = prepaidResponse.data.balance.prepaid.mainWallet.balanceTypeName!!
                    }
                    if (StringUtils.isValid(prepaidResponse.data.balance.prepaid.mainWallet.amount)) {
                        balanceValue = prepaidResponse.data.balance.prepaid.mainWallet.amount!!
                    }
                }
                // bounusWallet is the model's field name for the bonus balance.
                if (prepaidResponse.data.balance.prepaid.bounusWallet != null) {

                    if (StringUtils.isValid(prepaidResponse.data.balance.prepaid.bounusWallet.balanceTypeName)
                    ) {
                        bonusType = prepaidResponse.data.balance.prepaid.bounusWallet.balanceTypeName!!
                    }
                    if (StringUtils.isValid(prepaidResponse.data.balance.prepaid.bounusWallet.amount)) {
                        bonusValue = prepaidResponse.data.balance.prepaid.bounusWallet.amount!!
                    }
                }
            }
        }

        Logger.logError("balanceTypeName", "name:::$balanceType", logTag, "populatePrepaidUserDashBoard")
        requireView().findViewById<TextView>(ViewIds.balanceTypeNameTV).text = balanceType

        // For making balance AZN in smaller size than text.
        val popupBalance =
            requireContext().let {
                TextStyles.buildPriceWithSuperscriptCurrency(
                    it,
                    balanceValue,
                    "₼",
                    0.08f,
                    R.dimen._26ssp
                )
            }
        requireView().findViewById<TextView>(ViewIds.balanceValueTV).text = popupBalance

        if (StringUtils.isValidNumber(bonusValue) && bonusValue.toDouble() > 0) {
            val popupBalance =
                requireContext().let {
                    TextStyles.buildPriceWithSuperscriptCurrency(
                        it,
                        "$bonusType $bonusValue",
                        "₼",
                        0.25f,
                        R.dimen._10ssp
                    )
                }
            requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).text = popupBalance
            requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).visibility = View.VISIBLE
            StringUtils.isValid(bonusValue)
        } else {
            requireView().findViewById<TextView>(ViewIds.belowBalanceValueTV).visibility = View.GONE
        }

        // As in the postpaid path, the carousel is rebuilt only for a non-empty main free-resource
        // list.
        if (prepaidResponse.data?.freeResources != null && prepaidResponse.data?.freeResources?.freeResources != null && !prepaidResponse.data.freeResources.freeResources.isEmpty()) {
            populateMiddleRecycler(prepaidResponse) // middle free resources
        }
        // Same MRC extraction and daily/monthly choice as in the postpaid path. Here mrcType is
        // read after the dates are converted.
        if (prepaidResponse.data?.mrc != null) {
            var mrc_title_label = ""
            var mrc_title_value = ""
            var mrc_date_label = ""
            var mrc_initial_date = ""  // Start date of expire
            var mrc_date = ""   // End date of expire
            var convertedDate = ""

            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcTitleLabel)) {
                mrc_title_label = prepaidResponse.data.mrc.mrcTitleLabel!!
            } else {
                requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
            }
            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcTitleValue)) {
                mrc_title_value = prepaidResponse.data.mrc.mrcTitleValue!!
            } else {
                requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
            }
            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcDateLabel)) {
                mrc_date_label = prepaidResponse.data.mrc.mrcDateLabel!!
            }
            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcInitialDate)) {
                mrc_initial_date = prepaidResponse.data.mrc.mrcInitialDate!!
            }
            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcDate)) {
                mrc_date = prepaidResponse.data.mrc.mrcDate!!
            }
            if (StringUtils.isValid(mrc_date)) {
                convertedDate = DateUtils.formatDateTimeAsShortDate(mrc_date)
            }
            // variable for daily or monthly identity
            var mrctype=""
            if (StringUtils.isValid(prepaidResponse.data.mrc.mrcType)) {
                mrctype = prepaidResponse.data.mrc.mrcType!!
            }

            if (mrctype.equals("daily", true)) {
                populateMRCDailyRow(
                    mrc_title_label,
                    mrc_title_value,
                    mrc_date_label,
                    mrc_initial_date,
                    mrc_date,
                    convertedDate
                )
            } else {
                populateMRCMonthlyRow(
                    mrc_title_label,
                    mrc_title_value,
                    mrc_date_label,
                    mrc_initial_date,
                    mrc_date,
                    convertedDate
                )
            }
            Logger.logError("mrcPrepaid", "notnull", logTag, "prepaid dashboard")
        } else {
            Logger.logError("mrcPrepaid", "nulll", logTag, "prepaid dashboard")
            requireView().findViewById<View>(ViewIds.mrcRow).visibility = View.GONE
        }

        // The credit row needs both day counts. If either is invalid, or the credit block is
        // missing, the row is hidden, which overrides the VISIBLE set above.
        if (prepaidResponse.data?.credit != null) {

            var creditTitleLabel = ""
            if (StringUtils.isValid(prepaidResponse.data.credit.creditTitleLabel)) {
                creditTitleLabel = prepaidResponse.data.credit.creditTitleLabel!!
            }
            var creditTitleValue = ""

            if (StringUtils.isValid(prepaidResponse.data.credit.creditTitleValue)) {
                creditTitleValue = prepaidResponse.data.credit.creditTitleValue!!
            }
            var creditDateLabel = ""
            if (StringUtils.isValid(prepaidResponse.data.credit.creditDateLabel)) {
                creditDateLabel = prepaidResponse.data.credit.creditDateLabel!!
            }

            var creditInitialDate = ""
            if (StringUtils.isValid(prepaidResponse.data.credit.creditInitialDate)) {
                creditInitialDate = prepaidResponse.data.credit.creditInitialDate!!
            }
            var creditDate = ""
            if (StringUtils.isValid(prepaidResponse.data.credit.creditDate)) {
                creditDate = prepaidResponse.data.credit.creditDate!!
            }
            var convertedCreditDate = ""
            if (StringUtils.isValid(creditDate)) {
                convertedCreditDate =
                    DateUtils.formatDateTimeAsShortDate(creditDate)
            }
            if (StringUtils.isValid(prepaidResponse.data.credit.daysDifferenceTotal) && StringUtils.isValid(
                    prepaidResponse.data.credit.daysDifferenceCurrent
                )
            ) {
                // Handler() with no argument binds to the current thread's Looper, which here is
                // the main thread. The lambda captures the extracted strings, so the delayed call
                // uses this response's values. isAdded and view are checked again because the
                // fragment may be detached during the 100 ms wait.
                Handler().postDelayed(
                    {
                        if (isAdded && view != null) populateCreditRow(
                            creditTitleLabel,
                            creditTitleValue,
                            creditDateLabel,
                            creditInitialDate,
                            creditDate,
                            convertedCreditDate,
                            prepaidResponse.data.credit.daysDifferenceTotal!!,
                            prepaidResponse.data.credit.daysDifferenceCurrent!!
                        )
                    }, 100
                )
            } else {
                requireView().findViewById<View>(ViewIds.creditRow).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(ViewIds.creditRow).visibility = View.GONE
        }
    }

    /**
     * Opens the request-help screen with the "Call" request type. FLAG_ACTIVITY_NEW_TASK starts
     * the activity in a new task as Android defines it. The View parameter is unused.
     */
    private fun openCallRequestHelp(view: View) {
        val intent = Intent(context, RequestHelpActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("requestTypeFromDashboard", "Call")
        startActivity(intent)
    }

    /**
     * A subscriber type of "PostPaid", in any case, gets the postpaid dialog instead of the money
     * request. Every other type, including null, opens the request-help screen with "Money".
     */
    private fun openMoneyRequestHelp(view: View) {
        if ("PostPaid".equals(
                getCustomerData().subscriberType,
                true
            )
        ) {
            showPostpaidDialog(requireContext())
        } else {
            val intent = Intent(context, RequestHelpActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("requestTypeFromDashboard", "Money")
            startActivity(intent)
        }
    }


    private fun openTopup(view: View) {
        TopupActivity.start(requireContext())
    }

    /**
     * Expands or collapses the help menu. When expanding, the main button shows a close icon, the
     * call button slides left by _40sdp and up by _30sdp, and for prepaid users the money button
     * slides left and down by the same amounts. Collapsing moves both back to zero translation,
     * hides them and restores the help icon.
     */
    private fun toggleFabMenu(view: View) {
        isFabExpanded = !isFabExpanded
        if (isFabExpanded) {
            requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab)
                .setImageDrawable(
                    ContextColorCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_close
                    )
                )
            // View.animate() returns the same ViewPropertyAnimator for a view, so the X and Y
            // translations set in these two calls run together as one diagonal move.
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab)
                .animate().translationX(-requireContext().resources.getDimension(R.dimen._40sdp))
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab)
                .animate().translationY(-requireContext().resources.getDimension(R.dimen._30sdp))
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab).show()
            // Only prepaid subscribers, matched case-insensitively, get the money button. For
            // others it is left untouched in both directions.
            if ("Prepaid".equals(
                    getCustomerData().subscriberType,
                    true
                )
            ) {
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab)
                    .animate().translationX(-requireContext().resources.getDimension(R.dimen._40sdp))
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab)
                    .animate().translationY(requireContext().resources.getDimension(R.dimen._30sdp))
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab).show()

            }

        } else {
            requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab)
                .setImageDrawable(
                    ContextColorCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_request_for_help_white
                    )
                )
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab)
                .animate().translationX(0f)
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab)
                .animate().translationY(0f)
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab).hide()
            if ("Prepaid".equals(
                    getCustomerData().subscriberType,
                    true
                )
            ) {
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab)
                    .animate().translationX(0f)
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab)
                    .animate().translationY(0f)
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab)
                    .hide()

            }
        }
    }

    /**
     * Runs on every resume. It reloads from the arguments, so with the API argument present the
     * cached dashboard is redrawn and possibly refetched each time. It then refreshes the action
     * bar and sets the help buttons' visibility: the main button shows only when both
     * showRequestForHelp and dashboardIcon are "1", and otherwise all three buttons are hidden.
     */
    override fun onResume() {
        super.onResume()
        initBundleData()
        val actionBarSettings = EventRegistry.getActionBarEvents()
        if (actionBarSettings != null) {
            val actionBar = EventRegistry.getActionBarEvents()
            actionBar!!.updateActionBar()
        }
        val showRequestForHelp = AppSession.predefinedData?.requestForHelp?.showRequestForHelp
        // The nullable-receiver equals returns false for null, so missing predefined data hides
        // all three buttons.
        if (showRequestForHelp.equals("1")) {
            val homepageIconStatus =
                AppSession.requestHelpSettingsResponse?.data?.dashboardIcon
            if (homepageIconStatus == "1") {
                requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab).show()
                // Both sides are lowercased with Locale.ENGLISH, so the comparison does not depend
                // on the device language. A null subscriber type is treated as non-prepaid, and
                // its money button is hidden.
                if ("Prepaid".lowercase(Locale.ENGLISH) != getCustomerData().subscriberType?.lowercase(
                        Locale.ENGLISH
                    )
                ) {
                    requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab).hide()
                }
            } else {
                requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab).hide()
                requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab).hide()
                requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab).hide()
            }
        } else {
            requireView().findViewById<FloatingActionButton>(ViewIds.requestHelpFab).hide()
            requireView().findViewById<FloatingActionButton>(ViewIds.moneyRequestFab).hide()
            requireView().findViewById<FloatingActionButton>(ViewIds.callRequestFab).hide()
        }
    }


    /**
     * Loads the dashboard only when the arguments contain "key.call.homepage.api". Without that
     * key the fragment shows data only from the callback or from refreshes. If the key is present
     * with a null value, the !! throws.
     */
    private fun initBundleData() {
        if (arguments != null) {
            if (requireArguments().containsKey("key.call.homepage.api")) {
                callHomePageApiValue =
                    requireArguments().getString("key.call.homepage.api")!!
                Logger.logError(
                    "callHomePageAPIData",
                    "callHomePageAPIData1289:::$callHomePageApiValue",
                    logTag,
                    "initBundleData"
                )
                loadHomePageData()
            }
        }
    }


    /**
     * Decides whether to show the "dashboard" in-app survey. The stored visit counter goes up by
     * one on each call, and the survey is eligible when surveyLimit exceeds surveyCount,
     * visitLimit is 0 or more, and the counter has reached visitLimit. Example: with visitLimit 3
     * and a stored value of 2, the counter becomes 3, so the survey shows if its questions are
     * non-null; the counter then resets to 0. A visitLimit of -1 never shows the survey.
     */
    private fun showDashboardSurvey() {
        var surveyDialog: SurveyDialog? = null
        val preferences = SecurePreferences(requireContext())
        // get dashboard open counter and increase it by 1
        var openHomePageCount = preferences.getInt("key.home.page") + 1
        val inAppSurvey = AppSession.inAppSurvey
        if (inAppSurvey != null && inAppSurvey.data != null) {
            val surveys = inAppSurvey.data
            val surveyData = surveys.findSurvey("dashboard")
            if (surveyData != null) {
                if (surveyData.surveyLimit > surveyData.surveyCount
                    && surveyData.visitLimit <= openHomePageCount
                    && surveyData.visitLimit > -1
                ) {
                    // On upload, the view model sends the answers and the dialog is dismissed if
                    // it is still showing. surveyDialog is read when the callback runs, by which
                    // point it has been assigned below.
                    val surveyUploadListener: SurveyUploadListener = object : SurveyUploadListener {
                        override fun onSurveyUploaded(
                            uploadSurvey: UploadSurvey, onTransactionComplete: String,
                            completionCallback: SurveyCallback?
                        ) {
                            viewModel.uploadSurvey(requireContext(), uploadSurvey, onTransactionComplete)
                            val popDialog = surveyDialog
                            if (popDialog != null && popDialog.isShowing) {
                                surveyDialog?.dismiss()
                            }
                        }
                    }
                    surveyDialog = SurveyDialog(requireContext(), surveyUploadListener)
                    // Now check if survey is valid or not
                    if (surveyData.questions != null) {
                        openHomePageCount = 0
                        surveyDialog!!.showSurvey(surveyData)
                    }
                }
            }
        }
        // Saved on every path, so the counter grows while the survey is ineligible and restarts
        // from 0 after it is shown.
        preferences.putInt("key.home.page", openHomePageCount)
    }

    /**
     * The layout BaseFragment inflates for this fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_dashboard_fragment_new
    }

    override fun getViewModelClass() = MainViewModel::class.java

    /**
     * MainProvider supplies the factory BaseFragment uses to build MainViewModel.
     */
    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }



    override fun releaseResources() {
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

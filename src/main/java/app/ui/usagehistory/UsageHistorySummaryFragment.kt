/*
 * Shows a usage history summary for a chosen date range in an expandable list, and falls back to
 * an error layout when there is nothing to show. When the view is ready, the fragment keeps the
 * root view, observes the view model's summary LiveData, requests today's range, and wires up a
 * period spinner and two date text views. Each preset or custom range goes through
 * fetchUsageHistory, which converts the dates and asks UsageHistoryViewModel for a summary.
 * Results come back only through the observer, which switches between the list and the empty
 * message. The custom range lives as display text in the two date views, which the date picker
 * reads back and constrains.
 */
package app.ui.usagehistory

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import app.common.ViewIds
import app.databinding.UsageSummaryBinding
import strings.StringUtils
import app.ui.base.BaseFragment
import app.ui.spinner.UsageHistorySpinnerAdapter
import app.usage.UsageHistoryInjector
import app.usage.UsageHistoryViewModelFactory
import app.util.DateUtils
import app.util.Logger
import app.util.ScreenVisitTracker

import adapters.expandablelists.UsageHistorySummaryAdapter

import ui.datepicker.DateSetTextListener

import com.talnotia.api.pojo.response.usagehistoryresponse.SummaryListItem
import com.talnotia.api.pojo.response.usagehistoryresponse.UsageHistorySummaryResponse
import com.talnotia.ui.activities.usagehistory.UsageHistoryViewModel
import com.nar.ecare.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Usage history summary screen, extends [BaseFragment].
 */
class UsageHistorySummaryFragment :
    BaseFragment<UsageSummaryBinding, UsageHistoryViewModelFactory, UsageHistoryViewModel>() {
    /**
     * Root view passed to onViewReady, and every view lookup here goes through it. It must be
     * assigned before loadSummary, initViews or setupListeners run, or the lateinit access throws.
     */
    private lateinit var externalView: View
    /**
     * Emptied by clearViews when the fragment's view is destroyed.
     */
    val views = mutableMapOf<Int, View?>()
    /**
     * Start date of the most recent preset range, as produced by DateUtils. The end of each preset
     * range is passed straight to fetchUsageHistory.
     */
    private var filterDate = ""
    /**
     * Raw start and end strings of the last request, stored before they are converted to date-time
     * form.
     */
    private var apiFromDate = ""
    private var apiToDate = ""
    /**
     * Custom range bounds read back from the date text views through reformatDateUs.
     * showDatePicker parses them as yyyy-MM-dd.
     */
    private var fromDate = ""
    private var toDate = ""
    /**
     * Becomes true on the first position-0 spinner callback and is never reset, so only that first
     * callback skips the fetch.
     */
    private var customRangeSelected = false
    /**
     * screenName and tag go to every Logger call to identify this screen and class.
     */
    private var screenName = "usageHistorySummary"
    private val tag = "UsageHistorySummaryFragment"

    override fun isActivityScoped(): Boolean = true

    /**
     * Counterpart of showSummaryList: it shows the error layout and hides the list. The observer
     * uses it for a null response or for a null or empty summary list.
     */
    private fun showEmptyMessage() {
        externalView.findViewById<View>(ViewIds.error_layout_summary).visibility = View.VISIBLE
        externalView.findViewById<ExpandableListView>(ViewIds.lv_summary).visibility = View.GONE
    }

    /**
     * The item order in R.array.period_filter must match the positions handled in setupListeners.
     * The first request covers today to today, because zero days are subtracted. Any exception
     * here is logged and not rethrown, so the screen stays up without data.
     */
    override fun initViews() {
        val spinnerItems: Array<String> = resources.getStringArray(R.array.period_filter)
        externalView.findViewById<Spinner>(ViewIds.spinner_period_filter).adapter =
            UsageHistorySpinnerAdapter(requireContext(), spinnerItems)
        try {
            setDefaultDates()
            filterDate = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 0)
            fetchUsageHistory(filterDate, DateUtils.currentDate)
        } catch (e: Exception) {
            Logger.logError(
                screenName,
                "error:::$e",
                tag,
                "initUI"
            )
        }
    }

    override fun releaseResources() {

    }

    private fun setupListeners() {

        // A tap anywhere in the filter layout opens the spinner's dropdown through performClick.
        externalView.findViewById<ConstraintLayout>(ViewIds.period_filter_layout).setOnClickListener {
            openPeriodSpinner(
                it, externalView
            )
        }

        externalView.findViewById<TextView>(ViewIds.tv_date_one).setOnClickListener {
            onDateOneClick(
                it, externalView
            )
        }

        externalView.findViewById<TextView>(ViewIds.tv_date_two).setOnClickListener {
            onDateTwoClick(
                it, externalView
            )
        }
        externalView.findViewById<Spinner>(ViewIds.spinner_period_filter).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Positions map to ranges: 0 is today to today, 1 the last seven days, 2 the last
            // thirty days, 3 the whole previous calendar month, and 4 a custom range taken from
            // the date views. Each branch catches and logs its own exceptions, so a bad date never
            // escapes the callback.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, itemPos: Int, id: Long) {
                Logger.logError(screenName, "itemPos:::$itemPos", tag, "onItemSelected")
                when (itemPos) {
                    0 -> {
                        try {
                            // A Spinner reports its initial selection through this callback, and
                            // initViews has already requested today's range. The first position-0
                            // call therefore only sets the flag, and later ones refetch.
                            if (customRangeSelected) {
                                externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                                    View.GONE
                                fetchUsageHistory(DateUtils.currentDate, DateUtils.currentDate)
                            } else {
                                customRangeSelected = true
                            }

                        } catch (e: Exception) {
                            Logger.logError(
                                screenName,
                                "error1:::$e",
                                tag,
                                "onItemSelected"
                            )
                        }
                    }
                    1 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                                View.GONE
                            filterDate = ""
                            // Runs from seven days before today up to today; position 2 does the
                            // same with thirty days.
                            filterDate = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 7)
                            fetchUsageHistory(filterDate, DateUtils.currentDate)
                        } catch (e: Exception) {
                            Logger.logError(
                                screenName,
                                "error2:::$e",
                                tag,
                                "onItemSelected"
                            )
                        }
                    }
                    2 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                                View.GONE
                            filterDate = ""
                            filterDate = DateUtils.subtractDaysFromDate(DateUtils.currentDate, 30)
                            fetchUsageHistory(filterDate, DateUtils.currentDate)
                        } catch (e: Exception) {
                            Logger.logError(
                                screenName,
                                "error3:::$e",
                                tag,
                                "onItemSelected"
                            )
                        }
                    }
                    3 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                                View.GONE
                            filterDate = ""
                            // Both bounds come from DateUtils, so this range ends on the previous
                            // month's last day rather than on today.
                            filterDate = DateUtils.firstDayOfPreviousMonth
                            val today = DateUtils.lastDayOfPreviousMonth
                            fetchUsageHistory(filterDate, today)
                        } catch (e: Exception) {
                            Logger.logError(
                                screenName,
                                "error4:::$e",
                                tag,
                                "onItemSelected"
                            )
                        }
                    }
                    4 -> {
                        try {
                            // No fetch happens for the custom range. Both text views are reset to
                            // today and greyed, the separator layout is shown, and the request
                            // comes later from dateSetListener once a date is picked.
                            setDefaultDates()
                            externalView.findViewById<TextView>(ViewIds.tv_date_one).setTextColor(resources.getColor(R.color.colorTextGray))
                            externalView.findViewById<TextView>(ViewIds.tv_date_two).setTextColor(resources.getColor(R.color.colorTextGray))
                            externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                                View.VISIBLE
                        } catch (e: Exception) {
                            Logger.logError(
                                screenName,
                                "error5:::$e",
                                tag,
                                "onItemSelected"
                            )
                        }
                    }
                    else -> externalView.findViewById<ConstraintLayout>(ViewIds.view_one_month_filter_separator).visibility =
                        View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }


    /**
     * Ignores the year, month and day it receives and rereads both date text views instead,
     * converting each with reformatDateUs. A ParseException on either side is logged, and that
     * field keeps its previous value.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, day ->

            try {
                fromDate = DateUtils.reformatDateUs(
                    externalView.findViewById<TextView>(
                        ViewIds.tv_date_one
                    ).text.toString()
                )
            } catch (e: ParseException) {
                Logger.logError(
                    screenName,
                    "error1:::$e",
                    tag,
                    "ondate"
                )
            }
            try {
                toDate = DateUtils.reformatDateUs(
                    externalView.findViewById<TextView>(
                        ViewIds.tv_date_two
                    ).text.toString()
                )
            } catch (e: ParseException) {
                Logger.logError(
                    screenName,
                    "error2:::$e",
                    tag,
                    "ondate"
                )
            }
            // If both conversions failed, this fetches whatever range the fields last held.
            fetchUsageHistory(fromDate, toDate)
        }


    /**
     * Both views show today in reformatDate's format. showDatePicker later converts this text back
     * with reformatDateUs, so the two formats must round-trip.
     */
    private fun setDefaultDates() {
        val dateForPicker = DateUtils.currentDate
        val defaultStringDate = DateUtils.reformatDate(dateForPicker)
        externalView.findViewById<TextView>(ViewIds.tv_date_one).text = defaultStringDate
        externalView.findViewById<TextView>(ViewIds.tv_date_two).text = defaultStringDate
    }


    /**
     * A new adapter is built for each response, which replaces the previous list contents.
     */
    private fun showSummaryList(summaryListItems: List<SummaryListItem?>) {
        val adapter: ExpandableListAdapter =
            UsageHistorySummaryAdapter(
                requireActivity().baseContext,
                summaryListItems
            )
        externalView.findViewById<ExpandableListView>(ViewIds.lv_summary).setAdapter(adapter)
        externalView.findViewById<ExpandableListView>(ViewIds.lv_summary).visibility =
            View.VISIBLE
        externalView.findViewById<View>(ViewIds.error_layout_summary).visibility =
            View.GONE
    }

    /**
     * Attaches the observer that turns each summary response into either the list or the empty
     * message. fetchUsageHistory only triggers requests and never touches the views.
     */
    private fun loadSummary() {
        val summaryObserver = object : Observer<UsageHistorySummaryResponse?> {
            override fun onChanged(response: UsageHistorySummaryResponse?) {
                // activity is checked first because requireActivity throws when the fragment is
                // not attached.
                if (activity == null || requireActivity().isFinishing) {
                    return
                }
                if (response != null) {
                    Logger.logError(
                        screenName,
                        "response:::$response",
                        tag,
                        "requestUsageHistorySummary"
                    )


                    // The list is shown only when summaryList is non-null and has at least one
                    // item. Null and empty both lead to the empty message.
                    if (response.data.summaryList != null && !response.data.summaryList!!.isEmpty()) {
                        showSummaryList(response.data.summaryList!!)
                    } else {
                        showEmptyMessage()
                    }
                } else {
                    Logger.logError(
                        screenName,
                        "response:::NOOOOOO",
                        tag,
                        "requestUsageHistorySummary"
                    )

                    showEmptyMessage()
                }
            }
        }
        // The fragment's view is the lifecycle owner here, so updates arrive only while this
        // fragment's view exists and is started. The guard in onChanged covers a
        // finishing activity.
        viewModel.summaryLiveData.observe(viewLifecycleOwner, summaryObserver)
    }

    /**
     * Keeps the raw bounds, then converts each one with DateUtils.convertDateToDateTime before
     * passing both to the view model.
     */
    private fun fetchUsageHistory(fDate: String, tDate: String) {
        apiFromDate = fDate
        apiToDate = tDate

        // These locals shadow the fromDate and toDate fields, which stay untouched here.
        var fromDate = ""
        var toDate = ""
        // A bound whose conversion returns null or empty is sent as an empty string rather than
        // failing the call.
        if (StringUtils.isNotNullOrEmpty(DateUtils.convertDateToDateTime(apiFromDate))) {
            fromDate = DateUtils.convertDateToDateTime(apiFromDate)!!
        }
        if (StringUtils.isNotNullOrEmpty(DateUtils.convertDateToDateTime(apiToDate))) {
            toDate = DateUtils.convertDateToDateTime(apiToDate)!!
        }
        // The answer arrives asynchronously through summaryLiveData and the observer set in
        // loadSummary.
        viewModel.requestUsageHistorySummary(fromDate, toDate)
    }


    /**
     * Opens a DatePickerDialog at the tapped side's current date, with bounds that keep the from
     * date no later than the to date and the to date no later than now.
     */
    @Throws(ParseException::class)
    fun showDatePicker(textViewNormal: TextView, isDateOne: Boolean, view: View) {
        try {
            fromDate = DateUtils.reformatDateUs(view.findViewById<TextView>(ViewIds.tv_date_one).text.toString())
            toDate = DateUtils.reformatDateUs(view.findViewById<TextView>(ViewIds.tv_date_two).text.toString())
            // The output of reformatDateUs must match yyyy-MM-dd. Otherwise parse throws a
            // ParseException, which is caught below, and no picker is shown.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val fromDateToDate = sdf.parse(fromDate)
            val toDatefromDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
            val myCalendar = Calendar.getInstance()
            if (isDateOne) {
                myCalendar.time = fromDateToDate
            } else {
                myCalendar.time = toDatefromDate
            }
            // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so month
            // is passed through unchanged.
            val year = myCalendar[Calendar.YEAR]
            val month = myCalendar[Calendar.MONTH]
            val day = myCalendar[Calendar.DAY_OF_MONTH]
            // DateSetTextListener receives the tapped text view and dateSetListener, and
            // dateSetListener then fetches the range from the text views.
            val dateSetTextListener =
                DateSetTextListener(
                    textViewNormal,
                    dateSetListener
                )
            val datePicker = DatePickerDialog(
                requireContext(),
                dateSetTextListener, year, month, day
            )
            // The earliest allowed from date is day 1 of the month three months back, at the
            // current time of day. For a today in the fifth month, the minimum is the first day of
            // the second month.
            val threeMonths: Calendar =
                Calendar.getInstance()
            threeMonths.add(Calendar.MONTH, -3)
            threeMonths[Calendar.DAY_OF_MONTH] = 1
            // The from date can't pass the current to date, and the to date can't precede the from
            // date or pass the current moment.
            if (isDateOne) {
                datePicker.datePicker.minDate =
                    threeMonths.timeInMillis

                val cal = Calendar.getInstance()
                cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
                datePicker.datePicker.maxDate = cal.timeInMillis
            } else {
                val cal = Calendar.getInstance()
                cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse((fromDate))
                datePicker.datePicker.minDate = cal.timeInMillis
                datePicker.datePicker.maxDate = System.currentTimeMillis()
            }
            // On releases after Lollipop the dialog's title is set to empty text.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePicker.setTitle("")
            }
            datePicker.show()
        } catch (e: ParseException) {
            Logger.logError(screenName, "error:::$e", tag, "showCalendar")
        }
    }

    /**
     * Called from onDestroyView after the superclass has released the view.
     */
    override fun clearViews() {
        views.clear()
    }

    override fun getLayoutId() = R.layout.layout_usage_history_summary

    override fun createViewModelFactory() = UsageHistoryInjector.createFactory()
    override fun getViewModelClass() = UsageHistoryViewModel::class.java

    /**
     * The order matters. The root view is stored first, because every later step reads it. The
     * observer is attached before initViews issues the first request. Listeners are set last, once
     * the spinner has its adapter.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("usage_history_summary")
        // Nothing is set up if the activity is already gone or finishing.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        externalView = view
        loadSummary()
        initViews()
        setupListeners()
    }

    /**
     * super runs first, then the views map is emptied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun openPeriodSpinner(view: View, v: View) {
        // Uses v, which is the root view passed in by setupListeners; the clicked view is not
        // consulted.
        v.findViewById<Spinner>(ViewIds.spinner_period_filter).performClick()
    }

    /**
     * Opens the picker for the from date; onDateTwoClick does the same for the to date with the
     * opposite bounds.
     */
    private fun onDateOneClick(view: View, v: View) {
        showDatePicker(v.findViewById(ViewIds.tv_date_one), true, externalView)
    }

    private fun onDateTwoClick(view: View, v: View) {
        showDatePicker(v.findViewById(ViewIds.tv_date_two), false, externalView)
    }
}

/*
 * Shows a loan request history list filtered by a period spinner, with an optional custom range
 * picked through two date dialogs. onViewReady subscribes to the view model's history result,
 * fills the spinner and wires the click and selection listeners. Each spinner choice or date pick
 * turns into a start and end string passed to fetchRequests, which converts them and asks the view
 * model to load. The observer then stores the response in AppSession and switches between the
 * expandable list and the empty view. The custom range lives as text in two date TextViews, which
 * showCalendar and updateDateRange read back into startDate and endDate.
 */
package app.loan.request

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ExpandableListView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.common.ViewIds
import app.databinding.RequestHistoryBaseBinding
import app.loan.LoanInjector
import app.loan.LoanViewModelFactory
import app.session.AppSession
import app.ui.base.BaseFragment
import app.ui.spinner.UsageHistorySpinnerAdapter as LoanSpinnerAdapter
import app.util.DateUtils
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import adapters.expandablelists.LoanRequestHistoryAdapter
import com.talnotia.api.pojo.response.requesthistory.RequestHistoryResponse
import com.talnotia.ui.activities.loan.LoanViewModel
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.datepicker.DateSetTextListener

class RequestFragment :
    BaseFragment<RequestHistoryBaseBinding, LoanViewModelFactory, LoanViewModel>() {

    /**
     * Assigned in onViewReady and used for every view lookup, so any method here that runs before
     * onViewReady would throw UninitializedPropertyAccessException.
     */
    private lateinit var externalView: View

    /**
     * Rebuilt from each response that has a non-empty loan list; empty or null responses leave the
     * previous adapter in place but hide the list.
     */
    private var historyAdapter: LoanRequestHistoryAdapter? = null

    /**
     * Starts false and is set to true by the first position-0 callback; only once it is true does
     * choosing position 0 load today's range.
     */
    private var pendingCustomRange = false

    /**
     * Scratch start date for the preset ranges, overwritten each time a preset is chosen.
     */
    private var tempDate = ""
    /**
     * startParam and endParam keep the raw strings of the last request and are written only by
     * fetchRequests.
     */
    private var startParam = ""
    private var endParam = ""
    /**
     * startDate and endDate hold the date fields converted by reformatDateUs; showCalendar parses
     * them as yyyy-MM-dd, and a failed conversion keeps the previous value.
     */
    private var startDate = ""
    private var endDate = ""

    private val logTag = "RequestFragmentX1289"
    private val simpleTag = "RequestFragment"

    override fun getLayoutId(): Int = R.layout.layout_request_fragment

    override fun createViewModelFactory(): LoanViewModelFactory =
        LoanInjector.createFactory()

    override fun getViewModelClass(): Class<LoanViewModel> =
        LoanViewModel::class.java

    override fun isActivityScoped(): Boolean = true

    override fun initViews() {}

    /**
     * externalView must be set before the other three calls, because each of them looks views up
     * through it.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

        ScreenVisitTracker.instance.trackScreenVisit("request")

        this.externalView = view

        loadHistory()
        setupSpinner()
        setupListeners()
    }

    private fun showEmptyView() {
        externalView.findViewById<ExpandableListView>(ViewIds.historyListView).visibility = View.GONE
        externalView.findViewById<View>(ViewIds.noDataView).visibility = View.VISIBLE
    }

    private fun setupSpinner() {

        // Array positions map to the when branches in the selection listener (0 today, 1 last 7
        // days, 2 last 30 days, 3 previous month, 4 custom), so reordering the array changes what
        // each entry loads.
        val periodFilter = resources.getStringArray(R.array.period_filter)

        externalView.findViewById<Spinner>(ViewIds.periodSpinner).adapter =
            LoanSpinnerAdapter(requireContext(), periodFilter)

        // Fills both date fields with today, so the custom range starts as today to today.
        setDefaultDates()

        // A TextView only runs marquee ellipsizing while selected, so these three are marked
        // selected up front.
        externalView.findViewById<TextView>(ViewIds.scrollingTitleView).isSelected = true
        externalView.findViewById<TextView>(ViewIds.scrollingSubtitleView).isSelected = true
        externalView.findViewById<TextView>(ViewIds.scrollingLabelView).isSelected = true
    }

    private fun setupListeners() {

        // Tapping anywhere in the filter row opens the spinner's dropdown.
        externalView.findViewById<ConstraintLayout>(ViewIds.periodFilterLayout)
            .setOnClickListener {
                onPeriodClick(it)
            }

        externalView.findViewById<TextView>(ViewIds.dateOneView)
            .setOnClickListener {
                onStartDateClick(it)
            }

        externalView.findViewById<TextView>(ViewIds.dateTwoView)
            .setOnClickListener {
                onEndDateClick(it)
            }

        externalView.findViewById<Spinner>(ViewIds.periodSpinner)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                itemPos: Int,
                id: Long
            ) {

                Logger.logError(logTag, "itemPos:::$itemPos", simpleTag, "onItemSelected")

                when (itemPos) {

                    0 -> {
                        try {
                            // After the first callback, choosing position 0 hides the custom row
                            // and loads today to today.
                            if (pendingCustomRange) {
                                externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                                    .visibility = View.GONE

                                fetchRequests(
                                    DateUtils.getCurrentDate(),
                                    DateUtils.getCurrentDate()
                                )

                            } else {
                                // The first callback comes from the spinner's initial selection; skip loading then.
                                pendingCustomRange = true
                            }
                        } catch (ex: Exception) {
                            Logger.logError(logTag, "error1:::$ex", simpleTag, "onItemSelected")
                        }
                    }

                    // Each preset hides the custom row, because its dates come from code rather
                    // than from the date fields.
                    1 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                                .visibility = View.GONE

                            // If subtractDaysFromDate throws, the catch only logs it and no
                            // request is sent.
                            tempDate = ""
                            tempDate = DateUtils.subtractDaysFromDate(
                                DateUtils.getCurrentDate(), 7
                            )

                            fetchRequests(tempDate, DateUtils.getCurrentDate())

                        } catch (ex: Exception) {
                            Logger.logError(logTag, "error2:::$ex", simpleTag, "onItemSelected")
                        }
                    }

                    2 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                                .visibility = View.GONE

                            tempDate = ""
                            // Same as the 7-day case with a 30-day window: if today is the 31st,
                            // the start is the 1st of the same month.
                            tempDate = DateUtils.subtractDaysFromDate(
                                DateUtils.getCurrentDate(), 30
                            )

                            fetchRequests(tempDate, DateUtils.getCurrentDate())

                        } catch (ex: Exception) {
                            Logger.logError(logTag, "error3:::$ex", simpleTag, "onItemSelected")
                        }
                    }

                    3 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                                .visibility = View.GONE

                            tempDate = ""
                            // Covers the whole previous calendar month: choosing it in March loads
                            // February 1 to the last day of February.
                            tempDate = DateUtils.getFirstDayOfPreviousMonth()

                            val endTemp = DateUtils.getLastDayOfPreviousMonth()

                            fetchRequests(tempDate, endTemp)

                        } catch (ex: Exception) {
                            Logger.logError(logTag, "error4:::$ex", simpleTag, "onItemSelected")
                        }
                    }

                    4 -> {
                        try {

                            // The custom choice sends no request; it resets both fields to today,
                            // greys them and shows the row, and loading waits for a date pick
                            // through dateSetListener.
                            setDefaultDates()

                            externalView.findViewById<TextView>(ViewIds.dateOneView)
                                .setTextColor(resources.getColor(R.color.colorTextGray))

                            externalView.findViewById<TextView>(ViewIds.dateTwoView)
                                .setTextColor(resources.getColor(R.color.colorTextGray))

                            externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                                .visibility = View.VISIBLE

                        } catch (ex: Exception) {
                            Logger.logError(logTag, "error5:::$ex", simpleTag, "onItemSelected")
                        }
                    }

                    else -> {
                        // Any position above 4 only hides the custom row and loads nothing.
                        externalView.findViewById<ConstraintLayout>(ViewIds.customDateLayout)
                            .visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Ignores the picker's year, month and day and rebuilds the range from the text of both date
     * fields, so the request reflects whatever those fields show when the callback runs.
     */
    private fun updateDateRange(
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {

        // Each field is converted on its own; on ParseException the previous startDate or endDate
        // stays in place and is the value sent.
        try {
            startDate = DateUtils.reformatDateUs(
                externalView.findViewById<TextView>(ViewIds.dateOneView).text.toString()
            )
        } catch (e: ParseException) {
            Logger.logError(logTag, "error1:::$e", simpleTag, "ondate")
        }

        try {
            endDate = DateUtils.reformatDateUs(
                externalView.findViewById<TextView>(ViewIds.dateTwoView).text.toString()
            )
        } catch (e: ParseException) {
            Logger.logError(logTag, "error2:::$e", simpleTag, "ondate")
        }

        fetchRequests(startDate, endDate)
    }

    private fun setDefaultDates() {

        // Both fields show today in reformatDate's display form, which reformatDateUs turns back
        // into the yyyy-MM-dd form parsed by showCalendar.
        externalView.findViewById<TextView>(ViewIds.dateOneView).text =
            DateUtils.reformatDate(DateUtils.getCurrentDate())

        externalView.findViewById<TextView>(ViewIds.dateTwoView).text =
            DateUtils.reformatDate(DateUtils.getCurrentDate())
    }

    /**
     * Passed into DateSetTextListener in showCalendar, so every date pick ends in updateDateRange.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            updateDateRange(view, year, month, dayOfMonth)
        }

    private fun showList() {
        externalView.findViewById<View>(ViewIds.noDataView).visibility = View.GONE
        externalView.findViewById<ExpandableListView>(ViewIds.historyListView).visibility = View.VISIBLE
    }

    private fun loadHistory() {

        val requestHistoryResponse1 = Observer<RequestHistoryResponse> { response ->

            if (activity == null || requireActivity().isFinishing) return@Observer

            // Only a response with a non-null, non-empty loan list is kept in AppSession and
            // shown; response.data itself is dereferenced without a check.
            if (response != null && response.data.loan != null && response.data.loan!!.isNotEmpty()) {

                AppSession.requestHistoryResponse = response

                Logger.logError(logTag, "response:::$response", simpleTag, "subscribe")

                historyAdapter = LoanRequestHistoryAdapter(
                    requireContext(),
                    requireActivity(),
                    response.data.loan!!
                )

                externalView.findViewById<ExpandableListView>(ViewIds.historyListView).setAdapter(historyAdapter)

                showList()

            } else if (response == null) {

                // A null response clears the stored session copy and shows the empty view.
                AppSession.requestHistoryResponse = null

                Logger.logError(logTag, "response != null222:::", simpleTag, "subscribe")

                showEmptyView()

            } else {

                // A response whose loan list is missing or empty is handled like a null response.
                AppSession.requestHistoryResponse = null

                Logger.logError(
                    logTag,
                    "response.data.paymentHistory != null111:::",
                    simpleTag,
                    "subscribe"
                )

                showEmptyView()
            }
        }

        // Uses the fragment's view lifecycle as the owner, so this observer is removed when the
        // view is destroyed. The check at the top of the observer covers a finishing activity.
        viewModel.requestHistoryResult.observe(viewLifecycleOwner, requestHistoryResponse1)
    }

    /**
     * Stores the raw bounds, converts each with convertDateToDateTime and sends an empty string
     * for a bound whose conversion is null or empty; the result arrives later through the observer
     * set up in loadHistory.
     */
    private fun fetchRequests(start: String, end: String) {

        startParam = start
        endParam = end

        // The conversion runs twice per bound on the same input, once for the emptiness check and
        // once for the value sent.
        val startDateValue = if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(start))) {
            DateUtils.convertDateToDateTime(startParam)!!
        } else {
            ""
        }

        val endDateValue = if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(end))) {
            DateUtils.convertDateToDateTime(endParam)!!
        } else {
            ""
        }

        viewModel.requestRequestHistory(startDateValue, endDateValue)
    }

    /**
     * Reads both date fields, opens a picker at the tapped field's date and bounds it so that the
     * start date can never pass the end date and the end date can never pass today.
     */
    @Throws(ParseException::class)
    fun showCalendar(
        textViewNormal: TextView,
        isStart: Boolean,
        view: View
    ) {

        try {

            startDate = DateUtils.reformatDateUs(
                view.findViewById<TextView>(ViewIds.dateOneView).text.toString()
            )

            endDate = DateUtils.reformatDateUs(
                view.findViewById<TextView>(ViewIds.dateTwoView).text.toString()
            )

            // Both parses expect the yyyy-MM-dd text produced by reformatDateUs; a mismatch throws
            // ParseException, which the catch below logs, and then no dialog opens.
            val date1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)
            val date2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)

            val myCalendar = Calendar.getInstance()

            // The picker opens on the date of the field being edited.
            if (isStart) {
                myCalendar.time = date1
            } else {
                myCalendar.time = date2
            }

            val year = myCalendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)

            // Wraps the tapped TextView and dateSetListener, so a pick reaches updateDateRange
            // through this wrapper.
            val callBack = DateSetTextListener(textViewNormal, dateSetListener)

            val datePickerDialog = DatePickerDialog(
                requireContext(),
                callBack,
                year,
                month,
                day
            )

            // Start picker: the earliest date is the first of the month three months back (on May
            // 20 that is February 1, keeping the current time of day), and the latest is the
            // current end date.
            if (isStart) {

                val minCal = Calendar.getInstance()

                minCal.add(Calendar.MONTH, -3)

                minCal.set(Calendar.DAY_OF_MONTH, 1)

                datePickerDialog.datePicker.minDate = minCal.timeInMillis

                // myCalendar is reused for the bound after its year, month and day have already
                // been passed to the dialog.
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(endDate)

                datePickerDialog.datePicker.maxDate = myCalendar.timeInMillis

            } else {

                // End picker: the earliest date is the current start date and the latest is now.
                myCalendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(startDate)

                datePickerDialog.datePicker.minDate = myCalendar.timeInMillis

                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }

            // Clears the dialog title only on API levels above Lollipop.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setTitle("")
            }

            datePickerDialog.show()

        } catch (e: ParseException) {
            Logger.logError(logTag, "error:::$e", simpleTag, "showCalendar")
        }
    }

    /**
     * Ignores the clicked view and opens the spinner dropdown programmatically.
     */
    private fun onPeriodClick(view: View) {
        externalView.findViewById<Spinner>(ViewIds.periodSpinner).performClick()
    }

    /**
     * Both date handlers pass the field from externalView and the matching isStart flag rather
     * than using the clicked view.
     */
    private fun onStartDateClick(view: View) {
        val textView = externalView.findViewById<TextView>(ViewIds.dateOneView)
        showCalendar(textView, true, externalView)
    }

    private fun onEndDateClick(view: View) {
        val textView = externalView.findViewById<TextView>(ViewIds.dateTwoView)
        showCalendar(textView, false, externalView)
    }

    override fun releaseResources() {}
}

/*
 * Runs a three-step screen: it asks for a passport ID, then a one-time code, then shows the
 * customer's usage records with service-type and period filters. The field currentStep decides
 * what onSubmitClick does, and the LiveData observers move it forward. A passport response with
 * data moves to step 2. A code response with data moves to step 3 and sets
 * AppSession.isOffersLoaded, so later visits open directly at step 3. Every period choice or date
 * pick ends in requestUsageHistory, whose observer stores the response in usageDetails and
 * rebuilds the list, and applyFilter then narrows those stored records locally without sending a
 * new request.
 */
package app.ui.usagehistory

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.databinding.ComplaintFormBinding
import app.dialog.DisclaimerDialog
import app.dialog.PopupDialogs
import app.extensions.isNotNullOrEmpty
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.session.AppSession
import app.ui.base.BaseFragment
import app.ui.spinner.UsageHistorySpinnerAdapter
import app.util.DateUtils
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.isScreenFlagSet
import app.util.Logger.logError
import adapters.expandablelists.UsageHistoryAdapter
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.usagedetailsresponse.RecordsItem
import com.talnotia.api.pojo.response.usagedetailsresponse.UsageDetailsResponse
import com.talnotia.api.pojo.response.verifypassportresponse.VerifyPassportResponse
import com.talnotia.ui.activities.usagehistory.UsageHistoryViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import ui.datepicker.DateSetTextListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Binds layout_usage_history_details and gets UsageHistoryViewModel through the factory from
 * MainProvider. Every view lookup goes through externalView, so onViewReady must assign it before
 * any listener, observer or helper runs.
 */
class UsageHistoryDetailsFragment :
    BaseFragment<ComplaintFormBinding, MainViewModelFactory, UsageHistoryViewModel>() {
    /**
     * Android reports the spinner's initial selection when the listener is attached. The first
     * position-0 callback therefore only sets this flag, and only later choices of position 0
     * request today's usage.
     */
    private var isSpinnerPrimed = false
    /**
     * Null until the first non-empty response reaches showUsageList, which replaces it on each
     * such response; while it is null, applyFilter never pushes rows.
     */
    private var usageAdapter: UsageHistoryAdapter? = null
    /**
     * Last service-type label picked; while it is empty, applyFilter returns at once, so a
     * response arriving before any selection is shown unfiltered.
     */
    private var selectedFilter = ""
    private val TAG = "UsageHistoryDetailsFragment"
    private lateinit var externalView: View
    /**
     * Start of the latest preset range, computed from DateUtils and passed straight to
     * requestUsageHistory.
     */
    private var selectedStartDate = ""
    /**
     * Raw range of the latest request, before convertDateToDateTime is applied; only
     * requestUsageHistory writes fromDate and toDate.
     */
    private var fromDate = ""
    private var toDate = ""
    /**
     * Latest usage response, stored even when its record list is empty so that later filter
     * choices act on it; null before the first response.
     */
    private var usageDetails: UsageDetailsResponse? = null
    /**
     * dateOne and dateTwo hold the two date labels after reformatDateUs; showDatePicker parses
     * them as yyyy-MM-dd and onDateSet sends them as the request range.
     */
    private var dateOne = ""
    private var dateTwo = ""
    private val mScreenName = "usageHistoryDetails"
    private var currentStep = 1 // 1: Passport, 2: OTP, 3: Usage List
    /**
     * Read from AppSession at step 1 and sent with the passport check; requestUsageHistory reads
     * the session again instead of using these fields.
     */
    private var accountId: String? = ""
    private var customerId: String? = ""

    /**
     * Shared buffer for the Others and single-type filters; it is cleared before each fill and
     * then handed to the adapter.
     */
    private val filteredRecords = ArrayList<RecordsItem>()

    /**
     * Forwards the picker callback to onDateSet; showDatePicker wraps it in a DateSetTextListener
     * together with the tapped label.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, day -> onDateSet(view, year, month, day) }

    override fun getLayoutId(): Int {
        return R.layout.layout_usage_history_details
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    override fun getViewModelClass(): Class<UsageHistoryViewModel> {
        return UsageHistoryViewModel::class.java
    }

    override fun initComponents() {
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The visit is recorded before the activity checks, so it counts even when setup returns
        // early.
        ScreenVisitTracker.trackScreenVisit("usage_history_details")
        // Setup stops before touching any view if the fragment is detached or its activity is
        // finishing.
        if (activity == null) return
        if (requireActivity().isFinishing) return

        externalView = view

        initViews()
        setupListeners()
        // Fills both date labels with today, which showDatePicker later parses; without this the
        // first picker tap would fail to parse and open no dialog.
        setDefaultDates()

        observeOtpVerification()
        observePassportVerification()
        observeUsageDetails()

        // After a successful code check in an earlier visit, the passport and code forms are
        // hidden and the filter rows shown at step 3; no usage request is sent here, so the list
        // appears once a period is chosen.
        if (AppSession.isOffersLoaded) {
            logError("DetXU", "true", TAG, "showing abc")
            currentStep = 3
            externalView.findViewById<ConstraintLayout>(R.id.spTypeLayout).visibility =
                View.VISIBLE
            externalView.findViewById<ConstraintLayout>(R.id.spPeriodLayout).visibility =
                View.VISIBLE

            externalView.findViewById<ConstraintLayout>(R.id.passportLayout).visibility =
                View.GONE
            externalView.findViewById<ConstraintLayout>(R.id.otpLayout).visibility = View.GONE
        } else {
            logError("DetXU", "false", TAG, "showing abc")
        }
    }

    /**
     * Both spinners get adapters built from string arrays. The service-type listener looks up its
     * label in the same array resource by position, so the adapter and the listener must stay on
     * one array.
     */
    override fun initViews() {
        val passportStyle = externalView.findViewById<TextInputLayout>(R.id.passportTL)
        TextStyles.setHintColor(passportStyle, R.color.colorFloatingHints, requireContext())
        val otpStyle = externalView.findViewById<TextInputLayout>(R.id.otpTL)
        TextStyles.setHintColor(otpStyle, R.color.colorFloatingHints, requireContext())

        externalView.findViewById<TextView>(R.id.tvPeriod).isSelected = true
        val periodArray = resources.getStringArray(R.array.period_filter)
        externalView.findViewById<Spinner>(R.id.spPeriod).adapter =
            UsageHistorySpinnerAdapter(this.requireContext(), periodArray)

        val serviceTypeArray = resources.getStringArray(R.array.usage_history_service_type_filter)
        externalView.findViewById<Spinner>(R.id.spServiceType).adapter =
            UsageHistorySpinnerAdapter(this.requireContext(), serviceTypeArray)

        externalView.findViewById<TextView>(R.id.tvAdditionalDetails).isSelected = true
        externalView.findViewById<TextView>(R.id.tvSubscriptionAndPurchases).isSelected = true
        externalView.findViewById<TextView>(R.id.tvDateTwo).isSelected = true
    }

    /**
     * Wires the spinners, date labels, submit button, resend link and keyboard actions; the
     * button, Enter in the code field and Done on the passport field all go through onSubmitClick,
     * which acts on currentStep.
     */
    private fun setupListeners() {
        // Listener for Spinner 1 (Service Type)
        externalView.findViewById<Spinner>(R.id.spServiceType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes the same array the adapter shows, so the stored label
                    // is exactly the visible text, which applyFilter then compares against its
                    // localized labels.
                    val items = resources.getStringArray(R.array.usage_history_service_type_filter)
                    selectedFilter = items[position]
                    applyFilter(selectedFilter)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // Listener for Spinner 2 (Period)
        externalView.findViewById<Spinner>(R.id.spPeriod).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    itemPos: Int,
                    id: Long
                ) {
                    logError(mScreenName, "itemPos:::$itemPos", TAG, "onItemSelected")

                    // Each position picks a range: 0 is today to today, 1 starts seven days before
                    // today, 2 starts thirty days before today, 3 is the previous calendar month,
                    // and 4 opens the custom date row. Each case logs any exception so a date
                    // failure stays inside the callback.
                    when (itemPos) {
                        0 -> {
                            try {
                                // The first call, which is the selection Android reports on
                                // attach, only primes the flag; any later return to position 0
                                // hides the custom row and requests today.
                                if (isSpinnerPrimed) {
                                    externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                        View.GONE
                                    requestUsageHistory(
                                        DateUtils.getCurrentDate(),
                                        DateUtils.getCurrentDate()
                                    )
                                } else {
                                    isSpinnerPrimed = true
                                }
                            } catch (e: Exception) {
                                logError(mScreenName, "error1:::" + e, TAG, "onItemSelected")
                            }
                        }

                        1 -> {
                            try {
                                externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                    View.GONE
                                selectedStartDate = ""
                                selectedStartDate = DateUtils.subtractDaysFromDate(
                                    DateUtils.getCurrentDate(), 7
                                )
                                requestUsageHistory(
                                    selectedStartDate,
                                    DateUtils.getCurrentDate()
                                )
                            } catch (e: Exception) {
                                logError(mScreenName, "error2:::" + e, TAG, "onItemSelected")
                            }
                        }

                        2 -> {
                            try {
                                externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                    View.GONE
                                selectedStartDate = ""
                                selectedStartDate = DateUtils.subtractDaysFromDate(
                                    DateUtils.getCurrentDate(), 30
                                )
                                requestUsageHistory(
                                    selectedStartDate,
                                    DateUtils.getCurrentDate()
                                )
                            } catch (e: Exception) {
                                logError(mScreenName, "error3:::" + e, TAG, "onItemSelected")
                            }
                        }

                        3 -> {
                            try {
                                externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                    View.GONE
                                selectedStartDate = ""
                                selectedStartDate = DateUtils.getFirstDayOfPreviousMonth()
                                // This local toDate shadows the field; the field itself is written
                                // inside requestUsageHistory.
                                val toDate = DateUtils.getLastDayOfPreviousMonth()
                                requestUsageHistory(selectedStartDate, toDate)
                            } catch (e: Exception) {
                                logError(mScreenName, "error4:::" + e, TAG, "onItemSelected")
                            }
                        }

                        4 -> {
                            try {
                                // For the custom range, both labels reset to today, their text
                                // turns gray and the date row appears. Nothing is requested until
                                // a date is picked and onDateSet runs.
                                updateDateLabels(externalView)

                                externalView.findViewById<TextView>(R.id.dateOneView)
                                    .setTextColor(resources.getColor(R.color.colorTextGray))
                                externalView.findViewById<TextView>(R.id.dateTwoView)
                                    .setTextColor(resources.getColor(R.color.colorTextGray))

                                externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                    View.VISIBLE
                            } catch (e: Exception) {
                                logError(mScreenName, "error5:::" + e, TAG, "onItemSelected")
                            }
                        }

                        else -> {
                            // Positions beyond 4 only hide the custom row and send no request.
                            externalView.findViewById<ConstraintLayout>(R.id.spDateLayout).visibility =
                                View.GONE
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // External listeners
        externalView.findViewById<ConstraintLayout>(R.id.spTypeLayout).setOnClickListener {
            externalView.findViewById<Spinner>(R.id.spServiceType).performClick()
        }

        externalView.findViewById<ConstraintLayout>(R.id.spPeriodLayout).setOnClickListener {
            externalView.findViewById<Spinner>(R.id.spPeriod).performClick()
        }

        // The from label passes true, so its picker is bounded by a date three months back and by
        // the current to date; the to label passes false and gets the from date and today as
        // bounds.
        externalView.findViewById<TextView>(R.id.dateOneView).setOnClickListener {
            showDatePicker(
                externalView
                    .findViewById<TextView>(R.id.dateOneView),
                true, externalView
            )
        }
        externalView.findViewById<TextView>(R.id.dateTwoView).setOnClickListener {
            showDatePicker(
                externalView
                    .findViewById<TextView>(R.id.dateTwoView),
                false, externalView
            )
        }

        externalView.findViewById<Button>(R.id.btnRequestUsageHistory).setOnClickListener {
            onSubmitClick()
        }

        // Sends the PIN again to the session's MSISDN, but only when that number is non-empty.
        externalView.findViewById<TextView>(R.id.tvResendOtp).setOnClickListener {
            val phone = AppSession.customerData?.msisdn
            if (phone!!.isNotNullOrEmpty()) {
                viewModel.resendPin(phone)
            }
        }

        // Enter on key-down submits; returning false leaves the key event unconsumed, so the field
        // still handles it normally.
        externalView.findViewById<TextInputEditText>(R.id.edtOtpNumber)
            .setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onSubmitClick()
                }
                false
            }

        // The Done action submits the current step; returning false keeps the default
        // editor-action handling as well.
        externalView.findViewById<TextInputEditText>(R.id.edtPassportNumber)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmitClick()
                }
                false
            }
    }

    /**
     * Narrows usageDetails by the given label and pushes the result into the current adapter
     * without a new request. An empty label returns at once. When the stored response has no
     * records, no branch changes the views, so the previous list or empty state stays.
     */
    private fun applyFilter(filter: String) {
        if (!filter.isNotNullOrEmpty()) return

        val filterLower = filter.lowercase(Locale.getDefault())
        // Both sides are compared in lower case against the label for the current app language, so
        // the English All label matches only when that language is en; az uses its own label and
        // every other language uses the last one.
        if (filterLower == getAllFilterLabel().lowercase(Locale.getDefault())) {
            val records = usageDetails?.data?.records
            // The All branch gives the adapter the full stored list; with no adapter yet, it
            // changes nothing.
            if (records?.isNotEmpty() == true && usageAdapter != null) {
                showContent()
                usageAdapter?.replaceRecords(records as ArrayList<RecordsItem>)
            }
        } else if (filterLower == getOthersFilterLabel().lowercase(Locale.getDefault())) {
            // Others keeps each record whose trimmed type is non-empty and is not data, sms or
            // voice, ignoring case. Records with a null or empty type are dropped. Example: types
            // Data, roaming and null leave only the roaming record.
            usageDetails?.let { details ->
                filteredRecords.clear()
                val records = details.data?.records
                if (records?.isNotEmpty() == true) {
                    showContent()
                    for (item in records.indices) {
                        val type = records[item].type
                        if (type.isNotNullOrEmpty()) {
                            val sanitizedType = type!!.trim()
                            if (!"data".equals(sanitizedType, true) &&
                                !"sms".equals(sanitizedType, true) &&
                                !"voice".equals(sanitizedType, true)
                            ) {
                                filteredRecords.add(records[item])
                            }
                        }
                    }
                    // An empty result shows the empty layout in place of the list, and the adapter
                    // keeps its previous rows.
                    if (filteredRecords.isEmpty()) {
                        showEmptyState()
                    } else if (usageAdapter != null) {
                        showContent()
                        usageAdapter?.replaceRecords(filteredRecords)
                    }
                }
            }
        } else {
            // Unlike the Others branch, the buffer is cleared here even when no response is stored
            // yet.
            filteredRecords.clear()
            usageDetails?.let { details ->
                val records = details.data?.records
                if (records?.isNotEmpty() == true) {
                    showContent()
                    // Maps the shown label to a record type: each of the three Internet labels
                    // maps to data, each of the three Call labels to voice, and SMS to sms. Any
                    // other label is compared with the type as it is. Example: Zəng becomes voice
                    // and keeps a record whose type is " VOICE " after trimming.
                    var targetType = filter
                    if (filter.equals("Internet", true) || filter.equals(
                            "İnternet",
                            true
                        ) || filter.equals("Интернет", true)
                    ) {
                        targetType = "data"
                    } else if (filter.equals("Call", true) || filter.equals(
                            "Zəng",
                            true
                        ) || filter.equals("Звонок", true)
                    ) {
                        targetType = "voice"
                    } else if (filter.equals("SMS", true)) {
                        targetType = "sms"
                    }
                    for (item in records.indices) {
                        val type = records[item].type
                        if (type.isNotNullOrEmpty()) {
                            if (targetType.equals(type!!.trim(), true)) {
                                filteredRecords.add(records[item])
                            }
                        }
                    }
                    if (filteredRecords.isEmpty()) {
                        showEmptyState()
                    } else if (usageAdapter != null) {
                        showContent()
                        usageAdapter?.replaceRecords(filteredRecords)
                    }
                }
            }
        }
    }

    /**
     * Returns the All label for the current app language; any language other than en or az gets
     * the last entry.
     */
    private fun getAllFilterLabel(): String {
        val lang = ProjectApplication.localeManager.language
        return when (lang) {
            "en" -> "All"
            "az" -> "Hamısı"
            else -> "Все" // Russian
        }
    }

    /**
     * Same language rule as getAllFilterLabel, giving the Others label that applyFilter checks
     * second.
     */
    private fun getOthersFilterLabel(): String {
        val lang = ProjectApplication.localeManager.language
        return when (lang) {
            "en" -> "Others"
            "az" -> "Digərləri"
            else -> "Другие" // Russian
        }
    }

    /**
     * Ignores the picked year, month and day and reads both date labels instead, so the request
     * uses whatever the labels hold at this point. A label that fails to parse leaves the earlier
     * dateOne or dateTwo value, and the request is still sent.
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        try {
            dateOne = DateUtils.reformatDateUs(
                externalView
                    .findViewById<TextView>(R.id.dateOneView).text.toString()
            )
        } catch (e: ParseException) {
            logError(mScreenName, "error1:::" + e, TAG, "ondate")
        }

        try {
            dateTwo = DateUtils.reformatDateUs(
                externalView
                    .findViewById<TextView>(R.id.dateTwoView).text.toString()
            )
        } catch (e: ParseException) {
            logError(mScreenName, "error2:::" + e, TAG, "ondate")
        }
        requestUsageHistory(dateOne, dateTwo)
    }

    /**
     * Opens a date picker that starts at the tapped label's date, with bounds that keep the from
     * date on or before the to date. A ParseException from either label is logged and no dialog
     * opens.
     */
    fun showDatePicker(calendarViewText: TextView, from: Boolean, view: View) {
        try {
            dateOne = DateUtils.reformatDateUs(
                view
                    .findViewById<TextView>(R.id.dateOneView).text.toString()
            )
            dateTwo = DateUtils.reformatDateUs(
                view
                    .findViewById<TextView>(R.id.dateTwoView).text.toString()
            )
            // The yyyy-MM-dd pattern here means reformatDateUs must return text in that form;
            // otherwise parsing throws and the catch below skips the dialog.
            val dateFromCal =
                SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOne)

            val dateToCal = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateTwo)

            val currentCal: Calendar = Calendar.getInstance()

            if (from) {
                currentCal.time = dateFromCal
            } else {
                currentCal.time = dateToCal
            }

            val year = currentCal.get(Calendar.YEAR)
            val month = currentCal.get(Calendar.MONTH)
            val day = currentCal.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog =
                DatePickerDialog(
                    requireContext(),
                    DateSetTextListener(calendarViewText, dateSetListener),
                    year,
                    month,
                    day
                )
            // For the from picker, the minimum is the first day of the month three months back, at
            // the current time of day; for example, any day in May gives 1 February. The maximum
            // is the current to date.
            if (from) {
                val tmpCal = Calendar.getInstance()
                tmpCal.add(Calendar.MONTH, -3)
                tmpCal.set(Calendar.DAY_OF_MONTH, 1)
                datePickerDialog.datePicker.minDate = tmpCal.timeInMillis
                currentCal.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateTwo)
                datePickerDialog.datePicker.maxDate = currentCal.timeInMillis
            } else {
                // For the to picker, the minimum is the from date and the maximum is the current
                // instant, so no future end date can be picked.
                currentCal.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOne)
                datePickerDialog.datePicker.minDate = currentCal.timeInMillis
                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            }
            if (Build.VERSION.SDK_INT > 21) {
                datePickerDialog.setTitle("")
            }
            datePickerDialog.show()
        } catch (e: ParseException) {
            logError(mScreenName, "error:::$e", TAG, "showCalendar")
        }
    }

    /**
     * Message shown when the passport field fails the seven-character check; the language fallback
     * works as in getAllFilterLabel.
     */
    private fun getPassportIdMessage(): String {
        val lang = ProjectApplication.localeManager.language
        return when (lang) {
            "en" -> "Please, enter Passport ID"
            "az" -> "Zəhmət olmasa, şəxsiyyət vəsiqəsinin seriya nömrəsini qeyd et."
            else -> "Пожалуйста, отметь серийный номер удостоверения личности." // Russian
        }
    }

    /**
     * Shows the empty layout and hides the list container; showContent does the reverse, and the
     * two calls always set both views.
     */
    private fun showEmptyState() {
        externalView.findViewById<View>(R.id.lytEmpty).visibility = View.VISIBLE
        externalView.findViewById<LinearLayout>(R.id.listUsageHistoryItems).visibility = View.GONE
    }

    /**
     * Any exception from filling the labels is logged so that view setup continues to the
     * observers.
     */
    private fun setDefaultDates() {
        try {
            updateDateLabels(externalView)
        } catch (e: Exception) {
            logError(mScreenName, "error:::$e", TAG, "onCreateViewProcess")
        }
    }

    /**
     * Stores the raw range, then converts each end with convertDateToDateTime, calling it twice
     * per end. An end becomes an empty string when the conversion gives null or empty. Account and
     * customer IDs come from AppSession with the same empty-string fallback, so the view model
     * always gets four non-null strings.
     */
    private fun requestUsageHistory(fromDate: String, toDate: String) {
        this.fromDate = fromDate
        this.toDate = toDate

        val cleanFromDate =
            if (DateUtils.convertDateToDateTime(this.fromDate).isNotNullOrEmpty()) DateUtils.convertDateToDateTime(
                this.fromDate
            )!! else ""
        val cleanToDate =
            if (DateUtils.convertDateToDateTime(this.toDate).isNotNullOrEmpty()) DateUtils.convertDateToDateTime(
                this.toDate
            )!! else ""

        val customerData = AppSession.customerData
        val accId = if (customerData?.accountId.isNotNullOrEmpty()) customerData!!.accountId!! else ""
        val custId =
            if (customerData?.customerId.isNotNullOrEmpty()) customerData!!.customerId!! else ""

        viewModel.requestUsageHistoryDetails(
            cleanFromDate, cleanToDate,
            accId, custId
        )
    }

    /**
     * Builds a new adapter for each non-empty response and shows the list. It then re-applies
     * selectedFilter, so a chosen service type stays in effect when the period changes.
     */
    private fun showUsageList(usageDetailsListByDateDescending: List<RecordsItem>) {
        usageAdapter = UsageHistoryAdapter(
            requireActivity().baseContext,
            usageDetailsListByDateDescending
        )
        externalView.findViewById<ExpandableListView>(R.id.listUsageHistory)
            .setAdapter(usageAdapter)
        externalView.findViewById<LinearLayout>(R.id.listUsageHistoryItems).visibility = View.VISIBLE
        externalView.findViewById<View>(R.id.lytEmpty).visibility = View.GONE

        applyFilter(selectedFilter)
    }

    /**
     * Opens the disclaimer dialog only when isScreenFlagSet reports the flag for this key;
     * observeUsageDetails checks it once per non-empty response.
     */
    private fun showDisclaimer() {
        if (isScreenFlagSet("u")) {
            DisclaimerDialog.showDisclaimerDialog(
                requireContext(),
                requireActivity(),
                requireActivity().resources.getString(
                    R.string.lbl_disclaimer
                ), requireActivity().resources.getString(
                    R.string.message_disclaimer_message
                ),
                "u"
            )
        }
    }

    /**
     * Called by each filter branch before and after filling, so any list that has records replaces
     * a previously shown empty state.
     */
    private fun showContent() {
        externalView.findViewById<View>(R.id.lytEmpty).visibility = View.GONE
        externalView.findViewById<LinearLayout>(R.id.listUsageHistoryItems).visibility = View.VISIBLE
    }

    /**
     * Sets both labels to today. This gives the initial defaults and also means that a custom
     * range always starts as today to today.
     */
    private fun updateDateLabels(view: View) {
        view.findViewById<TextView>(R.id.dateOneView).text =
            DateUtils.reformatDate(
                DateUtils.getCurrentDate()
            )
        view.findViewById<TextView>(R.id.dateTwoView).text =
            DateUtils.reformatDate(
                DateUtils.getCurrentDate()
            )
    }

    /**
     * A response with non-null data moves to step 2: the passport form is hidden, the code form is
     * shown and the heading changes. A null response or null data leaves step 1 in place, so the
     * user can submit again.
     */
    private fun observePassportVerification() {
        viewModel.verifyPassportLiveData.observe(viewLifecycleOwner, object : Observer<VerifyPassportResponse?> {
            override fun onChanged(response: VerifyPassportResponse?) {
                if (activity == null) return
                if (requireActivity().isFinishing) return
                if (response == null) return
                if (response.data == null) return

                // Passport verified, move to OTP step
                currentStep = 2
                externalView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.passportLayout).visibility =
                    View.GONE
                externalView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.otpLayout).visibility =
                    View.VISIBLE

                externalView.findViewById<TextView>(R.id.tvInputHeadingMessage).text =
                    resources.getString(
                        R.string.usage_history_details_otp_heading
                    )
            }
        })
    }

    /**
     * A response with non-null data finishes verification. Step 3 is set,
     * AppSession.isOffersLoaded is set for later visits, both forms and the submit button are
     * hidden, the filter rows appear, and today's usage is requested.
     */
    private fun observeOtpVerification() {
        viewModel.otpVerifyLiveData.observe(viewLifecycleOwner, object : Observer<OTPVerifyResponse?> {
            override fun onChanged(response: OTPVerifyResponse?) {
                if (activity == null) return
                if (requireActivity().isFinishing) return
                if (response == null) return
                if (response.data == null) return
                currentStep = 3
                logError("DetXU", "setting true", TAG, "showing 3 Step")
                AppSession.isOffersLoaded = true
                // OTP verified, now fetch usage list
                externalView.findViewById<ExpandableListView>(R.id.listUsageHistory).visibility =
                    View.VISIBLE
                externalView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.otpLayout).visibility =
                    View.GONE
                externalView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.passportLayout).visibility =
                    View.GONE
                externalView.findViewById<Button>(R.id.btnRequestUsageHistory).visibility =
                    View.GONE

                externalView.findViewById<ConstraintLayout>(R.id.spTypeLayout).visibility =
                    View.VISIBLE
                externalView.findViewById<ConstraintLayout>(R.id.spPeriodLayout).visibility =
                    View.VISIBLE

                // Request default usage history (today)
                selectedStartDate =
                    DateUtils.subtractDaysFromDate(DateUtils.getCurrentDate(), 0)
                requestUsageHistory(
                    selectedStartDate,
                    DateUtils.getCurrentDate()
                )
            }
        })
    }

    /**
     * Each response sets step 3 and replaces usageDetails, so filters always act on the latest
     * range. A non-empty list first runs the disclaimer check and then rebuilds the list through
     * showUsageList.
     */
    private fun observeUsageDetails() {
        viewModel.usageDetailsLiveData.observe(viewLifecycleOwner, object : Observer<UsageDetailsResponse?> {
            override fun onChanged(usageDetailsResponse: UsageDetailsResponse?) {
                if (activity == null) return
                if (requireActivity().isFinishing) return
                if (usageDetailsResponse == null) return
                currentStep = 3
                logError(mScreenName, "response:::$usageDetailsResponse", TAG, "requestUsageHistorySummary")
                val records = usageDetailsResponse.data.records
                // An empty record list is stored in usageDetails, shows the empty state and
                // returns. Filters picked afterwards work on this response.
                if (records.isNullOrEmpty()) {
                    usageDetails = usageDetailsResponse
                    showEmptyState()
                    return
                }
                showDisclaimer()
                usageDetails = usageDetailsResponse
                showUsageList(records)
            }
        })
    }

    /**
     * Step 1 needs exactly seven characters in the passport field, and step 2 needs exactly four
     * in the code field. Any other length, for example six or eight passport characters, shows a
     * message dialog and sends nothing. Step 3 requests today's usage again.
     */
    private fun onSubmitClick() {
        when (currentStep) {
            1 -> {
                val passportId =
                    externalView.findViewById<TextInputEditText>(R.id.edtPassportNumber).text.toString()
                if (passportId.length != 7) {
                    PopupDialogs.showSimpleMessageDialog(
                        requireContext(),
                        requireActivity(),
                        "",
                        getPassportIdMessage()
                    )
                    return
                }
                // The IDs are taken from the session at submit time and kept in the fields before
                // the passport check is sent.
                accountId = AppSession.customerData?.accountId
                customerId = AppSession.customerData?.customerId
                viewModel.verifyPassport(passportId, accountId, customerId)
            }

            2 -> {
                val otp =
                    externalView.findViewById<TextInputEditText>(R.id.edtOtpNumber).text.toString()
                if (otp.length != 4) {
                    PopupDialogs.showSimpleMessageDialog(
                        requireContext(),
                        requireActivity(),
                        "",
                        requireContext().resources.getString(R.string.invalid_otp_label)
                    )
                    return
                }
                // The code is checked against the session MSISDN, and the call is made only when
                // that number is non-empty.
                val msisdn = AppSession.customerData?.msisdn
                if (msisdn!!.isNotNullOrEmpty()) {
                    viewModel.verifyOtp(otp, msisdn)
                }
            }

            3 -> {
                selectedStartDate =
                    DateUtils.subtractDaysFromDate(DateUtils.getCurrentDate(), 0)
                requestUsageHistory(
                    selectedStartDate,
                    DateUtils.getCurrentDate()
                )
            }
        }
    }

}

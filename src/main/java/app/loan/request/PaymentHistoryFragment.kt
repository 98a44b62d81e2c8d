/*
 * Shows a list of payments for a date range that the user chooses through a period spinner or
 * through a pair of date pickers. Every range change goes through fetchPayments, which converts
 * the dates and calls requestPaymentHistory on the LoanViewModel. The result comes back through
 * the paymentHistoryResult LiveData observed in loadPaymentHistory, which either fills the
 * RecyclerView or shows the no-data layout, and copies the response into AppSession. The two date
 * text views act as shared state: showDatePicker reads them to bound its range, and
 * dateSetListener reads them back after a pick. Every helper finds its views through externalView,
 * so that field must be assigned first.
 */
package app.loan.request

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.PaymentHistoryAdapter
import app.common.ViewIds
import app.databinding.PaymentHistoryBinding
import app.extensions.isNotNullOrEmpty
import app.loan.LoanInjector
import app.loan.LoanViewModelFactory
import app.session.AppSession
import app.ui.base.BaseFragment
import app.ui.spinner.UsageHistorySpinnerAdapter as LoanSpinnerAdapter
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.DateUtils.convertDateToDateTime
import app.util.DateUtils.currentDate
import app.util.DateUtils.firstDayOfPreviousMonth
import app.util.DateUtils.lastDayOfPreviousMonth
import app.util.DateUtils.reformatDate
import app.util.DateUtils.reformatDateUs
import app.util.DateUtils.subtractDaysFromDate
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryResponse
import com.talnotia.ui.activities.loan.LoanViewModel
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.datepicker.DateSetTextListener

class PaymentHistoryFragment : BaseFragment<PaymentHistoryBinding, LoanViewModelFactory, LoanViewModel>() {
    /**
     * logTag and tagName are only passed to Logger.logError, to label the log entries from this
     * screen.
     */
    private var logTag = "PaymentFragmentX1289"
    private val tagName = "PaymentFragment"

    /**
     * Root view from onViewReady. It is lateinit, so any helper or listener that runs before
     * onViewReady assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var externalView: View

    /**
     * Holds the start date for the fixed periods. It is cleared and then overwritten before each
     * fetch.
     */
    private var periodValue = ""
    /**
     * startDateParam and endDateParam keep the last range given to fetchPayments, in the form it
     * was received, before conversion.
     */
    private var startDateParam = ""
    private var endDateParam = ""
    /**
     * fromDate and toDate hold the two displayed dates after reformatDateUs. showDatePicker parses
     * them with the yyyy-MM-dd pattern, so a value in any other shape ends in a ParseException.
     */
    private var fromDate = ""
    private var toDate = ""
    /**
     * Stays false until position 0 is reported for the first time. From then on, every later
     * position-0 selection triggers a fetch.
     */
    private var filterSelected = false
    /**
     * Replaced by a new adapter on every non-empty result, not updated in place.
     */
    private var adapter: PaymentHistoryAdapter? = null

    /**
     * Ignores the year, month and day arguments and re-reads both date views instead, so every
     * fetch spans the two displayed dates. If one side throws ParseException, that side keeps its
     * previous value and the fetch still runs.
     */
    private var dateSetListener = DatePickerDialog.OnDateSetListener { _view, year, monthOfYear, dayOfMonth ->
        try {
            fromDate = externalView.findViewById<TextView>(ViewIds.dateOneView).text.toString().reformatDateUs()
        } catch (ex: ParseException) {
            Logger.logError(logTag, "error1:::$ex", tagName, "ondate")
        }
        try {
            toDate = externalView.findViewById<TextView>(ViewIds.dateTwoView).text.toString().reformatDateUs()
        } catch (ex: ParseException) {
            Logger.logError(logTag, "error2:::$ex", tagName, "ondate")
        }

        fetchPayments(fromDate, toDate)
    }

    /**
     * setupViews runs before setupListeners so that both date views already hold default dates
     * before any click listener can read them.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("payment")
        externalView = view

        loadPaymentHistory()
        setupViews()
        setupListeners()
    }

    override fun createViewModelFactory(): LoanViewModelFactory {
        return LoanInjector.createFactory()
    }

    override fun getViewModelClass(): Class<LoanViewModel> {
        return LoanViewModel::class.java
    }

    override fun isActivityScoped(): Boolean =
        true

    override fun getLayoutId(): Int {
        return R.layout.layout_payment_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {
    }

    /**
     * Registers this fragment's only consumer of paymentHistoryResult. Each response either fills
     * the list or switches to the no-data layout. AppSession.paymentHistoryResponse is set to a
     * non-empty response or cleared to null.
     */
    private fun loadPaymentHistory() {
        // Observed with the view lifecycle owner, so it lives only as long as this view.
        viewModel.paymentHistoryResult.observe(viewLifecycleOwner, object : Observer<PaymentHistoryResponse> {
            override fun onChanged(response: PaymentHistoryResponse) {
                // When the fragment is detached or the activity is finishing, nothing is updated,
                // not even AppSession.
                activity?.let {
                    if (it.isFinishing) {
                        return
                    }

                    // A missing response and a null or empty paymentHistory list are handled
                    // alike: the session copy is cleared and the no-data layout is shown.
                    if (response != null) {
                        if (response.data.paymentHistory != null && response.data.paymentHistory!!.isNotEmpty()) {
                            AppSession.paymentHistoryResponse = response
                            Logger.logError(logTag, "response:::$response", tagName, "subscribe")
                            // A new adapter and a vertical, non-reversed LinearLayoutManager
                            // replace the previous ones, so the list shows only the latest
                            // response.
                            adapter = PaymentHistoryAdapter(context!!, response.data.paymentHistory!!)
                            externalView.findViewById<RecyclerView>(ViewIds.paymentHistoryRecyclerView).adapter = adapter
                            externalView.findViewById<RecyclerView>(ViewIds.paymentHistoryRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                            displayList()
                        } else {
                            AppSession.paymentHistoryResponse = null
                            Logger.logError(
                                logTag,
                                "response.data.paymentHistory != null111:::",
                                tagName, "subscribe"
                            )
                            displayEmptyState()
                        }
                    } else {
                        AppSession.paymentHistoryResponse = null
                        Logger.logError(
                            logTag,
                            "response != null222:::",
                            tagName, "subscribe"
                        )
                        displayEmptyState()
                    }
                }
            }
        })
    }

    /**
     * Fills the period spinner from the period_filter string array and puts default dates into
     * both date views.
     */
    private fun setupViews() {
        val spinnerArray = resources.getStringArray(R.array.period_filter)
        externalView.findViewById<Spinner>(ViewIds.periodSpinner).adapter = LoanSpinnerAdapter(requireContext(), spinnerArray)
        setDefaultDates()

        // A TextView only scrolls as a marquee while it is selected, and only if its layout
        // enables marquee ellipsizing.
        externalView.findViewById<TextView>(ViewIds.marqueeTitleOne).isSelected = true
        externalView.findViewById<TextView>(ViewIds.marqueeTitleTwo).isSelected = true

    }

    /**
     * Wires three inputs. Tapping the spinner's container opens the spinner. Tapping either date
     * view opens a bounded picker for that side. A spinner selection either fetches a fixed range
     * or reveals the custom range layout.
     */
    private fun setupListeners() {
        externalView.findViewById<ConstraintLayout>(ViewIds.periodSpinnerLayout).setOnClickListener {
            externalView.findViewById<Spinner>(ViewIds.periodSpinner).performClick()
        }

        // true marks this as the start-date picker, which changes how showDatePicker sets the
        // minimum and maximum dates.
        externalView.findViewById<TextView>(ViewIds.dateOneView).setOnClickListener {
            showDatePicker(
                externalView.findViewById<TextView>(ViewIds.dateOneView),
                true,
                externalView
            )
        }
        externalView.findViewById<TextView>(ViewIds.dateTwoView).setOnClickListener {
            showDatePicker(
                externalView.findViewById<TextView>(ViewIds.dateTwoView),
                false,
                externalView
            )
        }

        externalView.findViewById<Spinner>(ViewIds.periodSpinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, itemPos: Int, p3: Long) {
                Logger.logError(
                    logTag,
                    "itemPos:::$itemPos",
                    tagName, "onItemSelected"
                )
                // Position 0 fetches currentDate to itself. Position 1 fetches from
                // subtractDaysFromDate with 7 up to currentDate. Position 2 does the same with 30.
                // Position 3 fetches firstDayOfPreviousMonth to lastDayOfPreviousMonth. Position 4
                // opens the custom range. Every other position only hides the custom layout.
                when (itemPos) {
                    0 -> {
                        try {
                            // The first selection only arms the filter; later ones reload today's payments
                            if (filterSelected) {
                                externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout).visibility =
                                    View.GONE
                                fetchPayments(currentDate, currentDate)
                            } else {
                                filterSelected = true
                            }
                        } catch (ex: Exception) {
                            Logger.logError(
                                logTag,
                                "error1:::$ex",
                                tagName, "onItemSelected"
                            )
                        }
                    }
                    1 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout).visibility =
                                View.GONE
                            // Clearing periodValue first means that if subtractDaysFromDate
                            // throws, periodValue is left empty rather than holding the previous
                            // period's date.
                            periodValue = ""
                            periodValue = subtractDaysFromDate(currentDate, 7)
                            fetchPayments(periodValue, currentDate)
                        } catch (ex:Exception) {
                            Logger.logError(
                                logTag,
                                "error2:::$ex",
                                tagName, "onItemSelected"
                            )
                        }
                    }
                    2 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout).visibility =
                                View.GONE
                            periodValue = ""
                            periodValue = subtractDaysFromDate(currentDate, 30)
                            fetchPayments(periodValue, currentDate)
                        } catch (ex:Exception) {
                            Logger.logError(
                                logTag,
                                "error3:::$ex",
                                tagName, "onItemSelected"
                            )
                        }
                    }
                    3 -> {
                        try {
                            externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout).visibility =
                                View.GONE
                            periodValue = ""
                            periodValue = firstDayOfPreviousMonth
                            val lastDayOfPreviousMonth = lastDayOfPreviousMonth
                            fetchPayments(periodValue, lastDayOfPreviousMonth)
                        } catch (ex:Exception) {
                            Logger.logError(
                                logTag,
                                "error4:::$ex",
                                tagName, "onItemSelected"
                            )
                        }
                    }
                    4 -> {
                        try {
                            // The custom range resets and greys both date views, then shows their
                            // layout without fetching. The next fetch comes from dateSetListener
                            // once a date is picked.
                            setDefaultDates()
                            externalView.findViewById<TextView>(ViewIds.dateOneView).setTextColor(
                                resources.getColor(R.color.colorTextGray)
                            )
                            externalView.findViewById<TextView>(ViewIds.dateTwoView).setTextColor(
                                resources.getColor(R.color.colorTextGray)
                            )
                            externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout).visibility =
                                View.VISIBLE
                        } catch (ex:Exception) {
                            Logger.logError(
                                logTag,
                                "error5:::$ex",
                                tagName, "onItemSelected"
                            )
                        }
                    }
                    else -> {
                        // Any position beyond 4 leaves the current list as it is.
                        externalView.findViewById<ConstraintLayout>(ViewIds.customPeriodLayout)
                            .visibility = View.GONE
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    /**
     * Puts currentDate, passed through reformatDate, into both views, so start and end are equal.
     * showDatePicker reads these values back through reformatDateUs, so the two formats must
     * round-trip; otherwise the picker logs a ParseException and does not open.
     */
    private fun setDefaultDates() {
        externalView.findViewById<TextView>(ViewIds.dateOneView).text = (currentDate).reformatDate()
        externalView.findViewById<TextView>(ViewIds.dateTwoView).text = (currentDate).reformatDate()
    }

    private fun displayEmptyState() {
        externalView.findViewById<RecyclerView>(ViewIds.paymentHistoryRecyclerView).visibility = View.GONE
        externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.VISIBLE
    }

    private fun displayList() {
        externalView.findViewById<View>(ViewIds.noDataLayout).visibility = View.GONE
        externalView.findViewById<RecyclerView>(ViewIds.paymentHistoryRecyclerView).visibility = View.VISIBLE
    }

    /**
     * If convertDateToDateTime returns null or empty for either end, that side is sent to
     * requestPaymentHistory as an empty string instead of failing here.
     */
    private fun fetchPayments(startDate: String, endDate: String) {
        startDateParam = startDate
        endDateParam = endDate

        var startDateTime = ""
        var endDateTime = ""
        if ((startDate).convertDateToDateTime().isNotNullOrEmpty()) {
            startDateTime = (startDateParam).convertDateToDateTime()!!
        }
        if ((endDateParam).convertDateToDateTime().isNotNullOrEmpty()) {
            endDateTime = (endDateParam).convertDateToDateTime()!!
        }
        viewModel.requestPaymentHistory(
            startDateTime,
            endDateTime
        )
    }

    /**
     * Opens a picker on the clicked side's date and bounds it so the range stays in order. The
     * start picker cannot go past the displayed end date, and the end picker cannot go before the
     * displayed start date or past now. Any ParseException is logged and no dialog is shown.
     */
    fun showDatePicker(textViewNormal: TextView, fromClicked: Boolean, view: View) {
        try {
            // Both dates are re-read from the views each time, so the bounds follow what is
            // displayed, not what was last fetched.
            fromDate = view.findViewById<TextView>(ViewIds.dateOneView).text.toString().reformatDateUs()
            toDate = view.findViewById<TextView>(ViewIds.dateTwoView).text.toString().reformatDateUs()

            // Both dates are parsed up front, so a malformed end date also stops the start picker
            // from opening, and the reverse is also true.
            val currentDate: Date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromDate)
            val currentDate2: Date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
            lateinit var dialog: DatePickerDialog

            // cal first seeds the dialog with the clicked side's date, then is reused below to
            // compute the opposite bound.
            val cal: Calendar = Calendar.getInstance()
            if (fromClicked) {
                cal.time = currentDate
            } else {
                cal.time = currentDate2
            }
            val year: Int = cal.get(Calendar.YEAR)
            val month: Int = cal.get(Calendar.MONTH)
            val day: Int = cal.get(Calendar.DAY_OF_MONTH)
            // Calendar months are zero-based, which is what DatePickerDialog expects, so month is
            // passed on unchanged.
            dialog = DatePickerDialog(
                requireContext(),
                DateSetTextListener(textViewNormal, dateSetListener), year, month, day
            )
            if (fromClicked) {
                // The earliest start is the first day of the month three months back. For example,
                // on 15 May, add(MONTH, -3) gives 15 Feb, and setting DAY_OF_MONTH to 1 gives 1
                // Feb, at the current time of day.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.MONTH, -3)
                calendar[Calendar.DAY_OF_MONTH] = 1
                dialog.datePicker.minDate = calendar.timeInMillis
                // toDate, parsed with the yyyy-MM-dd pattern, becomes midnight of the displayed
                // end date. That midnight is the latest start the user can pick.
                cal.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(toDate)
                dialog.datePicker.maxDate = cal.timeInMillis
            } else {
                cal.time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromDate)
                dialog.datePicker.minDate = cal.timeInMillis
                // The end date may be any day from the displayed start date up to the present
                // moment.
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // The title is set to an empty string only on API levels above Lollipop; older
            // versions keep the dialog's default title.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                dialog.setTitle("")
            }
            dialog.show()
        } catch (ex: ParseException) {
            Logger.logError(logTag, "error:::$ex", tagName, "showCalendar")
        }
    }
}

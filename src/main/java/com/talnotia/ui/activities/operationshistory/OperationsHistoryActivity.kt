/*
 * Shows the account's operation history as a list that can be narrowed by period and by
 * transaction type. The period spinner, the two date views and initUI each produce a from/till
 * date pair. requestHistory converts that pair and hands it to the view model's fetchHistory, and
 * the observer registered on getHistory renders the reply. The last reply that has records is kept
 * in historyResponse, and selectedType is reapplied to it, so a type change filters locally
 * without a new request. The extension properties at the end map the screen's names onto binding
 * fields or findViewById lookups.
 */
package com.talnotia.ui.activities.operationshistory

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util.DateUtils
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.isScreenFlagSet
import strings.StringUtils
import com.talnotia.api.pojo.response.operationshistory.OperationHistoryResponse
import com.talnotia.api.pojo.response.operationshistory.RecordsItem
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import ui.datepicker.DateSetTextListener
import adapters.expandablelists.OperationHistoryAdapter
import app.dialog.DisclaimerDialog
import app.ui.spinner.UsageHistorySpinnerAdapter as OperationsHistorySpinnerAdapter
import app.databinding.AbstractSpinnerBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import m2.ViewModelFactory
import m2.ViewModelFactoryProvider

class OperationsHistoryActivity : BaseActivity<AbstractSpinnerBinding, ViewModelFactory, OperationsHistoryViewModel>() {
    /**
     * Stays false until the period spinner first reports index 0. That first report only sets it,
     * so the today range that initUI already requested is not fetched a second time.
     */
    private var isFinishRequested = false
    private var adapter: OperationHistoryAdapter? = null
    /**
     * Holds the latest reply with at least one record, or null after an empty or null reply.
     * filterDataByType works only from this value.
     */
    private var historyResponse: OperationHistoryResponse? = null
    /**
     * Stays empty until the type spinner reports a selection. While it is empty, filterDataByType
     * returns at once, so the observer's full list stays as shown.
     */
    private var selectedType = ""
    private val className = "OperationsHistoryActivity"
    private var startDate = ""
    /**
     * from and till keep the raw dates of the last request. lastFromDate and lastTillDate keep the
     * yyyy-MM-dd values parsed from the two date views.
     */
    private var from = ""
    private var till = ""
    private var lastFromDate = ""
    private var lastTillDate = ""
    /**
     * Key passed to every Logger call in this class.
     */
    private var logKey = "operationHistory34Z"

    override fun getLayoutId(): Int = R.layout.layout_operation_history_activity
    override fun getViewModelClass(): Class<OperationsHistoryViewModel> = OperationsHistoryViewModel::class.java

    override fun getViewModelFactory(): ViewModelFactory = ViewModelFactoryProvider.get()

    /**
     * Registers the observer first, then builds the views and listeners, and only then sends the
     * initial request for today.
     */
    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("myaccount_operationhistory")

        observeData()
        setupViews()
        setupListeners()
        initUI()
    }


    private fun observeData() {
        // A null response, or one with absent or empty records, shows the no-data message.
        // historyResponse is cleared on that path, so a later type change has nothing to filter and
        // the message stays.
        val observer = Observer<OperationHistoryResponse> { response ->
            historyResponse = null
            if (response != null) {
                Logger.logError(logKey, "response:::$response", className, "subscribe")
                if (response.data.records != null) {
                    val responseRecords = response.data.records!!
                    if (responseRecords.isNotEmpty()) {
                        // The full list is drawn first. The current type filter then replaces it,
                        // so with "Others" selected only the unmatched records remain visible.
                        showHistoryList()
                        historyResponse = null
                        historyResponse = response
                        showRecords(response.data.records!!)
                        filterDataByType(selectedType)
                        // Runs after every reply that has records, not only the first one.
                        showDisclaimer()
                        return@Observer
                    }
                }
                showNoDataMessage()
            } else {
                showNoDataMessage()
            }
        }
        viewModel.getHistory().observe(this, observer)
    }

    private fun showNoDataMessage() {
        binding.noDataLayout.visibility = View.VISIBLE
        binding.listOperationsHistory.visibility = View.GONE
        binding.tvNoData.text = TextStyles.getNoDataMessage()
        binding.tvNoData.isSelected = true
    }

    private fun showHistoryList() {
        binding.noDataLayout.visibility = View.GONE
        binding.listOperationsHistory.visibility = View.VISIBLE
    }

    private fun showDisclaimer() {
        // The dialog appears only when the "o" screen flag is set, and the same key is passed to
        // the dialog.
        if (isScreenFlagSet("o")) {
            DisclaimerDialog.showDisclaimerDialog(
                applicationContext,
                this,
                getString(R.string.lbl_disclaimer),
                getString(R.string.message_disclaimer_message),
                "o"
            )
        }
    }

    /**
     * The "All" and "Others" labels in the three spellings that the names mark En, Ru and Az.
     * filterDataByType compares against them ignoring case.
     */
    private val filterAllEn = "All"
    private val filterAllRu = "\u0412\u0441\u0435"
    private val filterAllAz = "Ham\u0131s\u0131"
    private val filterOtherEn = "Others"
    private val filterOtherRu = "\u0414\u0440\u0443\u0433\u0438\u0435"
    private val filterOtherAz = "Dig\u0259rl\u0259ri"
    /**
     * Reusable buffer that is cleared before each filter pass. showRecords hands the adapter a new
     * list built by filterNotNull, so clearing this buffer later does not change what is already
     * displayed.
     */
    private val records = ArrayList<RecordsItem>()

    /**
     * Selects one of three modes from the spinner label. "All" shows every record, "Others" shows
     * records whose type is not one of the listed types, and any other label shows records whose
     * type equals that label. An empty label changes nothing.
     */
    private fun filterDataByType(type: String) {
        if (!StringUtils.isNotEmpty(type)) {
            return
        }
        if (type.equals(filterAllEn, ignoreCase = true) || type.equals(filterAllAz, ignoreCase = true) || type.equals(filterAllRu, ignoreCase = true)) {
            // With no stored reply, the "All" choice leaves the current views as they are.
            historyResponse?.data?.records?.let { it1 ->
                showHistoryList()
                showRecords(it1)
            }
        } else if (type.equals(filterOtherEn, ignoreCase = true) || type.equals(filterOtherAz, ignoreCase = true) || type.equals(filterOtherRu, ignoreCase = true)) {
            // Without a stored reply there is nothing to filter, so the no-data message stays in
            // place.
            if (historyResponse == null) {
                return
            }
            records.clear()
            val filterArray = resources.getStringArray(R.array.transation_type_filter)
            val convMap = HashMap<String, String>()
            val filterList = filterArray.toList()
            // The last entry of the filter array is not a transaction type
            for (i in 0 until filterList.size - 1) {
                // Keys are lowercased so the lookup ignores case. For example, a record typed
                // "PAYMENT" counts as listed if the array holds "Payment", and so it is kept out
                // of Others.
                convMap[filterList[i].lowercase()] = filterList[i]
            }
            historyResponse?.data?.records?.let {
                for (j in 0 until it.size) {
                    // Null entries are skipped. A record with an empty transactionType is never
                    // placed in Others or in any specific type.
                    val item = it[j] ?: continue
                    if (StringUtils.isNotEmpty(item.transactionType)) {
                        val action = item.transactionType!!

                        if (!convMap.containsKey(action.lowercase())) {
                            records.add(item)
                        }
                    }
                }
                // An empty filter result shows the no-results text rather than the no-data text.
                // historyResponse is kept, so choosing another type can bring the list back.
                if (records.isEmpty()) {
                    binding.noDataLayout.visibility = View.VISIBLE
                    binding.listOperationsHistory.visibility = View.GONE
                    binding.tvNoData.text = TextStyles.getNoResultsMessage()
                    binding.tvNoData.isSelected = true
                } else {
                    showHistoryList()
                    showRecords(records)
                }
            }
        } else {
            // Matches the record's type after trimming it, against the spinner label as given,
            // ignoring case. For example, " payment " matches the label "Payment".
            records.clear()
            historyResponse?.data?.records?.let {
                for (j in 0 until it.size) {
                    val item = it[j] ?: continue
                    if (StringUtils.isNotEmpty(item.transactionType)) {
                        val action = item.transactionType!!

                        if (type.equals(action.trim(), ignoreCase = true)) {
                            records.add(item)
                        }
                    }
                }
                // Same display rule as the Others branch: the no-results text when nothing
                // matched, otherwise the matching subset.
                if (records.isEmpty()) {
                    binding.noDataLayout.visibility = View.VISIBLE
                    binding.listOperationsHistory.visibility = View.GONE
                    binding.tvNoData.text = TextStyles.getNoResultsMessage()
                    binding.tvNoData.isSelected = true
                } else {
                    showHistoryList()
                    showRecords(records)
                }
            }
        }
    }

    /**
     * The type spinner is built from the same string array that filterDataByType uses for its
     * lookup map, so the spinner labels and the exclusions for Others come from one source.
     */
    private fun setupViews() {
        setupToolbar()
        binding.headerLabel.isSelected = true
        binding.dateRangeLabel.isSelected = true
        binding.selectionHintLabel.isSelected = true
        binding.dateSeparator.isSelected = true
        binding.transactionTypeLabel.isSelected = true
        binding.periodLabel.isSelected = true
        // The period listener acts on positions 0 to 4 of this array, so the order of its entries
        // decides which date range each choice requests.
        val periodArray = resources.getStringArray(R.array.period_filter)
        binding.spinnerPeriod.adapter = OperationsHistorySpinnerAdapter(applicationContext, periodArray)
        val typeArray = resources.getStringArray(R.array.transation_type_filter)
        binding.spinnerTransactionType.adapter = OperationsHistorySpinnerAdapter(applicationContext, typeArray)
    }

    private fun setupToolbar() {
        binding.imgSmallLogo.setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        binding.imgBigLogo.visibility = View.GONE
        binding.imgProceedArrow.visibility = View.GONE
        binding.imgBack.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = resources.getString(R.string.operations_history_title)
        binding.imgActivityRight.visibility = View.GONE
    }

    private fun setupListeners() {
        // Tapping either container opens its spinner, so the whole row responds to a tap.
        binding.transactionTypeContainer.setOnClickListener { binding.spinnerTransactionType.performClick() }
        binding.periodContainer.setOnClickListener { binding.spinnerPeriod.performClick() }
        binding.dateOneView.setOnClickListener { showDatePicker(binding.dateOneView, true) }
        binding.dateTwoView.setOnClickListener { showDatePicker(binding.dateTwoView, false) }

        binding.spinnerTransactionType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, j: Long) {
                // The filter uses the selected label's text rather than its position. Filtering
                // therefore depends on the labels matching the All/Others constants or the
                // records' transactionType values.
                val longValue = binding.spinnerTransactionType.selectedItem.toString()
                selectedType = longValue
                filterDataByType(longValue)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.spinnerPeriod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, selectedSrt: Int, j: Long) {
                when (selectedSrt) {
                    0 -> // Today; the first call comes from the spinner setup and is skipped
                        try {
                            if (isFinishRequested) {
                                binding.llPeriodDates.visibility = View.GONE
                                requestHistory(DateUtils.getCurrentDate(), DateUtils.getCurrentDate())
                            } else {
                                isFinishRequested = true
                            }
                        } catch (e: Exception) {
                            Logger.logError(logKey, "error1:::$e", className, "onItemSelected")
                        }

                    1 -> // Last 7 days
                        try {
                            binding.llPeriodDates.visibility = View.GONE
                            startDate = ""
                            // The start date is seven days before the current date, and the end
                            // date is the current date.
                            startDate = DateUtils.subtractDaysFromDate(DateUtils.getCurrentDate(), 7)
                            requestHistory(startDate, DateUtils.getCurrentDate())
                        } catch (e: Exception) {
                            Logger.logError(logKey, "error2:::$e", className, "onItemSelected")
                        }

                    2 -> // Last 30 days
                        try {
                            binding.llPeriodDates.visibility = View.GONE
                            startDate = ""
                            // The start date is thirty days before the current date, and the end
                            // date is the current date.
                            startDate = DateUtils.subtractDaysFromDate(DateUtils.getCurrentDate(), 30)
                            requestHistory(startDate, DateUtils.getCurrentDate())
                        } catch (e: Exception) {
                            Logger.logError(logKey, "error3:::$e", className, "onItemSelected")
                        }

                    3 ->
                        try {
                            binding.llPeriodDates.visibility = View.GONE
                            startDate = ""
                            // Both bounds of this range come from DateUtils: the start and end of
                            // the month.
                            startDate = DateUtils.getMonthStartDate()
                            val endDate = DateUtils.getMonthEndDate()
                            requestHistory(startDate, endDate)
                        } catch (e: Exception) {
                            Logger.logError(logKey, "error4:::$e", className, "onItemSelected")
                        }

                    4 ->
                        try {
                            // Set default dates when "Specific period" is selected
                            setDefaultDatesFor()
                            // Choosing a specific period only resets both date views to today and
                            // reveals them. No request is sent until a date is picked in a dialog.
                            binding.dateOneView.setTextColor(resources.getColor(R.color.colorTextGray))
                            binding.dateTwoView.setTextColor(resources.getColor(R.color.colorTextGray))
                            binding.llPeriodDates.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            Logger.logError(logKey, "error5:::$e", className, "onItemSelected")
                        }

                    else -> binding.llPeriodDates.visibility = View.GONE
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.imgBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Subtracting 0 days leaves the start equal to today, so the first request covers today only.
     * The date views are also reset to today, which showDatePicker later reads.
     */
    private fun initUI() {
        try {
            setDefaultDatesFor()
            startDate = DateUtils.subtractDaysFromDate(DateUtils.getCurrentDate(), 0)
            requestHistory(startDate, DateUtils.getCurrentDate())
        } catch (e: Exception) {
            Logger.logError(logKey, "error:::$e", className, "initUI")
        }
    }

    /**
     * Ignores the picker's year, month and day arguments and rereads both date views instead. If
     * either view fails to parse, the earlier last value is kept and the request is still sent.
     */
    private var dateSetListener = DatePickerDialog.OnDateSetListener { _, _, _, _ ->
        try {
            lastFromDate = DateUtils.parseDisplayDate(binding.dateOneView.text.toString())
        } catch (e: ParseException) {
            Logger.logError(logKey, "error1:::$e", className, "ondate")
        }
        try {
            lastTillDate = DateUtils.parseDisplayDate(binding.dateTwoView.text.toString())
        } catch (e: ParseException) {
            Logger.logError(logKey, "error2:::$e", className, "ondate")
        }
        requestHistory(lastFromDate, lastTillDate)
    }

    /**
     * Each date goes through convertDateToDateTime. A null or empty result becomes an empty
     * parameter, so fetchHistory always receives two non-null strings.
     */
    private fun requestHistory(fromDate: String, toDate: String) {
        from = fromDate
        till = toDate
        val fromParam: String
        var tillParam = ""
        if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(fromDate))) {
            fromParam = DateUtils.convertDateToDateTime(from)!!
        } else {
            fromParam = ""
        }
        if (StringUtils.isNotEmpty(DateUtils.convertDateToDateTime(till))) {
            tillParam = DateUtils.convertDateToDateTime(till)!!
        }
        viewModel.fetchHistory(fromParam, tillParam)
    }

    /**
     * Both views show today in display form. showDatePicker later turns them back into yyyy-MM-dd
     * with parseDisplayDate.
     */
    private fun setDefaultDatesFor() {
        binding.dateOneView.text = DateUtils.reformatDate(DateUtils.getCurrentDate())
        binding.dateTwoView.text = DateUtils.reformatDate(DateUtils.getCurrentDate())
    }

    /**
     * Builds a new adapter on every call and drops null records before handing them over.
     */
    private fun showRecords(recordsRcv: List<RecordsItem?>) {
        adapter = OperationHistoryAdapter(applicationContext, this, recordsRcv.filterNotNull())
        binding.listOperationsHistory.setAdapter(adapter)
    }

    @Throws(ParseException::class)
    fun showDatePicker(textViewNormal: TextView, isFromDate: Boolean) {
        try {
            lastFromDate = DateUtils.parseDisplayDate(binding.dateOneView.text.toString())
            lastTillDate = DateUtils.parseDisplayDate(binding.dateTwoView.text.toString())
            val fromDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(lastFromDate)
            val tillDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(lastTillDate)
            val calendar = Calendar.getInstance()
            if (isFromDate) {
                calendar.time = fromDate
            } else {
                calendar.time = tillDate
            }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(this, DateSetTextListener(textViewNormal, dateSetListener), year, month, day)
            if (isFromDate) {
                // The start date can go back to the first day of the month three months ago
                val minCalendar = Calendar.getInstance()
                minCalendar.add(Calendar.MONTH, -3)
                minCalendar.set(Calendar.DAY_OF_MONTH, 1)
                dialog.datePicker.minDate = minCalendar.timeInMillis
                // The Calendar is reused here, so its time is overwritten with the till date to
                // serve as the upper bound for the from picker.
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(lastTillDate)
                dialog.datePicker.maxDate = calendar.timeInMillis
            } else {
                calendar.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(lastFromDate)
                dialog.datePicker.minDate = calendar.timeInMillis
                dialog.datePicker.maxDate = System.currentTimeMillis()
            }
            // Clears the dialog title only on SDK levels above 21.
            if (Build.VERSION.SDK_INT > 21) {
                dialog.setTitle("")
            }
            dialog.show()
        } catch (e: ParseException) {
            Logger.logError(logKey, "error:::$e", className, "showCalendar")
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
         * the application context.
         */
        fun start(context: Context) {
            val intent = Intent(context, OperationsHistoryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}

// The screen's views under the names it uses: the binding's fields, and the header and label views
// that the binding does not hold.
private val AbstractSpinnerBinding.noDataLayout get() = spacerView
private val AbstractSpinnerBinding.listOperationsHistory get() = faqList
/**
 * Properties backed by findViewById run the lookup again on every access instead of caching the
 * view.
 */
private val AbstractSpinnerBinding.tvNoData get() = root.findViewById<TextView>(R.id.tvNoData)
private val AbstractSpinnerBinding.headerLabel get() = root.findViewById<TextView>(R.id.headerLabel)
private val AbstractSpinnerBinding.dateRangeLabel get() = root.findViewById<TextView>(R.id.dateRangeLabel)
private val AbstractSpinnerBinding.selectionHintLabel get() = root.findViewById<TextView>(R.id.selectionHintLabel)
private val AbstractSpinnerBinding.dateSeparator get() = dividerOne
private val AbstractSpinnerBinding.transactionTypeLabel get() = spinnerTitleText
private val AbstractSpinnerBinding.periodLabel get() = emptyText
private val AbstractSpinnerBinding.spinnerPeriod get() = secondarySpinner
private val AbstractSpinnerBinding.spinnerTransactionType get() = categorySpinner
private val AbstractSpinnerBinding.imgSmallLogo get() = root.findViewById<ImageView>(R.id.imgSmallLogo)
private val AbstractSpinnerBinding.imgBigLogo get() = root.findViewById<ImageView>(R.id.imgBigLogo)
private val AbstractSpinnerBinding.imgProceedArrow get() = root.findViewById<ImageView>(R.id.imgProceedArrow)
private val AbstractSpinnerBinding.imgBack get() = root.findViewById<ImageView>(R.id.imgBack)
private val AbstractSpinnerBinding.tvTitle get() = root.findViewById<TextView>(R.id.tvTitle)
private val AbstractSpinnerBinding.imgActivityRight get() = root.findViewById<ImageView>(R.id.imgActivityRight)
private val AbstractSpinnerBinding.transactionTypeContainer get() = spinnerContainer
private val AbstractSpinnerBinding.periodContainer get() = faqLayout
private val AbstractSpinnerBinding.dateOneView get() = categoryLabel
private val AbstractSpinnerBinding.dateTwoView get() = subtitleText
/**
 * The container holding both date views. It is visible only while the specific-period choice is
 * active.
 */
private val AbstractSpinnerBinding.llPeriodDates get() = listContainer

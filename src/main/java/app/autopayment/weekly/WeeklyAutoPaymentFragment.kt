/*
 * Drives a form for setting up a weekly auto payment from a list of saved cards, a start date, an
 * amount and a recurrence value. On view creation, loadArguments reads the parcelable response
 * that newInstance stored, and bindResponse fills the card list. Through updateCards and
 * initToday, it also defaults the start date to today and checks the matching weekday radio. The
 * date picker, card list callback and text watchers update the shared fields year, month, day,
 * isoDate and selectedCardId, which onSubmitClick validates and passes to the scheduler listener
 * from EventRegistry.
 */
package app.autopayment.weekly

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.SavedCardsAdapter as CardsAdapter
import app.callback.ErrorCodeCallback
import app.databinding.PaymentFormBinding
import app.dialog.PopupDialogs.showSimpleMessageDialog
import strings.StringUtils
import androidx.core.content.ContextCompat as ContextColorCompat
import app.ui.base.BaseFragment
import app.util.DecimalDigitsFilter
import app.util.EventRegistry
import app.util.ScreenVisitTracker
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsItem
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.ui.fragment.newautopayment.weekly.WeeklyAutoPaymentViewModel
import com.google.android.material.textfield.TextInputEditText
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.datepicker.DateSetTextListener

/**
 * The base class receives its layout, view model class and repository through the overrides below;
 * the repository comes from AutoPaymentDependencies.
 */
class WeeklyAutoPaymentFragment :
    BaseFragment<PaymentFormBinding, AutoPaymentRepository, WeeklyAutoPaymentViewModel>() {

    private var savedCardsResponse: SavedCardsResponse? = null
    /**
     * Kept separately from the adapter list so onSubmitClick can reject a null or empty card list.
     */
    private var cardItems: List<SavedCardsItem?>? = null
    /**
     * year, month and day stay 0 until initToday runs; month follows Calendar's zero-based
     * numbering.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    /**
     * Empty until setupRecycler preselects the first card or CardSelectListener reports a pick;
     * submit does nothing while it is empty.
     */
    private var selectedCardId: String = ""
    /**
     * Start date as year-month-day text, with the month padded to two digits and the day left
     * unpadded.
     */
    private var isoDate: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_weekly_auto_payment
    override fun getViewModelClass(): Class<WeeklyAutoPaymentViewModel> = WeeklyAutoPaymentViewModel::class.java
    override fun createViewModelFactory(): AutoPaymentRepository = AutoPaymentDependencies.createRepository()

    override fun isBindingEnabled(): Boolean = true

    override fun setupObservers() {}

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("weekly_auto_payment")
        loadArguments()
        setupListeners()
    }

    override fun releaseResources() {
        // Nothing to clean up explicitly
    }

    private fun loadArguments() {
        if (arguments != null) {
            // The key matches the one newInstance writes; when it is missing, savedCardsResponse
            // stays null and an empty card state is shown.
            if (requireArguments().containsKey("AutoPaymentWeeklyData")) {
                savedCardsResponse = requireArguments().getParcelable("AutoPaymentWeeklyData")
            }
        }
        bindResponse(savedCardsResponse)
    }

    private fun bindResponse(response: SavedCardsResponse?) {
        cardItems = response?.data?.cardDetails
        // A null response or null card list passes null through the safe cast, which leads to the
        // no-cards branch in updateCards.
        updateCards(response?.data?.cardDetails as ArrayList<SavedCardsItem>?)
    }

    private fun updateCards(savedCardsItemArrayList: ArrayList<SavedCardsItem>?) {

        // Must run before the radios are updated and before any date picker opens, because it
        // fills year, month, day and isoDate.
        val selectedDay: String = initToday()

        updateDayRadios(selectedDay)

        // With no cards, the list is made INVISIBLE rather than GONE, so it still takes up its
        // layout space.
        if (savedCardsItemArrayList != null && savedCardsItemArrayList.size > 0) {
            requireView().findViewById<View>(R.id.tv_card_info).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.payLinkRvCards).visibility = View.VISIBLE
            setupRecycler(savedCardsItemArrayList)
        } else {
            requireView().findViewById<View>(R.id.tv_card_info).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.payLinkRvCards).visibility = View.INVISIBLE
        }
    }

    private fun setupListeners() {
        val dateFieldClick = requireView().findViewById<ConstraintLayout>(R.id.containerDatePicker)
        dateFieldClick.setOnClickListener(::onDateFieldClick)

        val etAmount = requireView().findViewById<EditText>(R.id.rechargeBalanceEditText)
        etAmount.addTextChangedListener(object : TextWatcher {
            // Holds the field text from before each edit so onTextChanged can tell whether the
            // field was empty.
            private var start = ""
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, startIndex: Int, count: Int, after: Int) {
                start = s.toString()
            }
            override fun onTextChanged(s: CharSequence, startIndex: Int, before: Int, count: Int) {
                // A "0" typed into an empty field is cleared at once, so the value cannot start
                // with zero; typing "1" then "0" gives "10" and is kept.
                if (start.isEmpty()) {
                    if (s.toString().equals("0", ignoreCase = true)) {
                        requireView().findViewById<EditText>(R.id.rechargeBalanceEditText).setText("")
                    }
                }
            }
        })

        requireView().findViewById<Button>(R.id.buttonAddScheduler).setOnClickListener(::onSubmitClick)

        val rechargeBalanceRecurringEditText = requireView().findViewById<TextInputEditText>(R.id.rechargeBalanceRecurringEditText)
        rechargeBalanceRecurringEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val value = s.toString()
                val temp = value.split("\\.".toRegex()).toTypedArray()
                // "0" and "0." are cleared, since splitting "0." on a dot gives ["0"]; any other
                // text containing a dot, such as "12.5", is cleared by the next branch. Clearing
                // calls this watcher again with "", which passes both tests unchanged.
                if (value.length <= 2 && temp.isNotEmpty() && StringUtils.isNotEmpty(temp[0]) && temp[0] == "0") {
                    requireView().findViewById<TextInputEditText>(R.id.rechargeBalanceRecurringEditText).setText("")
                } else if (value.contains(".")) {
                    requireView().findViewById<TextInputEditText>(R.id.rechargeBalanceRecurringEditText).setText("")
                }
                // The filter is set again after every edit, including the one caused by clearing.
                requireView().findViewById<TextInputEditText>(R.id.rechargeBalanceRecurringEditText).filters =
                    arrayOf<InputFilter>(DecimalDigitsFilter(100, 2))
            }
        })
    }

    private fun onDateFieldClick(view: View?) {
        // month is zero-based, so January is 0
        if (day > 0 && month >= 0 && year > 0) {
            val textView = requireView().findViewById<TextView>(R.id.startDateTextView)
            showDatePicker(textView, year, month, day)
        }
    }

    private fun onSubmitClick(view: View?) {
        // The amount comes from the recurring field and the recurrence from the balance field, the
        // reverse of what their ids suggest.
        val amount = requireView().findViewById<TextInputEditText>(R.id.rechargeBalanceRecurringEditText).text.toString()
        val recurrence = requireView().findViewById<EditText>(R.id.rechargeBalanceEditText).text.toString()

        try {
            // Any exception raised by these checks is caught below and ignored, and the flow moves
            // on to the card check.
            if (!StringUtils.isNotEmpty(recurrence) || !StringUtils.isNumeric(recurrence) || recurrence.toDouble() <= 0) {
                val message = requireContext().getString(R.string.auto_payment_invalid_recurrence_alert)
                showSimpleMessageDialog(requireContext(), requireActivity(), getString(R.string.popup_error_title), message)
                return
            }
        } catch (ignored: Exception) {
        }

        // True when cardItems is null or empty, since isEmpty() on null gives null, which is not
        // equal to false.
        if (cardItems?.isEmpty() != false) {
            val message = requireContext().getString(R.string.auto_payment_no_saved_cards_alert)
            showSimpleMessageDialog(requireContext(), requireActivity(), getString(R.string.popup_error_title), message)
            return
        }

        // isValidAmount shows its own error dialog on failure. If no scheduler listener is
        // registered, submitting does nothing.
        if (isValidAmount(amount) && StringUtils.isNumeric(recurrence) &&
            StringUtils.isNotEmpty(recurrence) && selectedCardId.isNotEmpty()) {
            // Trigger scheduler callback
            if (EventRegistry.getPaymentSchedulerClickListener() != null) {
                EventRegistry.getPaymentSchedulerClickListener()!!.onResult(
                    amount, recurrence, "2", selectedCardId, isoDate
                )
            }
        }
    }

    private fun isValidAmount(amount: String): Boolean {
        // Rejects empty, non-numeric, zero and negative amounts, showing the generic invalid
        // amount dialog before returning false.
        return if (!StringUtils.isNotEmpty(amount) || !StringUtils.isNumeric(amount) || amount.toDouble() <= 0) {
            showSimpleMessageDialog(requireContext(), requireActivity(), getString(R.string.popup_error_title), getString(R.string.error_msg_invalid_amount))
            false
        } else true
    }

    private fun initToday(): String {
        val today = Calendar.getInstance()
        // Locale.US keeps the weekday abbreviation in English, e.g. "Tue 05-03-24", so
        // localizeDayLabel can match it.
        val df: SimpleDateFormat = SimpleDateFormat("EEE dd-MM-yy", Locale.US)
        val formatted = df.format(today.time)
        year = today[Calendar.YEAR]
        month = today[Calendar.MONTH]
        day = today[Calendar.DAY_OF_MONTH]
        // For 5 March 2024, Calendar gives month 2, which becomes "03", so isoDate is "2024-03-5";
        // October gives "10" with no padding.
        isoDate = if ((month + 1).toString().length == 1) {
            "$year-0${month + 1}-$day"
        } else {
            "$year-${month + 1}-$day"
        }
        return localizeDayLabel(formatted)
    }

    private fun setupRecycler(saveCardsItem: ArrayList<SavedCardsItem>) {
        val cardsAdapter = CardsAdapter(saveCardsItem, requireContext(), CardSelectListener(saveCardsItem, this))
        // Preselects the first card, so submitting works without the user tapping a card.
        if (saveCardsItem.isNotEmpty() && saveCardsItem[0] != null) {
            selectedCardId = saveCardsItem[0]?.id.toString()
        }
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.payLinkRvCards).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.payLinkRvCards).adapter = cardsAdapter
    }

    private fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, day) and keeps the current time of day.
        calendar[year, monthOfYear] = dayOfMonth
        val monthText = if ((monthOfYear + 1).toString().length == 1) "0${monthOfYear + 1}" else "${monthOfYear + 1}"
        isoDate = "$year-$monthText-$dayOfMonth"

        // Keeps the shared fields in step with the pick, so the next picker opens on this date.
        setSelectedDate(dayOfMonth, monthOfYear, year)

        val df = SimpleDateFormat("EEE dd-MM-yy", Locale.US)
        val dateString = df.format(calendar.time)

        updateDayRadios(localizeDayLabel(dateString))
    }

    private fun setSelectedDate(dayOfMonth: Int, month: Int, year: Int) {
        day = dayOfMonth
        this.month = month
        this.year = year
    }

    private fun localizeDayLabel(dateString: String): String {
        // Expects the "EEE dd-MM-yy" form used in this class; splitData[1] needs the space that
        // separates the weekday from the date.
        val splitData = dateString.split(" ")
        var localizedString = ""
        if (splitData.isNotEmpty()) {
            val split1 = splitData[0]
            localizedString = if (split1.isNotEmpty()) {
                // Maps the English abbreviation to a localized string resource, e.g. "Tue
                // 05-03-24" becomes the Tuesday label followed by " 05-03-24". An unknown
                // abbreviation is kept as it is.
                when (split1) {
                    "Sun" -> requireContext().getString(R.string.add_auto_payment_day_sun)
                    "Mon" -> requireContext().getString(R.string.add_auto_payment_day_mon)
                    "Tue" -> requireContext().getString(R.string.add_auto_payment_day_tue)
                    "Wed" -> requireContext().getString(R.string.add_auto_payment_day_wed)
                    "Thu" -> requireContext().getString(R.string.add_auto_payment_day_thu)
                    "Fri" -> requireContext().getString(R.string.add_auto_payment_day_fri)
                    "Sat" -> requireContext().getString(R.string.add_auto_payment_day_sat)
                    else -> split1
                }
            } else {
                ""
            }
            localizedString = "$localizedString ${splitData[1]}"
        }
        return localizedString
    }

    private fun updateDayRadios(dateString: String) {
        // Skips the update when the fragment has no activity or the activity is finishing, so no
        // view or resource lookups run.
        if (activity == null || requireActivity().isFinishing) return

        requireView().findViewById<TextView>(R.id.startDateTextView).text = dateString
        requireView().findViewById<TextView>(R.id.startDateTextView)
            .setTextColor(ContextColorCompat.getColor(requireContext(), R.color.brown_grey))

        // The first token is the localized weekday from localizeDayLabel, so the radios are
        // compared with the same string resources, ignoring case.
        val splitData = dateString.split(" ")
        val firstElement = splitData[0]

        // Each radio is set on every call, so at most one matching day stays checked and earlier
        // choices are cleared.
        requireView().findViewById<RadioButton>(R.id.mondayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_mon), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.tuesdayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_tue), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.wednesdayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_wed), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.thursdayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_thu), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.fridayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_fri), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.saturdayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_sat), ignoreCase = true)
        requireView().findViewById<RadioButton>(R.id.sundayRadioButton)
            .isChecked = firstElement.equals(requireContext().getString(R.string.add_auto_payment_day_sun), ignoreCase = true)
    }

    fun showDatePicker(textViewNormal: TextView, year: Int, month: Int, dayOfMonth: Int) {
        try {
            if (activity == null || requireActivity().isFinishing) return

            val calendar = Calendar.getInstance()
            // The dialog's date callback goes through DateSetTextListener, which receives both the
            // label view and dateSetListener.
            val datePickerDialog = DatePickerDialog(requireContext(), DateSetTextListener(textViewNormal, dateSetListener), year, month, dayOfMonth)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                datePickerDialog.setTitle("")
            }
            // The minimum is the current moment, so dates before today cannot be picked.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.show()
        } catch (ignored: ParseException) {
        }
    }

    /**
     * Created at construction, so it exists before showDatePicker can pass it to the dialog.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        onDateSet(view, year, month, dayOfMonth)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseResources is empty, so this only adds the base class's teardown.
        releaseResources()
    }

    // Remembers the id of the card picked in the list
    class CardSelectListener(
        private val saveCardsItem: ArrayList<SavedCardsItem>,
        private val fragment: WeeklyAutoPaymentFragment
    ) : ErrorCodeCallback {
        /**
         * viewId is used as an index into the card list and must be within its bounds; the chosen
         * card's id replaces the fragment's selectedCardId.
         */
        override fun onErrorCode(viewId: Int, searchKey: String) {
            if (saveCardsItem.isNotEmpty() && saveCardsItem[viewId] != null) {
                fragment.selectedCardId = saveCardsItem[viewId]?.id.toString()
            }
        }
    }

    companion object {
        /**
         * Stores the response under the same key loadArguments reads; a null response is stored
         * too, and the screen then shows no cards.
         */
        fun newInstance(savedCardsResponse: SavedCardsResponse?): WeeklyAutoPaymentFragment {
            val fragment = WeeklyAutoPaymentFragment()
            val args = Bundle()
            args.putParcelable("AutoPaymentWeeklyData", savedCardsResponse)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * A screen for setting up a monthly auto-payment from a saved card. The saved cards come in the
 * fragment arguments, and so does the start date, which defaults to today. The user enters an
 * amount and a recurrence, picks a card and a start date, and accepts the terms checkbox.
 * loadArguments runs first and fills the card list and the default date. Listeners then keep
 * selectedCardId, checkboxChecked, startDate and the selected day, month and year in step with the
 * views. On submit the inputs are checked in turn, and if all pass they go to the payment
 * scheduler listener from EventRegistry.
 */
package app.autopayment.monthly

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.SavedCardsAdapter as CardsAdapter
import app.callback.ErrorCodeCallback
import app.databinding.AbstractScreenBinding
import app.dialog.PopupDialogs
import strings.StringUtils
import app.ui.base.BaseFragment
import app.util.DecimalDigitsFilter
import app.util.EventRegistry
import app.util.ScreenVisitTracker
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsItem
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.ui.fragment.newautopayment.monthly.MonthlyAutoPaymentViewModel
import com.nar.ecare.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.datepicker.DateSetTextListener

class MonthlyAutoPaymentFragment :
    BaseFragment<AbstractScreenBinding, MonthlyAutoPaymentViewModelFactory, MonthlyAutoPaymentViewModel>() {
    /**
     * Routes the picker's result to onDateSet, which updates startDate, the selected fields and
     * the shown label together.
     */
    private var dateSetListener: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { view, year, month, day -> onDateSet(view, year, month, day) }
    private var savedCardsResponse: SavedCardsResponse? = null
    /**
     * Holds the same list as savedCardsResponse.data.cardDetails. It stays null when the arguments
     * carry no response, and onSubmitClick then stops with the no-saved-cards alert.
     */
    private var savedCards: List<SavedCardsItem>? = null
    /**
     * Empty until setupCardRecycler picks the first card or a card tap replaces it. A non-empty
     * value is required before submit can succeed.
     */
    private var selectedCardId: String = ""
    private var checkboxChecked = false
    // Start date sent with the request, formatted as yyyy-MM-d
    private var startDate: String = ""
    /**
     * Set by getTodayLabel and onDateSet. onStartDateClick opens the picker only after they hold a
     * real date (day and year above 0).
     */
    private var selectedDay = 0
    // Zero-based month, as expected by DatePickerDialog
    private var selectedMonth = 0
    private var selectedYear = 0
    /**
     * These getters read binding on each access, so they can be used only while the view binding
     * exists.
     */
    private val textView_add_new_card_hint get() = binding.spacerView
    private val recyclerView_saved_cards get() = binding.recyclerView
    private val container_date get() = binding.container
    private val editText_auto_payment_recurrence get() = binding.editText
    private val textView_submit_button get() = binding.button
    private val checkbox_auto_payment_terms get() = binding.checkBox
    private val editText_auto_payment_amount get() = binding.textInput
    private val start_date get() = binding.subtitleText

    override fun getLayoutId(): Int {
        return R.layout.fragment_monthly_auto_payment
    }

    override fun getViewModelClass() = MonthlyAutoPaymentViewModel::class.java
    override fun createViewModelFactory() = MonthlyAutoPaymentDependencies.buildRepository()
    override fun isActivityScoped() = true

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenView("monthly_auto_payment")


        // Order matters here: loadArguments fills the cards and the default start date before the
        // listeners start reading those fields.
        loadArguments()
        setupListeners()
    }

    /**
     * Besides returning the label, this resets the selected year, month and day and startDate to
     * today. For example, selectedMonth 2 becomes "03", and day 5 stays "5" because it gets no
     * padding.
     */
    private fun getTodayLabel(): String {
        val today = Calendar.getInstance()
        val formattedDate = SimpleDateFormat("EEE dd-MM-yy", Locale.US).format(today.time)
        selectedYear = today.get(Calendar.YEAR)
        selectedMonth = today.get(Calendar.MONTH)
        selectedDay = today.get(Calendar.DATE)
        // The zero-based month is shifted up by one, then padded to two digits only when a single
        // digit remains (months 1 to 9).
        if ((selectedMonth + 1).toString().length == 1) {
            startDate =
                selectedYear.toString() + "-" + "0" + (selectedMonth + 1).toString() + "-" + selectedDay.toString()
        } else {
            startDate =
                selectedYear.toString() + "-" + (selectedMonth + 1).toString() + "-" + selectedDay.toString()
        }
        return formatDayName(formattedDate)
    }

    private fun loadArguments() {
        // If the key is missing, savedCardsResponse stays null, and bindSavedCards then shows the
        // empty-card state.
        if (arguments != null && requireArguments().containsKey("AutoPaymentMonthlyData"))
            savedCardsResponse = requireArguments().getParcelable("AutoPaymentMonthlyData")
        bindSavedCards(savedCardsResponse)
    }

    /**
     * The default start date is set before the list check, so today is shown whether or not any
     * cards exist.
     */
    private fun updateCardList(cards: ArrayList<SavedCardsItem>?) {
        val defaultStartDate = getTodayLabel()
        showStartDate(defaultStartDate)
        // A null or empty list hides the RecyclerView and shows textView_add_new_card_hint in its
        // place.
        if (cards != null && cards.size > 0) {
            textView_add_new_card_hint.visibility = View.GONE
            recyclerView_saved_cards.visibility = View.VISIBLE
            setupCardRecycler(cards)
        } else {
            textView_add_new_card_hint.visibility = View.VISIBLE
            recyclerView_saved_cards.visibility = View.INVISIBLE
        }
    }

    private fun setupListeners() {
        container_date.setOnClickListener {
            onStartDateClick(it)
        }

        editText_auto_payment_recurrence.addTextChangedListener(
            object : TextWatcher {

                // Holds the field's text from just before each edit. onTextChanged uses it to tell
                // a first typed "0" from a "0" left behind by a deletion.
                var old = ""
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                    old = charSequence.toString()
                }

                // For example, typing "0" into an empty field clears it. Deleting the "1" from
                // "10" leaves "0", because old was "10".
                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // A leading zero is not allowed
                    if (old.isNullOrEmpty() && charSequence.toString()
                            .equals("0", ignoreCase = true)
                    ) {
                        editText_auto_payment_recurrence.setText("")
                    }
                }
            }
        )
        textView_submit_button.setOnClickListener {
            onSubmitClick(it)
        }

        checkbox_auto_payment_terms.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckChanged(
                buttonView,
                isChecked
            )
        }

        // Clearing the text inside afterTextChanged fires this watcher again. On that second pass
        // the input is empty, so neither branch matches.
        editText_auto_payment_amount.addTextChangedListener(object :
            TextWatcher {

            override fun afterTextChanged(text: Editable) {
                var input = text.toString()
                val segments = input.split("\\.".toRegex()).toTypedArray()
                when {
                    // Splitting on "." keeps the leading part. "0" and "0." are cleared because
                    // their first part is "0" and their length is at most 2. "0.5" has length 3,
                    // so it stays.
                    input.length <= 2 && segments.isNotEmpty() && StringUtils.isNotEmpty(segments[0]) && segments[0] == "0" -> {
                        editText_auto_payment_amount.setText("")
                    }
                    input.startsWith(".") -> {
                        editText_auto_payment_amount.setText("")
                    }
                }
                // The filter is set again after every change, so it is in place from the first
                // edit onward.
                editText_auto_payment_amount.filters = arrayOf<InputFilter>(
                    DecimalDigitsFilter(100, 2)
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }


    private fun onStartDateClick(view: View) {
        // The fields are filled during loadArguments, so this guard only blocks the picker before
        // the first default date is set.
        if (selectedDay > 0 && selectedMonth >= 0 && selectedYear > 0) {
            val dateTxtView: TextView = start_date
            showDatePicker(
                dateTxtView,
                selectedYear, selectedMonth, selectedDay
            )
        }
    }


    /**
     * Checks run in this order: recurrence, then saved cards, then amount, card and terms. The
     * first failing alert check returns early.
     */
    private fun onSubmitClick(view: View) {
        val amount: String = editText_auto_payment_amount.text.toString()
        val recurrence: String = editText_auto_payment_recurrence.text.toString()

        try {
            // A recurrence that is empty, non-numeric or not above 0 shows the invalid-recurrence
            // alert, and nothing is submitted.
            if (!StringUtils.isNotEmpty(recurrence) || !StringUtils.isNumeric(recurrence) || recurrence.toDouble() <= 0) {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(), requireActivity(), getString(R.string.popup_error_title),
                    requireContext().getString(R.string.auto_payment_invalid_recurrence_alert)
                )
                return
            }

        } catch (e: Exception) {

        }

        // This test runs before the amount is checked, so with no cards the user sees only the
        // no-saved-cards alert.
        if (savedCards == null || savedCards!!.isEmpty()) {
            PopupDialogs.showSimpleMessageDialog(
                requireContext(), requireActivity(), getString(R.string.popup_error_title),
                requireContext().getString(R.string.auto_payment_no_saved_cards_alert)
            )
            return
        } else if (savedCards != null && !savedCards!!.isEmpty() && validateAmount(amount) && StringUtils.isNumeric(
                recurrence
            ) && StringUtils.isNotEmpty(
                recurrence
            ) && selectedCardId.isNotEmpty() && checkboxChecked
        ) {
            // validateAmount runs first in the condition above and shows its own alert when the
            // amount fails. If the card id is empty or the terms are unchecked, nothing is sent
            // and no message appears. On success the amount, recurrence, the literal "3", the card
            // id and startDate are passed to the listener in that order.
            if (EventRegistry.getPaymentSchedulerClickListener() != null) {
                EventRegistry.getPaymentSchedulerClickListener()!!.onResult(
                    amount,
                    recurrence,
                    "3",
                    selectedCardId,
                    startDate
                )
            }
        }

    }


    /**
     * Returns true only for a non-empty numeric amount above 0. Any other amount shows the
     * invalid-amount popup as a side effect before it returns false.
     */
    private fun validateAmount(amount: String): Boolean {
        if (StringUtils.isNotEmpty(amount) && StringUtils.isNumeric(amount) && amount.toDouble() > 0) {
            return true
        }
        PopupDialogs.showSimpleMessageDialog(
            requireContext(), requireActivity(), getString(R.string.popup_error_title),
            getString(
                R.string.error_msg_invalid_amount
            )
        )
        return false
    }


    /**
     * month is zero-based, as DatePickerDialog gives it. startDate uses the same padding as
     * getTodayLabel, so month 10 becomes "11" and month 0 becomes "01".
     */
    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val cal = Calendar.getInstance()
        // The Calendar is used only to format the weekday label for the chosen date, not to store
        // it.
        cal.set(year, month, day)
        if ((month + 1).toString().length == 1) {
            startDate = year.toString() + "-" + "0" + (month + 1).toString() + "-" + day.toString()
        } else {
            startDate = year.toString() + "-" + (month + 1).toString() + "-" + day.toString()
        }
        selectedDay = day
        selectedMonth = month
        selectedYear = year
        val formattedDate = SimpleDateFormat("EEE dd-MM-yy", Locale.US).format(cal.time)

        showStartDate(formatDayName(formattedDate))
    }

    /**
     * Mirrors the checkbox state so onSubmitClick can require acceptance of the terms without
     * reading the view.
     */
    private fun onCheckChanged(button: CompoundButton, isChecked: Boolean) {
        checkboxChecked = isChecked
    }


    /**
     * A null response, data or cardDetails leaves no saved cards and shows the add-card hint. The
     * cast expects the list to be an ArrayList.
     */
    private fun bindSavedCards(savedCardsResponse: SavedCardsResponse?) {
        savedCards = savedCardsResponse?.data?.cardDetails
        updateCardList(savedCardsResponse?.data?.cardDetails as ArrayList<SavedCardsItem>?)

    }

    /**
     * The adapter gets a CardSelectListener over the same list, so a card tap updates
     * selectedCardId through setSelectedCardId.
     */
    private fun setupCardRecycler(savedCards: ArrayList<SavedCardsItem>) {
        val cardsAdapter = CardsAdapter(savedCards, requireContext(), CardSelectListener(savedCards, this))
        // The first card is selected by default
        if (!savedCards.isEmpty() && savedCards[0] != null) {
            selectedCardId = savedCards[0]?.id.toString()
        }
        recyclerView_saved_cards.layoutManager = LinearLayoutManager(requireContext())
        recyclerView_saved_cards.adapter = cardsAdapter
    }

    private inner class CardSelectListener(
        val savedCards: ArrayList<SavedCardsItem>,
        val fragment: MonthlyAutoPaymentFragment
    ) :
        ErrorCodeCallback {
        /**
         * errorCode is used as an index into savedCards, and searchKey is ignored. The card's id
         * becomes the selected card id.
         */
        override fun onErrorCode(errorCode: Int, searchKey: String) {
            if (savedCards != null && !savedCards!!.isEmpty() && savedCards.get(errorCode) != null)
                fragment.setSelectedCardId(savedCards.get(errorCode)?.id.toString())
        }
    }

    private fun setSelectedCardId(cardId: String) {
        selectedCardId = cardId
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Replaces the English day abbreviation with its localized label
    private fun formatDayName(formattedDate: String): String {
        // Expects the "EEE dd-MM-yy" shape used by the callers. For example, "Tue dd-MM-yy" splits
        // into the day "Tue" and the date part.
        val currentDateArray: List<String> = formattedDate.split(" ")
        var dayLabel = ""
        if (currentDateArray.isNotEmpty()) {
            val day = currentDateArray[0]
            if (day.isNotEmpty()) {
                dayLabel = when (day) {
                    "Mon" -> requireContext().getString(R.string.add_auto_payment_day_mon)
                    "Tue" -> requireContext().getString(R.string.add_auto_payment_day_tue)
                    "Wed" -> requireContext().getString(R.string.add_auto_payment_day_wed)
                    "Thu" -> requireContext().getString(R.string.add_auto_payment_day_thu)
                    "Fri" -> requireContext().getString(R.string.add_auto_payment_day_fri)
                    "Sat" -> requireContext().getString(R.string.add_auto_payment_day_sat)
                    "Sun" -> requireContext().getString(R.string.add_auto_payment_day_sun)
                    else -> day
                }
            }
            // The date part is appended after a space, so the result is the localized day name
            // followed by dd-MM-yy.
            dayLabel += " " + currentDateArray.get(1)
        }
        return dayLabel
    }

    companion object {
        /**
         * Stores the response under the key that loadArguments reads back. A null response leads
         * to the empty-card state.
         */
        fun newInstance(savedCardsResponse: SavedCardsResponse?): MonthlyAutoPaymentFragment {
            val frag = MonthlyAutoPaymentFragment()
            val bundle = Bundle().apply {
                putParcelable("AutoPaymentMonthlyData", savedCardsResponse)
            }
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Skips the update once the activity is gone or finishing, so the label is never set on a
     * closing screen.
     */
    private fun showStartDate(defaultStartDate: String) {
        if (activity == null || requireActivity().isFinishing) return
        start_date.text = defaultStartDate
        start_date.setTextColor(ContextCompat.getColor(requireContext(), R.color.brown_grey))
    }

    /**
     * Opens a picker preset to the given date. The date is passed through DateSetTextListener,
     * which wraps dateSetListener, so onDateSet receives the chosen date.
     */
    fun showDatePicker(textViewNormal: TextView, year: Int, month: Int, day: Int) {
        try {
            if (activity == null || requireActivity().isFinishing) return
            val min = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                DateSetTextListener(textViewNormal, dateSetListener),
                year, month, day
            )
            // On API levels above LOLLIPOP, the dialog title is set to empty text.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) datePickerDialog.setTitle("")
            // The minimum is the current moment, so the user cannot pick a start date earlier than
            // today.
            datePickerDialog.datePicker.minDate = min.timeInMillis
            datePickerDialog.show()
        } catch (e: ParseException) {
        }
    }

    override fun clearViews() {
    }


}

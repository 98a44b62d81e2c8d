/*
 * Collects a daily automatic payment setup (amount, repeat count, saved card and start date) and
 * hands it to the payment scheduler listener taken from EventRegistry. When the view is ready it
 * reads the saved cards response from the arguments, shows today's date and either the card list
 * or an empty-state layout, then wires the input watchers and buttons. The selected card id, the
 * date string and the year, month and day fields are shared state. setupCards, the date picker
 * callback and the card adapter callback write them, and onNextClicked reads them. loadArguments
 * runs before setupListeners, so the date fields are filled before the picker can be opened.
 */
package autopayment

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters2.SavedCardsAdapter as CardsAdapter
import app.callback.ErrorCodeCallback
import app.databinding.RecurringPaymentBinding
import app.dialog.PopupDialogs
import app.ui.base.BaseFragment
import app.util.DecimalDigitsFilter
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker

import strings.StringUtils

import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsItem
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.ui.fragment.newautopayment.daily.DailyAutoPaymentViewModel
import com.google.android.material.textfield.TextInputEditText
import com.nar.ecare.R

import androidx.core.content.ContextCompat as ContextColorCompat

import ui.datepicker.DateSetTextListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DailyAutoPaymentFragment : BaseFragment<RecurringPaymentBinding, DailyAutoPaymentViewModelFactory, DailyAutoPaymentViewModel>() {

    private var savedCardsResponse: SavedCardsResponse? = null
    /**
     * Same list as savedCardsResponse.data.cardDetails; onNextClicked refuses to continue while it
     * is null or empty.
     */
    private var savedCards: List<SavedCardsItem>? = null
    /**
     * Stays empty until setupRecyclerView preselects the first card or CardSelectionListener
     * reports a tap; Next does nothing while it is empty.
     */
    private var cardId: String = ""
    /**
     * Start date sent to the scheduler, built as year, zero-padded month and unpadded day joined
     * by dashes.
     */
    private var selectedDate: String = ""
    private val tag = "DailyAutoPaymentFragment"
    /**
     * Last shown date; month is zero-based as in Calendar, and all three stay 0 until
     * formatCurrentDate runs.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    override fun createViewModelFactory(): DailyAutoPaymentViewModelFactory {
        return DailyAutoPaymentFactoryProvider.createViewModelFactory()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("daily_auto_payment")
        // Must come first: binding the cards also sets today's date into the fields that
        // onStartDateClicked checks.
        loadArguments()
        setupListeners()
    }

    private fun setupListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.startDateClickable).setOnClickListener {
            onStartDateClicked(it)
        }

        // Clears the repeat count when its first typed character is a zero
        requireView().findViewById<EditText>(R.id.etAutoPaymentRepeatNumber).addTextChangedListener(
            object : TextWatcher {
                // Holds the text from just before each edit, so onTextChanged can tell whether the
                // field was empty.
                var previousText = ""

                override fun afterTextChanged(editable: Editable) {

                }

                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int, count: Int, after: Int
                ) {
                    previousText = charSequence.toString()
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Clears the field only when it was empty and the new text starts with "0":
                    // typing "0" into an empty field empties it again, while "10" stays, because
                    // previousText was "1" when the zero arrived.
                    if (previousText.isNullOrEmpty() && charSequence.toString().startsWith("0", true)) {
                        requireView().findViewById<EditText>(R.id.etAutoPaymentRepeatNumber)
                            .setText("")
                    }
                }
            })

        requireView().findViewById<Button>(R.id.btnNext).setOnClickListener {
            onNextClicked(it)
        }

        requireView().findViewById<TextInputEditText>(R.id.etAutoPaymentValue).addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(text: Editable) {
                    val amount = text.toString()
                    // Splitting on a literal dot; for "0" this gives ["0"], which the first branch
                    // clears, and any text with a dot such as "5.5" is cleared by the second
                    // branch.
                    val arr = amount.split(Regex("\\.")).toTypedArray()

                    // Clears the amount when it is a bare zero or contains a dot
                    if (amount.length <= 2 && arr.isNotEmpty() && StringUtils.isNumeric(arr[0]) && arr[0] == "0") {
                        requireView().findViewById<TextInputEditText>(R.id.etAutoPaymentValue)
                            .setText("")
                    } else if (amount.contains(".")) {
                        requireView().findViewById<TextInputEditText>(R.id.etAutoPaymentValue)
                            .setText("")
                    }

                    // The filter is installed again after every change, including the changes made
                    // by the setText calls above.
                    requireView().findViewById<TextInputEditText>(R.id.etAutoPaymentValue)
                        .setFilters(arrayOf<InputFilter>(DecimalDigitsFilter(100, 2)))
                }
            })
    }

    private fun onStartDateClicked(view: View) {
        // Opens the picker only after formatCurrentDate or onDateSet has set the fields, and seeds
        // it with the last shown date.
        if (day > 0 && month >= 0 && year > 0) {
            showDatePicker(requireView().findViewById<TextView>(R.id.start_date), year, month, day)
        }
    }

    private fun onNextClicked(view: View) {
        val amount = requireView().findViewById<TextInputEditText>(R.id.etAutoPaymentValue).text.toString()
        val repeat = requireView().findViewById<EditText>(R.id.etAutoPaymentRepeatNumber).text.toString()

        try {
            // The repeat count must be numeric, decimal and above zero; otherwise an error dialog
            // is shown and nothing is sent.
            if (StringUtils.isNumeric(repeat) && StringUtils.isDecimal(repeat) && repeat.toDouble() > 0) {

            } else {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    getString(R.string.popup_error_title),
                    requireContext().getString(R.string.auto_payment_invalid_recurrence_alert)
                )
                return
            }
        } catch (e: Exception) {
        }


        if (savedCards == null || savedCards.isNullOrEmpty()) {
            PopupDialogs.showSimpleMessageDialog(
                requireContext(),
                requireActivity(),
                getString(R.string.popup_error_title),
                requireContext().getString(R.string.auto_payment_no_saved_cards_alert)
            )
            return
        }

        // By this point savedCards is known to be non-empty, so validateAmount always runs here
        // and shows its own dialog when it fails.
        if (!savedCards.isNullOrEmpty() && validateAmount(amount) && StringUtils.isDecimal(repeat) && StringUtils.isNumeric(
                repeat
            ) && cardId.isNotEmpty()
        ) {
            // Sends amount, repeat count, the constant "1", card id and start date to the
            // registered scheduler listener; when no listener is registered, the error is only
            // logged.
            EventRegistry.getPaymentSchedulerClickListener()?.onResult(
                amount,
                repeat,
                "1",
                cardId,
                selectedDate
            )
                ?: Logger.logError(
                    "abc8734",
                    "Listener is empty",
                    tag,
                    "nextButton.setOnClickListener"
                )
        }
    }

    /**
     * Returns true only for a numeric, decimal amount above zero; otherwise it shows the
     * invalid-amount dialog itself, so callers need no message of their own.
     */
    private fun validateAmount(amount: String): Boolean {
        if (StringUtils.isNumeric(amount) && StringUtils.isDecimal(amount) && amount.toDouble() > 0) {
            return true
        }

        PopupDialogs.showSimpleMessageDialog(
            requireContext(),
            requireActivity(),
            getString(R.string.popup_error_title),
            getString(R.string.error_msg_invalid_amount)
        )
        return false
    }

    override fun getViewModelClass(): Class<DailyAutoPaymentViewModel> {
        return DailyAutoPaymentViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_auto_payment
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun setupObservers() {
    }

    companion object {
        /**
         * Stores the response under the same key that loadArguments reads back.
         */
        fun newInstance(savedCardsResponse: SavedCardsResponse?) = DailyAutoPaymentFragment().apply {
            val args = Bundle()
            args.putParcelable("AutoPaymentDailyData", savedCardsResponse)
            arguments = args
        }
    }

    private fun loadArguments() {
        // Both branches bind cards; without the argument the field is still null, so the
        // empty-state layout is shown.
        if (arguments != null && requireArguments().containsKey("AutoPaymentDailyData")) {
            savedCardsResponse = requireArguments().getParcelable("AutoPaymentDailyData")
            bindSavedCards(savedCardsResponse)
        } else {
            bindSavedCards(savedCardsResponse)
        }
    }

    /**
     * Kept as a field so that each picker dialog reports back to the same onDateSet.
     */
    private var dateSetListener = DatePickerDialog.OnDateSetListener {
            picker, selectedYear, selectedMonth, selectedDay ->
        onDateSet(picker, selectedYear, selectedMonth, selectedDay)
    }

    private fun onDateSet(
        picker: DatePicker,
        selectedYear: Int,
        selectedMonth: Int,
        selectedDay: Int
    ) {
        // A local Calendar that shadows the selectedDate field; the field is reached through
        // this.selectedDate below.
        val selectedDate: Calendar = Calendar.getInstance()
        selectedDate.set(selectedYear, selectedMonth, selectedDay)

        // Pads one-digit months only, so month index 2 becomes "03", while day 5 stays "5" in the
        // stored string.
        val monthString: String = if ((selectedMonth + 1).toString().length == 1) {
            "0" + (selectedMonth + 1)
        } else {
            (selectedMonth + 1).toString()
        }

        this.selectedDate = "$selectedYear-$monthString-$selectedDay"
        this.day = selectedDay
        this.month = selectedMonth
        this.year = selectedYear

        // English day abbreviations from Locale.US are what formatDayName matches against before
        // it swaps in the localized name.
        val sdf = SimpleDateFormat("EEE dd-MM-yy", Locale.US)
        val date: String = sdf.format(selectedDate.time)

        showDate(formatDayName(date))
    }

    /**
     * Besides returning today's display text, this resets year, month, day and selectedDate to
     * today, replacing any earlier pick.
     */
    private fun formatCurrentDate(): String {
        val calendar: Calendar = Calendar.getInstance()

        val sdf = SimpleDateFormat("EEE dd-MM-yy", Locale.US)
        val date: String = sdf.format(calendar.time)

        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        if ((month + 1).toString().length == 1) {
            selectedDate = "$year-0${month + 1}-$day"
        } else {
            selectedDate = "$year-${month + 1}-$day"
        }

        return formatDayName(date)
    }

    private fun bindSavedCards(savedCardsResponse: SavedCardsResponse?) {
        savedCards = savedCardsResponse?.data?.cardDetails

        // Casts the card list to ArrayList, the type that setupCards and the adapter take.
        setupCards(savedCardsResponse?.data?.cardDetails as ArrayList<SavedCardsItem>?)
    }

    private fun setupCards(cards: ArrayList<SavedCardsItem>?) {
        // Runs on every bind, so binding again puts the start date back to today.
        val date: String = formatCurrentDate()
        showDate(date)

        if (cards != null && cards.size > 0) {
            requireView().findViewById<View>(R.id.noSavedCardsLayout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvAutoPaymentCards).visibility = View.VISIBLE
            setupRecyclerView(cards)
        } else {
            requireView().findViewById<View>(R.id.noSavedCardsLayout).visibility = View.VISIBLE
            // Uses INVISIBLE rather than GONE, so the list keeps its place in the layout.
            requireView().findViewById<RecyclerView>(R.id.rvAutoPaymentCards).visibility = View.INVISIBLE
        }
    }

    private fun setupRecyclerView(cards: ArrayList<SavedCardsItem>) {
        // The listener gets the same list the adapter shows, so the index it receives points into
        // matching cards.
        val cardsAdapter = CardsAdapter(cards, requireContext(), CardSelectionListener(cards, this))

        // Preselects the first card, so Next can proceed without a tap on the list.
        if (cards.isNotEmpty() && cards[0] != null) {
            val card = cards[0]
            cardId = card?.id.toString()
        }

        requireView().findViewById<RecyclerView>(R.id.rvAutoPaymentCards).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvAutoPaymentCards).adapter = cardsAdapter
    }

    /**
     * Turns "EEE dd-MM-yy" text into a localized day name followed by the date part; an unknown
     * first word is kept as it is, so "Mon" plus its date becomes the add_auto_payment_day_mon
     * string, a space and that date.
     */
    private fun formatDayName(text: String): String {
        var format = ""
        val arr: List<String> = text.split(" ")
        var zero = ""

        if (arr.isNotEmpty()) {
            zero = arr[0]
            if (zero.isNotEmpty()) {
                format = when (zero) {
                    "Mon" -> {
                        requireContext().getString(R.string.add_auto_payment_day_mon)
                    }
                    "Tue" -> {
                        requireContext().getString(R.string.add_auto_payment_day_tue)
                    }
                    "Wed" -> {
                        requireContext().getString(R.string.add_auto_payment_day_wed)
                    }
                    "Thu" -> {
                        requireContext().getString(R.string.add_auto_payment_day_thu)
                    }
                    "Fri" -> {
                        requireContext().getString(R.string.add_auto_payment_day_fri)
                    }
                    "Sat" -> {
                        requireContext().getString(R.string.add_auto_payment_day_sat)
                    }
                    "Sun" -> {
                        requireContext().getString(R.string.add_auto_payment_day_sun)
                    }
                    else -> {
                        zero
                    }
                }
            }

            // Appends the second space-separated word, which is the dd-MM-yy part in the texts
            // this fragment builds.
            format += " ${arr[1]}"
        }

        return format
    }

    private fun showDate(dateText: String) {
        // Skips the update when the fragment is detached or the activity is closing.
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        requireView().findViewById<TextView>(R.id.start_date).setTextColor(
            ContextColorCompat.getColor(
                requireContext(),
                R.color.brown_grey
            )
        )

        requireView().findViewById<TextView>(R.id.start_date).setText(dateText)
    }

    fun showDatePicker(textViewNormal: TextView, year: Int, month: Int, day: Int) {
        try {
            if (activity == null || requireActivity().isFinishing) {
                return
            }

            val now: Calendar = Calendar.getInstance()

            // The text view and dateSetListener are both passed to DateSetTextListener.
            val dialog = DatePickerDialog(
                requireContext(), DateSetTextListener(textViewNormal, dateSetListener), year, month, day
            )

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                dialog.setTitle("")
            }

            // The earliest selectable day is the current moment, so no past day can be chosen.
            dialog.datePicker.minDate = now.timeInMillis
            dialog.show()
        } catch (parser: ParseException) {
        }
    }

    override fun releaseResources() {

    }

    /**
     * Receives card taps from the adapter through ErrorCodeCallback and records the tapped card's
     * id on the fragment.
     */
    class CardSelectionListener(
        private val cards: ArrayList<SavedCardsItem>,
        private val fragment: DailyAutoPaymentFragment,
    ) : ErrorCodeCallback {
        override fun onErrorCode(errorCode: Int, searchKey: String) {
            // The errorCode argument is used as the position in cards, and searchKey is ignored.
            if (cards.isNotEmpty() && cards[errorCode] != null) {
                val card = cards[errorCode]
                fragment.cardId = card?.id.toString()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }
}

/*
 * Runs the balance top-up screen, which supports two ways to pay: a scratch card number, or a
 * plastic card payment that is either a saved card or a new card. Button, key and text listeners
 * check the typed number and the inputs, then call the view model. The view model's results come
 * back through the LiveData observers set up in observeViewModel, and those observers show popups
 * or open PlasticCardActivity. Several observers and listeners share state: the payment key of the
 * selected saved card, whether saved cards exist, the save-card flag and the index of a pending
 * card delete. Saved cards are fetched again on every resume, and each fetch builds a new list
 * adapter.
 */
package com.talnotia.ui.activities.topup

import app.adapters2.SavedCardsAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ErrorCodeCallback
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.DeleteSavedCardRequest
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.Surveys
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.topup.TopupResponse
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsItem
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import app.databinding.TopUpFormBinding
import app.dialog.PopupDialogs
import app.topup.TopupModule
import app.topup.TopupViewModelFactory
import app.util.ActionCallback
import app.util.ApiCache
import app.util.DecimalDigitsFilter
import app.util.InternetConnectivityChecker
import app.util.KeyboardTool
import app.util.Logger
import app.util.LogoutUtil
import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import app.util.SuccessMessage
import app.util.TextStyles
import app.util.TimeCallback
import app.data.SecurePreferences
import app.session.AppSession
import app.survey.SurveyDialog
import validation.PhoneNumberValidator
import strings.StringUtils
import app.common.ViewIds

/**
 * Hosts the top-up form, and the base class supplies the layout id, view model class and factory
 * below. The view model is used once init has run, and init calls observeViewModel first so that
 * no result arrives without a handler.
 */
class TopupActivity : BaseActivity<TopUpFormBinding, TopupViewModelFactory, TopupViewModel>() {

    /**
     * True only when the last saved-cards response had at least one real card. It is set before
     * the add-new row is appended, so an empty server list leaves it false even though the list
     * then shows that one row.
     */
    private var hasSavedCards: Boolean = false
    /**
     * When true, setCardSectionVisibility toggles only the options label and leaves the card
     * list's visibility as it is.
     */
    private var cardListMode: Boolean = false
    /**
     * Read through isFormatting. The scratch card watcher skips reformatting whenever this is
     * true.
     */
    private var formatting: Boolean = false
    /**
     * Mirrors the save-card checkbox and starts checked. Its string form is sent with new-card
     * payments that begin from the saved cards list.
     */
    private var saveCardChecked = true
    /**
     * Adapter position of the card whose delete request is in flight, or -1 when no delete is
     * pending. The delete-result and error observers both reset it to -1.
     */
    private var selectedCardIndex = -1

    /**
     * Payment key of the selected saved card.
     */
    var paymentKey = ""
    private var savedSearchKey: String = ""

    private val logTag = TopupActivity::class.simpleName

    override fun getLayoutId(): Int = R.layout.layout_topup_activity
    override fun getViewModelClass(): Class<TopupViewModel> = TopupViewModel::class.java
    override fun getViewModelFactory(): TopupViewModelFactory = TopupModule.createFactory()



    /**
     * Initializes the activity. Sets up listeners and configures views.
     */
    override fun init() {
        // Records the visit under this fixed screen key each time init runs.
        ScreenVisitTracker.trackScreenVisit("services_balance_topup")

        // Observers are registered before any view setup, so results from calls made later in init
        // or in onResume always reach a handler.
        observeViewModel()

        // Applies the prefix formatting to the number field before prefillMsisdn writes the
        // session's number into it.
        PhonePrefixFormatter.applyPhonePrefix(findViewById<TextInputEditText>(ViewIds.msisdnET))

        //setup general props
        applyInputStyles()
        setupToolbar()

        // Fills in the user's own number, and every submit path then strips the "+994 " prefix
        // from that text before validating it.
        prefillMsisdn()
        setupListeners()
    }


    /**
     * Called when the activity resumes. Refreshes saved cards list.
     */
    override fun onResume() {
        super.onResume()
        // Refetches on each resume, including the return from PlasticCardActivity, so a newly
        // saved card shows up. The result goes through savedCardsResult to handleSavedCards, which
        // replaces the list adapter.
        viewModel.fetchSavedCards()
    }

    /**
     * Formats a raw scratch card number string as XXXX-XXXXX-XXXXX.
     *
     * The receiver is the raw input string.
     * @return The formatted card number string
     */
    private fun String.formatScratchCardNumber(): String {
        // Strips existing dashes and rebuilds the text as up to four digits, then the next five,
        // then the rest. For example, "1234567890123" becomes "1234-56789-0123" and "123456"
        // becomes "1234-56". Empty input is returned unchanged.
        val input = replace("-", "")
        var segment1 = input
        var segment2 = ""
        var segment3 = ""

        if (StringUtils.isNotEmpty(input)) {
            if (input.length >= 4) {
                segment1 = input.substring(0, 4)
            } else {
                segment1 = input
            }

            // The second group ends at index 9 when the text is long enough. Shorter text keeps
            // whatever lies past index 4, and text of four characters or fewer has no second
            // group.
            if (input.length >= 9) {
                segment2 = input.substring(4, 9)
            } else if (input.length >= 5) {
                segment2 = input.substring(4, input.length)
            } else {
                segment2 = ""
            }

            // Everything after index 9 goes into the last group without a length cap, so extra
            // digits stay in that group.
            if (input.length > 9) {
                segment3 = input.substring(9, input.length)
            } else {
                segment3 = ""
            }

            if (!segment1.equals("", ignoreCase = true)) {
                segment1 = segment1
            }

            if (!segment2.equals("", ignoreCase = true)) {
                segment1 += "-$segment2"
            }

            if (!segment3.equals("", ignoreCase = true)) {
                segment1 += "-$segment3"
            }
        }
        return segment1
    }

    /**
     * Returns the localized top-up confirmation message with placeholder.
     *
     * @return Localized message string
     */
    private fun getTopUpConfirmationText(): String {
        // Any language other than en or az gets the Russian text. The caller replaces the XXXXXXX
        // placeholder with the typed number.
        return when (ProjectApplication.localeManager.language) {
            "en" -> "Are you sure you want to top up XXXXXXX?"
            "az" -> "XXXXXXX balansını artırmaq istədiyindən əminsən?"
            else -> "Ты уверен, что хочешь пополнить баланс XXXXXXX?"
        }
    }

    /**
     * Displays a survey dialog if applicable, then shows a popup with top-up result message.
     *
     * @param context       The context in which the dialog is to be shown
     * @param title        The title for the final popup
     * @param message      The message to display in the popup
     */
    private fun showSurveyThenPopup(context: Context, title: String, message: String) {
        // Counts visits to this result popup: the stored count plus this one. For example, a
        // stored 2 gives 3 here.
        var surveyCounter = SecurePreferences(context).getInt("key.top.up.page") + 1
        var surveyDialog: SurveyDialog? = null
        val inAppSurvey: InAppSurvey? = AppSession.inAppSurvey
        if (inAppSurvey?.data != null) {
            val surveys: Surveys? = inAppSurvey.data.findSurvey("topup")
            if (surveys != null) {
                if (surveys.surveyLimit > surveys.surveyCount) {
                    // A survey is offered only if one exists for "topup", its surveyLimit is above
                    // surveyCount and visitLimit is non-negative. The visit count must also have
                    // reached visitLimit. For example, with visitLimit 3 and a stored count of 2,
                    // the count of 3 qualifies.
                    if (surveys.visitLimit <= surveyCounter && surveys.visitLimit > -1) {
                        // The upload callback sends the answers through the view model and then
                        // closes the dialog. The dialog variable is assigned before any upload can
                        // fire, so the callback can reach it.
                        surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                            override fun onSurveyUploaded(
                                uploadSurvey: UploadSurvey,
                                onTransactionComplete: String,
                                completionCallback: SurveyCompletionCallback?
                            ) {
                                viewModel.uploadSurvey(context, uploadSurvey, onTransactionComplete)
                                if (surveyDialog?.isShowing == true) {
                                    surveyDialog?.dismiss()
                                }
                            }
                        })
                        if (surveys.questions != null) {
                            // Showing the survey resets the visit count, so the user must make
                            // visitLimit more visits before the next survey. Every other branch
                            // stores the incremented count instead.
                            surveyCounter = 0
                            surveyDialog?.showWithMessage(surveys, title, message)
                        } else {
                            PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                        }
                    } else {
                        PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
            }
        } else {
            // With no survey data at all, the caller's title is replaced by the generic note
            // title. The message is still shown.
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_note_title),
                message
            )
        }

        // Runs on every branch and persists either the reset count or the incremented one for the
        // next call.
        SecurePreferences(this).putInt("key.top.up.page", surveyCounter)
    }

    /**
     * Sets saved cards into the adapter for selection and display.
     *
     * @param savedCards List of saved cards
     */
    private fun setSavedCards(savedCards: ArrayList<SavedCardsItem>?) {
        // Null and empty lists both leave the flag false. A null list also skips redrawing, but
        // handleSavedCards always passes a non-null list.
        hasSavedCards = !savedCards.isNullOrEmpty() && savedCards.size > 0
        if (savedCards != null) {
        showSavedCards(savedCards)
        }
    }

    /**
     * Configures UI listeners for buttons, input fields, etc.
     */
    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        // This pay button handles plastic card payments. It validates the number and then the
        // amount, then either pays with the selected saved card or starts a new-card payment.
        findViewById<Button>(ViewIds.payButton).setOnClickListener {
            val phoneNumber = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString()
            val amount = findViewById<TextInputEditText>(ViewIds.amountEditText).text.toString()

            // Only the exact "+994 " prefix left by the prefill is removed. The empty check then
            // catches a field that held nothing but the prefix.
            var msisdn = phoneNumber.replace("+994 ", "")
            if (!StringUtils.isNotEmpty(msisdn)) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    resources.getString(R.string.enter_mobile_number)
                )
            } else if (!PhoneNumberValidator.isValidPhoneNumber(msisdn)) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    resources.getString(R.string.invalid_number)
                )
            } else {
                if (StringUtils.isNotEmpty(amount) && StringUtils.isNumeric(amount)) {
                    // The saved-card path needs both a card on file and a non-empty paymentKey.
                    // Otherwise the user has to choose a card type and pay with a new card.
                    if (hasSavedCards && StringUtils.isNotEmpty(paymentKey)) {
                        var topUpConfirmationText = ""

                        // Azerbaijani puts the number before the amount, while other languages use
                        // the order amount, then "to", then the number.
                        topUpConfirmationText = if (ProjectApplication.localeManager.language.equals("az", ignoreCase = true)) {
                            getString(R.string.payment_loading) + msisdn + " nömrəsinə " + amount + getString(
                                R.string.azn_to
                            )
                        } else {
                            getString(R.string.payment_loading) + amount + getString(R.string.azn_to) + msisdn + "."
                        }

                        PopupDialogs.showConfirmationDialog(
                            applicationContext,
                            this,
                            "",
                            topUpConfirmationText,
                            object : ActionCallback {
                                // The saved card's key, the typed amount and the stripped number
                                // are captured when the user confirms. The result arrives through
                                // makePaymentResult.
                                override fun onAction() {
                                    val makePaymentRequest =
                                        MakePaymentRequest(paymentKey, amount, msisdn)
                                    viewModel.makePayment(makePaymentRequest)
                                }
                            })
                    } else {
                        val predefinedData = AppSession.predefinedData
                        if (predefinedData != null) {
                            // Nothing happens on this path if the predefined data holds no card
                            // types. No message is shown in that case.
                            if ((predefinedData.topup?.plasticCard?.cardTypes != null) && ((predefinedData.topup?.plasticCard?.cardTypes?.size
                                    ?: 0) > 0)
                            ) {
                                val cardTypes = predefinedData.topup?.plasticCard?.cardTypes

                                val dialogTitle = getString(R.string.select_card)

                                PopupDialogs.showCardTypeSelectionDialog(
                                    this,
                                    this,
                                    dialogTitle,
                                    cardTypes,
                                    object : TimeCallback {
                                        override fun onTime(time: Long) {
                                            // The new-card request gets the dialog callback's
                                            // value as a string, the typed amount, the literal
                                            // "false" and the number. Its result is handled by
                                            // handleInitiatePayment.
                                            viewModel.initiatePayment(
                                                InitiatePaymentRequest(
                                                    time.toString(),
                                                    amount,
                                                    "false",
                                                    msisdn
                                                )
                                            )
                                        }
                                    })
                            }
                        }
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        "",
                        getString(R.string.error_msg_invalid_amount)
                    )
                }
            }
        }

        // Any checked option other than the scratch card counts as the plastic card mode. Each
        // branch acts only when the button is actually checked.
        findViewById<RadioGroup>(ViewIds.topupRadioGroup).setOnCheckedChangeListener { group, checkedId ->
            val isChecked = group.findViewById<RadioButton>(checkedId).isChecked

            when (checkedId) {
                R.id.radioScratchCard -> {
                    if (isChecked) {
                        // Scratch card mode shows the submit button and the card number field, and
                        // hides the card section and the info icon. The other branch does the
                        // exact reverse.
                        findViewById<Button>(ViewIds.submitButton).visibility = View.VISIBLE
                        findViewById<TextInputLayout>(ViewIds.scratchCardNumberLayout).visibility = View.VISIBLE
                        setCardSectionVisibility(View.GONE)
                        findViewById<ImageView>(ViewIds.scratchInfoImage).visibility = View.GONE
                    }
                }
                else -> {
                    if (isChecked) {
                        findViewById<Button>(ViewIds.submitButton).visibility = View.GONE
                        findViewById<TextInputLayout>(ViewIds.scratchCardNumberLayout).visibility = View.GONE
                        setCardSectionVisibility(View.VISIBLE)
                        findViewById<ImageView>(ViewIds.scratchInfoImage).visibility = View.VISIBLE
                    }
                }
            }
        }

        findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            validateAndConfirm()
        }

        // Enter on key down submits only while the submit button is clickable. Returning false
        // lets the field's default key handling run too.
        findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).setOnKeyListener { view, key, event ->
            if (event.action == KeyEvent.ACTION_DOWN && key == KeyEvent.KEYCODE_ENTER) {
                if (findViewById<Button>(ViewIds.submitButton).isClickable) {
                    validateAndConfirm()
                }
            }
            return@setOnKeyListener false
        }

        // The keyboard's Done action follows the same rule as the Enter key.
        findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (findViewById<Button>(ViewIds.submitButton).isClickable) {
                    validateAndConfirm()
                }
            }
            return@setOnEditorActionListener false
        }

        findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).addTextChangedListener(object : TextWatcher {

            // setText inside afterTextChanged fires this watcher again. The flag makes that nested
            // call return at once, so the text is formatted once per edit instead of recursing.
            private var isUpdating: Boolean = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Also stays idle while the activity reports that formatting is under way.
                if (isUpdating || isFormatting()) {
                    return
                }

                isUpdating = true
                val processedValue = editable.toString().formatScratchCardNumber()

                findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).setText(processedValue)
                // The caret is moved to the end because replacing the whole text would otherwise
                // leave it out of place after the dashes are inserted.
                findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).setSelection(findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).text!!.length)

                isUpdating = false
            }
        })

        // The checkbox is hidden once a saved-cards list is shown, so the flag keeps its last
        // value from then on.
        findViewById<CheckBox>(ViewIds.saveCardCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            saveCardChecked = isChecked
        }

        findViewById<TextInputEditText>(ViewIds.amountEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Clears the field when the amount is a leading zero, such as "0" or "0." (length 2,
            // first part "0"), or when it begins with a dot, such as ".5". A value like "0.5" is
            // kept because it is three characters long.
            override fun afterTextChanged(text: Editable) {
                val input = text.toString()
                val split = input.split("\\.".toRegex()).toTypedArray()

                if (input.length <= 2 && split.isNotEmpty() && StringUtils.isNotEmpty(split[0]) && split[0] == "0") {
                    // Clearing fires this watcher again with empty text. That input matches
                    // neither branch, so the recursion stops after one pass.
                    findViewById<TextInputEditText>(ViewIds.amountEditText).setText("")
                } else if (input.startsWith(".")) {
                    findViewById<TextInputEditText>(ViewIds.amountEditText).setText("")

                }

                // A new decimal filter array is assigned after every change, replacing any filters
                // the field had before.
                findViewById<TextInputEditText>(ViewIds.amountEditText).filters = arrayOf<InputFilter>(DecimalDigitsFilter(100, 2))
            }
        })
    }

    /**
     * Updates UI visibility for card section.
     *
     * @param visibility One of View.VISIBLE or View.GONE
     */
    private fun setCardSectionVisibility(visibility: Int) {
        // The pay button and amount field always follow the given visibility. The card list is
        // toggled only when cardListMode is off.
        if (cardListMode) {
            findViewById<TextView>(ViewIds.selectOptionsLabel).visibility = visibility
        } else {
            findViewById<RecyclerView>(ViewIds.cardSelectionList).visibility = visibility
            findViewById<TextView>(ViewIds.selectOptionsLabel).visibility = visibility
        }
        findViewById<Button>(ViewIds.payButton).visibility = visibility
        findViewById<TextInputLayout>(ViewIds.amountLayout).visibility = visibility
    }

    /**
     * Handles payment initiation response. Launches PlasticCardActivity if successful.
     *
     * @param response The API response from initiating a payment
     */
    private fun handleInitiatePayment(response: InitiatePaymentResponse?) {
        // The server description is used only when the activity is still alive and a response with
        // a non-empty description came back. Otherwise the error popups below show an empty
        // message.
        val resultDesc = if (!isFinishing && response != null && StringUtils.isNotEmpty(response.resultDesc)) {
            response.resultDesc
        } else {
            ""
        }

        if (!isFinishing && response != null) {
            if (response.data != null) {
                if (StringUtils.isNotEmpty(response.data.paymentKey)) {
                    // A non-empty payment key opens the card entry screen with that key. A missing
                    // key, missing data or a null response all lead to the same error popup.
                    PlasticCardActivity.start(this, response.data.paymentKey)
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        this, this,
                        getString(R.string.popup_error_title),
                        resultDesc
                    )
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    this, this,
                    getString(R.string.popup_error_title),
                    resultDesc
                )
            }
        } else {
            PopupDialogs.showSimpleMessageDialog(
                this, this,
                getString(R.string.popup_error_title),
                resultDesc
            )
        }
    }

    /**
     * Handles the result of saved cards API call.
     *
     * @param response Saved cards API response
     */
    private fun handleSavedCards(response: SavedCardsResponse?) {
        // A missing or empty card list becomes an empty list, so the UI still rebuilds with only
        // the add-new row.
        if(response?.data?.cardDetails != null && response.data!!.cardDetails!!.isNotEmpty()){
            setSavedCards(response.data!!.cardDetails as ArrayList<SavedCardsItem>)
        }else{
            setSavedCards(ArrayList())
        }

    }

    /**
     * Submits top-up using scratch card input after validating entries.
     */
    private fun submitScratchCardTopUp() {
        // Without session customer data the subscriber type cannot be read, so the request is
        // never built.
        val customerData: CustomerData? = AppSession.customerData
        if (customerData == null) {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.error_message_no_customer_data)
            )
            return
        }

        // A missing subscriber type is sent as an empty string.
        val subscriberType =
            if (StringUtils.isNotEmpty(customerData.subscriberType)) customerData.subscriberType!! else ""

        val msisdn = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString()
            .replace("+994 ", "")

        if (!PhoneNumberValidator.isValidPhoneNumber(msisdn)) {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.error_msg_invalid_number)
            )
            return
        }

        if (!StringUtils.isNotEmpty(msisdn)) {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.enter_mobile_number)
            )
            return
        }

        val scratchCardNumber = findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).text.toString()

        // The length is measured on the formatted text including dashes. The formatter gives 15
        // characters only with two dashes, which means 13 digits such as "1234-56789-0123".
        if (!StringUtils.isNotEmpty(scratchCardNumber) || scratchCardNumber.length != 15) {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.topup_invalid_scratch_card)
            )
            return
        }

        // Dashes are stripped, so only the digits reach the view model. The result comes back
        // through topupResult.
        viewModel.topup(scratchCardNumber.replace("-", ""), msisdn, subscriberType)
    }

    /**
     * Processes the top-up response. Shows success or error popup accordingly.
     *
     * @param response Top-up API response
     */
    private fun handleTopupResponse(response: TopupResponse?) {
        if (response != null) {
            if (response.data != null) {

                // A server description goes through the survey flow with the note title. Without
                // one, a generic success message is shown and no survey is offered.
                if (response.resultDesc != null && StringUtils.isNotEmpty(response.resultDesc)) {
                    this@TopupActivity.showSurveyThenPopup(
                        this,
                        resources.getString(R.string.popup_note_title),
                        response.resultDesc
                    )
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        "",
                        SuccessMessage.successMessage()
                    )
                }
                // This runs after any response that carries data, so the home screen's
                // subscription state and cache are rebuilt after a top-up.
                AppSession.subscriptionLoaded = false
                ApiCache.clearHomePage()
            } else {
                // A response without data and a null response both show the same server-error
                // popup.
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )
            }
        } else {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        }
    }

    /**
     * Validates phone number input before showing confirmation dialog.
     */
    private fun validateAndConfirm() {
        // Shared by the submit button, Enter and Done. It checks emptiness and then validity, and
        // only then opens the confirmation dialog.
        KeyboardTool.hideKeyboard(this)
        val msisdn = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString().replace("+994 ", "")
        when {
            !StringUtils.isNotEmpty(msisdn) -> {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    resources.getString(R.string.enter_mobile_number)
                )
            }

            !PhoneNumberValidator.isValidPhoneNumber(msisdn) -> {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    resources.getString(R.string.invalid_number)
                )
            }

            else -> {
                showConfirmationDialog()
            }
        }
    }

    /**
     * Displays saved cards in a RecyclerView.
     *
     * @param savedCards List of saved cards
     */
    private fun showSavedCards(savedCards: ArrayList<SavedCardsItem>) {
        // An extra row with empty values and the label "Add New Card" is appended after the real
        // cards, so the list always has at least one entry.
        savedCards.add(SavedCardsItem("", "", "Add New Card", ""))
        val savedCardsAdapter = SavedCardsAdapter(savedCards, this, object : ErrorCodeCallback {
            // Works out what the adapter reported. A non-empty key selects that saved card, an
            // empty key with a real position starts a new-card payment, and anything else clears
            // the selection.
            override fun onErrorCode(position: Int, searchKey: String) {
                if (StringUtils.isNotEmpty(searchKey)) {
                    paymentKey = searchKey
                } else if (position != -1) {
                    // The amount is read here but the request below sends an empty amount. The
                    // user's number is validated before the card type dialog opens.
                    val amount = findViewById<TextInputEditText>(ViewIds.amountEditText).text.toString()
                    var msisdn = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString()

                    val predefinedData = AppSession.predefinedData
                    msisdn = msisdn.replace("+994 ", "")
                    var isValid = true
                    if (!StringUtils.isNotEmpty(msisdn)) {
                        isValid = false
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this@TopupActivity,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.enter_mobile_number)
                        )
                    }

                    if (isValid && !PhoneNumberValidator.isValidPhoneNumber(msisdn)) {
                        isValid = false
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this@TopupActivity,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.invalid_number)
                        )
                    }

                    // Runs only after both number checks pass and the predefined data lists at
                    // least one card type. Otherwise nothing more happens.
                    if (isValid) if (predefinedData != null) {
                        if ((predefinedData.topup?.plasticCard?.cardTypes != null) && ((predefinedData.topup?.plasticCard?.cardTypes?.size
                                ?: 0) > 0)
                        ) {
                            val cardTypes =
                                predefinedData.topup?.plasticCard?.cardTypes

                            val dialogTitle = getString(R.string.select_card)

                            if (cardTypes != null) {
                                if (cardTypes.isNotEmpty()) {
                                    PopupDialogs.showCardTypeSelectionDialog(
                                        this@TopupActivity,
                                        this@TopupActivity,
                                        dialogTitle,
                                        cardTypes,
                                        object : TimeCallback {
                                            override fun onTime(time: Long) {
                                                // The request gets the dialog value, an empty
                                                // amount, the save-card checkbox state and the
                                                // number, and its result goes through
                                                // handleInitiatePayment.
                                                viewModel.initiatePayment(
                                                    InitiatePaymentRequest(
                                                        time.toString(),
                                                        "",
                                                        saveCardChecked.toString(),
                                                        msisdn
                                                    )
                                                )
                                            }
                                        })
                                }
                            }
                        }
                    }
                } else {
                    // With no payment key the pay button falls back to the new-card flow.
                    paymentKey = ""
                }
            }
        })

        savedCardsAdapter.setItemSelectListener { item: SavedCardsItem, position: Int ->
            // Only one delete is pending at a time.
            if (selectedCardIndex != -1) return@setItemSelectListener
            selectedCardIndex = position

            val deleteRequest = DeleteSavedCardRequest(item.id)
            viewModel.deleteSavedCard(deleteRequest)
        }

        // The first row is preselected as the payment key. When there are no real cards that row
        // is the added one, and its value is used.
        if (savedCards.isNotEmpty() && savedCards[0] != null) {
            paymentKey = savedCards[0].paymentKey.toString()
        }

        findViewById<RecyclerView>(ViewIds.cardSelectionList).run{
            // A new layout manager and adapter replace the old ones on every fetch, so any earlier
            // selection in the list is dropped.
            layoutManager = LinearLayoutManager(this@TopupActivity)
            adapter = savedCardsAdapter
        }
        // The save-card checkbox is hidden whenever a list is shown, which includes the case where
        // the list holds only the add-new row.
        findViewById<CheckBox>(ViewIds.saveCardCheckBox).visibility = View.GONE
        findViewById<RecyclerView>(ViewIds.cardSelectionList).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.selectOptionsLabel).text = getString(R.string.top_up_lbl_select_card)
    }

    /**
     * Initializes toolbar UI elements.
     */
    private fun setupToolbar() {

        findViewById<ImageView>(ViewIds.bubbleStripImage).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))

        findViewById<ImageView>(ViewIds.decorLeftImage).visibility = View.GONE
        findViewById<ImageView>(ViewIds.decorRightImage).visibility = View.GONE

        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.titleText).text = resources.getString(R.string.topup_screen_title)
        findViewById<ImageView>(ViewIds.logoImage).visibility = View.GONE
    }

    /**
     * Applies styles to input fields.
     */
    private fun applyInputStyles() {
        findViewById<TextInputLayout>(ViewIds.msisdnLayout).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.msisdnET).typeface = TextStyles.selectedTypeface

        findViewById<TextInputLayout>(ViewIds.scratchCardNumberLayout).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.scratchCardNumberEditText).typeface = TextStyles.selectedTypeface

        findViewById<TextInputLayout>(ViewIds.amountLayout).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.amountEditText).typeface = TextStyles.selectedTypeface
    }

    /**
     * Shows a confirmation dialog before submitting top-up.
     */
    private fun showConfirmationDialog() {
        // Nothing is shown if the activity is already finishing.
        if (isFinishing) return
        val alertDialog = AlertDialog.Builder(this)
        val inflater =
            applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.azer_topup_confirmation_popup, null)
        alertDialog.setView(dialogView)
        val dialog = alertDialog.create()
        // A transparent window background lets the inflated layout's own background define how the
        // popup looks.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        val msisdn = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString().replace("+994 ", "")

        // The placeholder is replaced with the number after the "+994 " prefix is stripped.
        dialogView.findViewById<TextView>(R.id.popupTitle).text = getTopUpConfirmationText().replace("XXXXXXX", msisdn)

        val yesButton = dialogView.findViewById<Button>(R.id.yesButton)
        val noButton = dialogView.findViewById<Button>(R.id.noButton)

        yesButton.text = getString(R.string.popup_text_update_ok)
        // The No label is set only for en, az and ru. Any other language keeps the layout's
        // default text.
        if (ProjectApplication.localeManager.language == "en") {
            noButton.text = "No"
        }

        if (ProjectApplication.localeManager.language == "az") {
            noButton.text = "Xeyr"
        }

        if (ProjectApplication.localeManager.language == "ru") {
            noButton.text = "Нет"
        }

        // Yes closes the dialog and then runs submitScratchCardTopUp. That method checks customer
        // data, the number and the card length again before sending.
        yesButton.setOnClickListener { view ->
            dialog.dismiss()
            this@TopupActivity.submitScratchCardTopUp()
        }

        noButton.setOnClickListener { view -> dialog.dismiss() }
    }

    companion object {
        /**
         * Launches the TopupActivity with proper task flags.
         *
         * @param context Context from where the launch is triggered
         */
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
            // activity.
            val intent = Intent(context, TopupActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Subscribes to ViewModel LiveData objects to observe API responses.
     */
    private fun observeViewModel() {

        // Every top-up result, null included, goes to handleTopupResponse, which shows an error
        // popup for null.
        viewModel.topupResult.observe(this) { response ->
            handleTopupResponse(response)
        }

        // A null saved-cards result is skipped, so the current list stays as it is.
        viewModel.savedCardsResult.observe(this) { response ->
            response?.let {
                handleSavedCards(it)
            }
        }

        viewModel.apiError.observe(this) { errorResponse ->
            handleApiError(errorResponse)
        }

        // A null payment result still goes through the survey and popup flow, with an empty
        // message.
        viewModel.makePaymentResult.observe(this, Observer { response ->
            Logger.logKeyValue(
                "makePaymentLiveData = " + response?.resultDesc,
                "onChanged: makePaymentLiveData success "
            )
            // Before the popup appears, the survey counter is updated in the same way as for
            // scratch card results.
            this@TopupActivity.showSurveyThenPopup(
                this,
                resources.getString(R.string.popup_note_title),
                response?.resultDesc ?: ""
            )

            // Like the scratch-card result, this path resets subscriptionLoaded and clears the
            // home page cache.
            AppSession.subscriptionLoaded = false
            ApiCache.clearHomePage()
        })

        // Every initiate result, null included, goes to handleInitiatePayment, which shows an
        // error for anything without a payment key.
        viewModel.initiatePaymentResult.observe(this, Observer { response ->
            Logger.logKeyValue(
                "initiatePaymentLiveData",
                "onChanged: initiatePaymentLiveData success "

            )

            this@TopupActivity.handleInitiatePayment(response)
        })

        // This observer treats any error message as a failed delete. It frees the pending slot and
        // redraws the list.
        viewModel.errorMessage.observe(this, Observer { message ->

            Logger.logError(
                "TalreVanActivity",
                "error:::",
                "TalreVanActivity",
                "error on delete item "
            )
            selectedCardIndex = -1
            this@TopupActivity.refreshCardList(message)

        })

        // The row is removed only when the activity is alive, a delete is pending, the list has an
        // adapter and a response came back. Otherwise the list is redrawn unchanged.
        viewModel.deleteItemResult.observe(this, Observer { response ->

            if (!isFinishing && selectedCardIndex != -1 && findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.cardSelectionList)?.adapter != null && response != null) {
                Logger.logError(
                    "TalreVanActivity",
                    "error:::",
                    "TalreVanActivity",
                    "1st condittion matched on delete item "
                )
                (findViewById<RecyclerView>(ViewIds.cardSelectionList)?.adapter as SavedCardsAdapter).removeItem(selectedCardIndex)
                // Freeing the slot lets the next row tap start a new delete.
                selectedCardIndex = -1
            } else {
                Logger.logError(
                    "TalreVanActivity",
                    "error:::",
                    "TalreVanActivity",
                    "else on delete item "
                )
                // The slot is cleared on this path as well, so a failed or stale result never
                // blocks later deletes.
                selectedCardIndex = -1
                (findViewById<RecyclerView>(ViewIds.cardSelectionList)?.adapter as SavedCardsAdapter).notifyDataSetChanged()

            }
        })

    }

    /**
     * Handles API errors based on response code or network issues.
     */
    private fun handleApiError(response: AzerAPIErrorHelperResponse?) {
        // No network is checked first and takes priority over any error code the response holds.
        if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_note_title),
                resources.getString(R.string.message_no_internet)
            )
        } else if (response!!.errorCode == 789) {
            // Code 789 shows the server's own error detail, and code 777 logs the user out. Every
            // other code, including 456 and 123, shows the same generic server error.
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_error_title),
                response.errorDetail.toString()
            )
        } else if (response.errorCode == 777) {
            LogoutUtil.logout(
                this,
                this,
                false,
                logTag ?: "TopUp",
                "initSupplementaryOffersCardAdapterEventsa34324"
            )
        } else if (response.errorCode == 456) {
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        } else if (response.errorCode == 123) {
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        } else {
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        }
    }

    /**
     * Pre-fills the MSISDN field with customer’s phone number.
     */
    private fun prefillMsisdn() {
        // Uses the session's formatted number, so the field starts with the "+994 " prefix that
        // the submit paths strip.
        findViewById<TextInputEditText>(ViewIds.msisdnET).setText(AppSession.formattedMsisdn)
    }

    /**
     * Returns whether input formatting is currently being executed.
     */
    fun isFormatting(): Boolean {
        // Read by the scratch card watcher, which does nothing while this returns true.
        return formatting
    }

    /**
     * Refreshes the card list.
     */
    private fun refreshCardList(errorMessage: String?) {
        this@TopupActivity.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.cardSelectionList)?.apply {

            // Redraws the rows from the adapter's current data. The error message passed in is not
            // shown here.
            adapter?.notifyDataSetChanged()

        }
    }
}

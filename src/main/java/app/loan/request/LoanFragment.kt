/*
 * Runs a loan request screen: onViewReady keeps the root view, registers observers on the view
 * model's loanResult and errorResult, fills the form and wires the radio group and submit button.
 * Submit reads the spinner amount, maps it to a fee and builds a confirmation, either for the
 * customer's own number or for a validated entered number. The Yes button calls requestLoan with
 * the fields as they stand when it is tapped. Success may open an in-app survey gated by a visit
 * counter in SecurePreferences, and errors become popups or a logout, chosen by errorCode.
 */
package app.loan.request

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import app.common.ViewIds
import app.databinding.ProfileFormBindingBase
import app.data.SecurePreferences
import app.dialog.PopupDialogs
import app.loan.LoanInjector
import app.loan.LoanViewModelFactory
import app.session.AppSession
import app.survey.SurveyDialog
import app.ui.base.BaseFragment
import app.ui.spinner.PrepaidSpinnerAdapter
import app.util.ScreenVisitTracker
import app.util.Logger
import app.util.PhonePrefixFormatter
import validation.PhoneNumberValidator
import strings.StringUtils
import app.util.TextStyles
import app.util.TextStyles.disableEditText
import app.util.TextStyles.enableEditText
import app.util.clearHomePage
import app.util.getHomePageResponseFrom
import app.util.isNetworkAvailable
import app.util.logout as logoutUser
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.loan.GetLoanResponse
import com.talnotia.ui.activities.loan.LoanViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R

/**
 * Loan request form: the loan is taken either for the user's own number or for
 * another entered number, with the amount taken from the spinner selection.
 */
class LoanFragment : BaseFragment<ProfileFormBindingBase, LoanViewModelFactory, LoanViewModel>() {

    private val logTag = "LoanFragment"
    /**
     * Tag passed to Logger when the loan response is logged; logTag is passed alongside it and is
     * also given to logoutUser.
     */
    private val loanTag = "loanFragmentZ78"

    /**
     * Starts true to match the initial form, where the number field is disabled and the
     * other-number layout is hidden. The radio listener changes it, and the submit handler, the
     * dialog and requestLoan all read it.
     */
    private var selfSelected = true
    /**
     * Keeps the last non-empty spinner text between submits. If the spinner yields nothing, the
     * previous amount is used again, or an empty string on the first submit.
     */
    private var selectedAmount = ""
    /**
     * Set only when selectedAmount matches one of four fixed amounts. Any other amount keeps the
     * fee from an earlier submit, or an empty string if none matched before.
     */
    private var selectedFee = ""
    /**
     * Root view from onViewReady. Every lookup in this class goes through it, so it must be
     * assigned before initFormViews or setupListeners run.
     */
    private lateinit var externalView: View
    private var enteredNumber = ""
    /**
     * Field text captured right after the phone prefix is applied and before the customer's number
     * is appended. It is used to rebuild the field when the user switches back to their own
     * number.
     */
    private var msisdnPrefix = ""

    override fun isActivityScoped() = true

    override fun getLayoutId(): Int = R.layout.layout_loan_fragment

    override fun createViewModelFactory(): LoanViewModelFactory {
        return LoanInjector.createFactory()
    }

    override fun getViewModelClass(): Class<LoanViewModel> {
        return LoanViewModel::class.java
    }

    /**
     * Order matters: externalView is assigned first because the later calls read it, and the
     * observers are attached before any listener can trigger a request.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("loan")
        externalView = view
        observeViewModel()
        initFormViews()
        setupListeners()
    }

    /**
     * Message for the other-number confirmation. Any language code other than en or az, including
     * ru, falls through to the Russian text; matching is exact and case-sensitive.
     */
    private fun getConfirmationText(): String {
        val app = ProjectApplication

        val languageCode = app.localeManager.getLanguage()

        return when (languageCode) {

            "en" -> {
                "Please confirm to continue."
            }

            "az" -> {
                "Davam etmək üçün təsdiq et."
            }

            else -> {
                "Пожалуйста, подтвердите, чтобы продолжить."
            }
        }
    }

    /**
     * Prepares the form for the default own-number state.
     */
    private fun initFormViews() {
        //Set simple Hint color
        val inputLayout = externalView.findViewById<TextInputLayout>(ViewIds.msisdnTL)
        TextStyles.setHintColor(inputLayout, R.color.colorFloatingHints, requireContext())
        externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).let {
            PhonePrefixFormatter.applyPhonePrefix(it)
            // Reads the text only after applyPhonePrefix has run, so msisdnPrefix holds whatever
            // that call put in the field.
            msisdnPrefix = it.text.toString()
        }
        // The field starts disabled because the own-number option is the initial choice.
        externalView.findViewById<TextInputEditText>(ViewIds.msisdnET)
            .disableEditText(R.color.colorFloatingHintsDisabled, requireContext())

        val session = AppSession
        session.getCustomerData()?.let { it ->
            if (StringUtils.isNotEmpty(it.msisdn))
                // Appends the customer's msisdn to the prefix already in the field. If there is no
                // customer data or the msisdn is empty, only the prefix remains.
                externalView.findViewById<EditText>(ViewIds.msisdnET).setText(externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString() + "" + it.msisdn)
        }

        externalView.findViewById<ConstraintLayout>(ViewIds.otherNumberLayout).visibility = View.GONE

        // The adapter is set only when the whole predefined-data chain is non-null; otherwise the
        // spinner keeps no adapter and selectedItem stays null at submit.
        session.getPredefinedData()?.topup?.getLoan?.selectAmount?.prepaid?.let { data ->
            val spinner = externalView.findViewById<Spinner>(ViewIds.amountSpinner)
            spinner.adapter = PrepaidSpinnerAdapter(requireContext(), data)
        }
        // Makes a tap anywhere on the surrounding layout open the spinner's dropdown.
        externalView.findViewById<ConstraintLayout>(ViewIds.amountSpinnerLayout)?.setOnClickListener {
            externalView.findViewById<Spinner>(ViewIds.amountSpinner).performClick()
        }
    }

    private fun setupListeners() {
        //For radio button listener
        externalView.findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            val checked = group.findViewById<RadioButton>(checkedId).isChecked
            when (checkedId) {
                // Switching back rebuilds the text from msisdnPrefix rather than appending to the
                // current text, so repeated toggles do not stack numbers.
                R.id.radioMe -> if (checked) {
                    selfSelected = true
                    externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).disableEditText(R.color.colorFloatingHintsDisabled, requireContext())
                    val session = AppSession
                    session.getCustomerData()?.let { it ->
                        if (StringUtils.isNotEmpty(it.msisdn))
                            // Replaces the field's text with the prefix followed by the customer's
                            // msisdn.
                            externalView.findViewById<EditText>(ViewIds.msisdnET).setText(
                                msisdnPrefix + "" + it.msisdn
                            )
                    }

                    externalView.findViewById<ConstraintLayout>(ViewIds.otherNumberLayout).visibility = View.GONE
                }

                else -> if (checked) {
                    // Any radio id other than radioMe is treated as "other number".
                    selfSelected = false
                    externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).enableEditText(R.color.colorFloatingHintsEnabled, requireContext())
                    // Clears the whole field, prefix included, so the user types the full number.
                    externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).setText("")

                    externalView.findViewById<ConstraintLayout>(ViewIds.otherNumberLayout).visibility = View.VISIBLE
                }
            }
        }

        externalView.findViewById<Button>(ViewIds.submitButton).setOnClickListener { it ->
            val spinner = externalView.findViewById<Spinner>(ViewIds.amountSpinner)
            // The amount is updated only when the selected item is a non-empty String; other item
            // types leave selectedAmount unchanged.
            val selectedText = spinner?.selectedItem
            if (selectedText is String && !TextUtils.isEmpty(selectedText)) {
                selectedAmount = selectedText
            }

            // Fixed fee table; each fee keeps a leading space. Example: amount "2" sets
            // selectedFee to " 0.40", and amount "5" leaves it as it was.
            if (selectedAmount.equals("0.50"))
                selectedFee = " 0.10"
            else if (selectedAmount.equals("1"))
                selectedFee = " 0.20"
            else if (selectedAmount.equals("2"))
                selectedFee = " 0.40"
            else if (selectedAmount.equals("3"))
                selectedFee = " 0.60"


            // The own-number title depends on language and on whether selectedAmount is empty.
            // Example: ru with amount "1" uses the *_new strings and reads the amount 1 with the
            // literal figures 0.05 and 0.60. selectedFee appears only in the branches taken when
            // the amount is empty.
            if (selfSelected) {
                val app = ProjectApplication
                // Compares ignoring case, unlike the exact comparisons in getConfirmationText and
                // showConfirmationDialog.
                val title = if (app.localeManager.getLanguage().equals("az", true)) {
                    if (!StringUtils.isEmpty(selectedAmount))
                        "Siz ${selectedAmount} ${requireContext().getString(R.string.credit_confirmation_amount_new)} 0.05 ${requireContext().getString(R.string.credit_confirmation_fees_new)} 0.60 AZN təşkil edir."
                    else
                        "Siz ${selectedAmount} ${requireContext().getString(R.string.credit_confirmation_amount)} 0.05 ${requireContext().getString(R.string.credit_confirmation_fees)} ${selectedFee} AZN təşkil edir."
                } else if (app.localeManager.getLanguage().equals("ru", true)) {
                    if (!StringUtils.isEmpty(selectedAmount))
                        "${requireContext().getString(R.string.credit_confirmation_amount_new)} ${selectedAmount} ?${requireContext().getString(R.string.credit_confirmation_fees_new)} 0.05 AZN ${requireContext().getString(R.string.credit_confirmation_amount_end)} 0.60 AZN"
                    else
                        "${requireContext().getString(R.string.credit_confirmation_amount)} ${selectedAmount} ? ${requireContext().getString(R.string.credit_confirmation_fees)} 0.05 AZN, ${requireContext().getString(R.string.credit_confirmation_amount_end)} ${selectedFee} AZN"

                } else {
                    if (!StringUtils.isEmpty(selectedAmount))
                        "${requireContext().getString(R.string.credit_confirmation_amount_new)} ${selectedAmount} ${requireContext().getString(R.string.credit_confirmation_fees_new)} 0.05 AZN.${requireContext().getString(R.string.credit_confirmation_amount_end)} 0.60 AZN"
                    else
                        "${requireContext().getString(R.string.credit_confirmation_amount)} ${selectedAmount} ${requireContext().getString(R.string.credit_confirmation_fees)} 0.05 AZN ${requireContext().getString(R.string.credit_confirmation_amount_end)} ${selectedFee} AZN"
                }

                // An empty msisdn is passed for the own number; requestLoan also receives
                // selfSelected, so it can tell the two cases apart.
                showConfirmationDialog(
                    title,
                    ""
                )
            } else {
                // Only that exact prefix, with its trailing space, is removed. Text without it is
                // validated as typed.
                enteredNumber = externalView.findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString().replace("+994 ", "")
                if (PhoneNumberValidator.isValid(enteredNumber)) {


                    showConfirmationDialog(
                        getConfirmationText(),
                        enteredNumber
                    )
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        requireContext(),
                        requireActivity(),
                        requireContext().resources.getString(R.string.popup_error_title),
                        resources.getString(R.string.error_msg_invalid_number)
                    )
                }
            }
        }
    }

    /**
     * Builds and shows a custom Yes/No dialog. Nothing is requested unless Yes is tapped.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showConfirmationDialog(
        msg: String,
        msisdn: String
    ) {

        // Returns without showing anything when the fragment has no activity or that activity is
        // finishing.
        if (activity == null || requireActivity().isFinishing)
            return

        val dialogBuilder = AlertDialog.Builder(requireActivity())
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.credit_confirmation_popup, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // Clears the window background so only the inflated layout's own background shows.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

        val llPopupBalance = dialogView.findViewById<LinearLayout>(R.id.llPopupBalance)
        val message = dialogView.findViewById<TextView>(R.id.popupMessage)
        val title = dialogView.findViewById<TextView>(R.id.popupTitle)
        val balanceText = dialogView.findViewById<TextView>(R.id.popupBalance)

        message.typeface = TextStyles.getNormalTypeface()

        // The balance row is shown only for the own number. INVISIBLE keeps its space in the
        // layout, unlike GONE.
        if (selfSelected) {
            llPopupBalance.visibility = View.VISIBLE
            title.text = requireContext().getString(R.string.credit_confirmation_title)
            // Reads the cached home-page response, which clearHomePage clears after a successful
            // loan.
            val balanceData = getHomePageResponseFrom("loan")
            // The balance row is hidden when the cached home-page response has no main wallet
            // amount.
            val amount = balanceData.data?.balance?.prepaid?.mainWallet?.amount
            if (amount != null) balanceText.text = " : " + TextStyles.buildPriceWithSuperscriptCurrency(
                requireContext(), amount, "₼", 0.20f, R.dimen._10ssp
            ) else llPopupBalance.visibility = View.INVISIBLE
        } else llPopupBalance.visibility = View.INVISIBLE
        message.text = msg
        val yesBtn = dialogView.findViewById<Button>(R.id.yesButton)
        yesBtn.typeface = TextStyles.getSelectedTypeface()
        val noBtn = dialogView.findViewById<Button>(R.id.noButton)
        noBtn.typeface = TextStyles.getSelectedTypeface()

        val app = ProjectApplication
        // All three languages share the Yes text and differ only in the literal No text. Any other
        // language keeps the labels defined in the layout.
        if (app.localeManager.getLanguage() == "en") {
            yesBtn.text = getString(R.string.popup_text_update_ok)
            noBtn.text = "No"
        }
        if (app.localeManager.getLanguage() == "az") {
            yesBtn.text = getString(R.string.popup_text_update_ok)
            noBtn.text = "Xeyr"
        }
        if (app.localeManager.getLanguage() == "ru") {
            yesBtn.text = getString(R.string.popup_text_update_ok)
            noBtn.text = "Нет"
        }

        yesBtn.setOnClickListener {
            alertDialog.dismiss()
            // Reads msisdn from this call but selfSelected and selectedAmount from the fields at
            // tap time.
            viewModel.requestLoan(msisdn, selfSelected, selectedAmount)
        }

        noBtn.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    private fun observeViewModel() {
        // A null result counts as a server failure. A non-empty resultDesc counts as success, and
        // a non-null result without it shows a fixed note.
        val successResultObserver = Observer<GetLoanResponse?> { result ->
            if (activity == null || requireActivity().isFinishing)
                return@Observer

            if (result != null) {
                Logger.logError(loanTag, "response:::$result", logTag, "subscribe")
                if (result.resultDesc != null && StringUtils.isNotEmpty(result.resultDesc)) {
                    showLoanMessage(
                        requireContext(),
                        resources.getString(R.string.popup_note_title),
                        result.resultDesc
                    )
                    // These run only on the success path, after the message is shown, so the next
                    // home-page load fetches fresh data, including the balance shown in the
                    // confirmation dialog.
                    AppSession.isLoading = false
                    clearHomePage()
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        requireContext(),
                        requireActivity(),
                        requireContext().resources.getString(R.string.popup_note_title),
                        "success but no response msg from server"
                    )
                }

            } else
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(), requireActivity(),
                    requireContext().resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )
        }
        // Observed with the view's lifecycle, so the observer is removed when this fragment's
        // view is destroyed.
        viewModel.loanResult.observe(viewLifecycleOwner, successResultObserver)

        // Network availability is checked first, so while offline the no-internet note is shown
        // whatever the error code.
        val errorResultObserver = Observer<AzerAPIErrorHelperResponse?> { result ->
            if (!requireContext().isNetworkAvailable()) {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                // Codes 456, 123 and any unmatched code show the generic retry message; 777 logs
                // the user out; 789 shows the server's errorDetail text.
                when (result!!.errorCode) {
                    456, 123 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            requireContext(), requireActivity(),
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }

                    777 -> {
                        logoutUser(
                            requireContext(), requireActivity(), false, logTag,
                            "initSupplementaryOffersCardAdapterEventsa34324"
                        )
                    }

                    789 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            requireContext(), requireActivity(),
                            resources.getString(R.string.popup_error_title),
                            result.errorDetail.toString()
                        )
                    }

                    else -> {
                        PopupDialogs.showSimpleMessageDialog(
                            requireContext(), requireActivity(),
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }

                }
            }

        }

        viewModel.errorResult.observe(viewLifecycleOwner, errorResultObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the success message, inside a survey dialog when the get_loan survey is due, otherwise
     * as a simple popup. The visit counter is saved in every case.
     */
    private fun showLoanMessage(
        context: Context,
        title: String,
        message: String,
    ) {
        var surveyDialog: SurveyDialog? = null
        // This loan visit increments the stored counter. Example: stored 2 gives pageCount 3.
        var pageCount = SecurePreferences(context).getInt("key.loan.page") + 1
        val inAppSurvey = AppSession.inAppSurvey


        if (inAppSurvey?.data != null) {
            val surveyConfig = inAppSurvey.data?.findSurvey("get_loan")

            if (surveyConfig != null) {
                // A survey is due when it is below its survey limit and visitLimit is between 0
                // and pageCount. Example: visitLimit 3 with pageCount 3 passes; visitLimit -1
                // never does.
                if (surveyConfig.surveyLimit > surveyConfig.surveyCount &&
                    surveyConfig.visitLimit <= pageCount && surveyConfig.visitLimit > -1
                ) {
                    // Declared as a nullable var before construction so the callback can reach the
                    // dialog and dismiss it after the upload call.
                    surveyDialog =
                        SurveyDialog(context, object : SurveyUploadCallback {
                            override fun onSurveyUploaded(
                                uploadSurvey: UploadSurvey,
                                onTransactionComplete: String,
                                onComplete: SurveyCompletionCallback?
                            ) {
                                viewModel.uploadSurvey(
                                    context,
                                    uploadSurvey,
                                    onTransactionComplete
                                )
                                if (surveyDialog?.isShowing == true) {
                                    surveyDialog?.dismiss()
                                }
                            }
                        })
                    // The counter resets to 0 only when the survey is actually shown with
                    // questions. If questions are null, the plain popup is shown and the
                    // incremented count is kept.
                    if (surveyConfig.questions != null) {
                        pageCount = 0
                        (surveyDialog as SurveyDialog).showWithMessage(
                            surveyConfig, title, message
                        )
                    } else {
                        PopupDialogs.showSimpleMessageDialog(
                            context,
                            requireActivity(),
                            title,
                            message
                        )
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        context,
                        requireActivity(),
                        title,
                        message
                    )
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    context,
                    requireActivity(),
                    title,
                    message
                )
            }
        } else {
            // Without survey data, the note title resource is used instead of the title argument.
            PopupDialogs.showSimpleMessageDialog(
                context,
                requireActivity(),
                resources.getString(R.string.popup_note_title),
                message
            )
        }
        // Runs after every branch, storing either the incremented count or 0 after a survey was
        // shown.
        SecurePreferences(context).putInt("key.loan.page", pageCount)
    }

    override fun releaseResources() {

    }
}

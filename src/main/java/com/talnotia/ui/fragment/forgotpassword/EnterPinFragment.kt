/*
 * Runs the PIN step of the forgot-password flow. It shows a countdown driven by the shared view
 * model, checks the entered PIN and throttles resend requests locally. onViewReady applies styles,
 * registers the tooltip listener, reads the phone number from the arguments and subscribes to the
 * view model's timer and OTP LiveData before calling startTimer; it then wires the submit, resend,
 * back and keyboard handlers. A resend tap within 30 seconds of the last one opens a dialog whose
 * OtpCountDownTimer counts the wait down, and the fragment keeps one such timer in waitTimer,
 * cancelling it when the view is destroyed.
 */
package com.talnotia.ui.fragment.forgotpassword

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import app.callback.ActionCallback
import app.databinding.ForgotPasswordBindingBase
import app.dialog.PopupDialogs
import app.forgotpassword.ForgotPasswordFactory
import app.forgotpassword.ForgotPasswordProvider
import tooltip.ErrorDisplay
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.LocalizedLabels
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordActivity
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import io.canner.stepsview.StepsView

class EnterPinFragment :
    BaseFragment<ForgotPasswordBindingBase, ForgotPasswordFactory, ForgotPasswordViewModel>() {

    private val tag: String = "EnterPinFragment"
    override fun getLayoutId(): Int = R.layout.enter_pin_layout

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("enter_pin")
        externalView = view
        applyStyles()
        setupErrorListener()

        with(externalView) {
            findViewById<TextView>(R.id.resendPinText).isSelected = true
            findViewById<TextView>(R.id.pinEdTxt).isSelected = true
            findViewById<Button>(R.id.backPinBtn).isSelected = true

            binding.viewModel = viewModel
            viewModel.postStepInfo("forgot.enter.pin.step")

            // Retrieve phoneNumber from bundle
            arguments?.let { bundle ->
                if (bundle.containsKey("forgot_password_number_bundle_fragment")) {
                    // A key that is present but holds null throws here; without the key,
                    // phoneNumber stays empty.
                    phoneNumber = bundle.getString("forgot_password_number_bundle_fragment")!!
                }
            }

            observeViewModel()
            viewModel.startTimer()

            // Click listeners
            findViewById<Button>(R.id.submitPinBtn).setOnClickListener {
                validatePin()
            }
            // The throttle window starts when the view is created, not at the first resend, so a
            // tap right after the screen opens waits the full delay.
            lastResendTime = System.currentTimeMillis()
            findViewById<TextView>(R.id.resendPinText).setOnClickListener {
                val currentTime = System.currentTimeMillis()
                val timeSinceLastResend = currentTime - lastResendTime
                // Example: a tap 12000 ms after lastResendTime leaves 30000 - 12000 = 18000 ms, so
                // the dialog opens showing 18 seconds; at 30000 ms or later, the PIN is resent and
                // the window restarts.
                val remainingTime = resendDelayMillis - timeSinceLastResend

                if (remainingTime > 0) {
                    showResendDialog(remainingTime)
                } else {
                    lastResendTime = System.currentTimeMillis()
                    viewModel.resendPin()
                }
            }

            findViewById<Button>(R.id.backPinBtn).setOnClickListener { activity?.onBackPressed() }
            // The step indicator is marked at position 1 only when an activity is attached and the
            // view is found.
            activity?.findViewById<StepsView>(R.id.stepsView)?.setCompletedPosition(1)
                ?.drawView()

            findViewById<TextInputEditText>(R.id.enterPinET).apply {
                setOnKeyListener { _, keyCode, event ->
                    if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        (activity as ForgotPasswordActivity).proceedToNextStep()
                    }
                    // Returning false leaves the key event unconsumed, so the field still handles
                    // Enter after the step advances.
                    false
                }
            }
            externalView.findViewById<TextInputEditText>(R.id.enterPinET)
                .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                        // Only the Next IME action advances; other actions return false and keep
                        // their default behaviour.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            (activity as ForgotPasswordActivity).proceedToNextStep()
                        }
                        return false
                    }
                })

        }
    }

    /**
     * Lets PhoneNumberValidator judge the typed PIN. A rejected PIN shows an error popup and keeps
     * the user on this step; an accepted one moves on through the host ForgotPasswordActivity.
     */
    private fun validatePin() {
        val pin: String = externalView.findViewById<TextInputEditText>(R.id.enterPinET).text.toString()
        val validate = PhoneNumberValidator.isValidPin(pin)
        if (!validate) {
            PopupDialogs.showSimpleMessageDialog(
                context = requireContext(),
                activity = requireActivity(),
                title = requireContext().resources.getString(R.string.popup_error_title),
                message = requireContext().resources.getString(R.string.error_msg_invalid_otp)
            )
        } else {
            (activity as ForgotPasswordActivity).proceedToNextStep()
        }
    }

    /**
     * Set when the view is created and after each resend that goes through; compared with the
     * current time to enforce resendDelayMillis.
     */
    private var lastResendTime: Long = 0
    /**
     * Timer of the currently open wait dialog, kept so that a new dialog or view destruction can
     * cancel it.
     */
    private var waitTimer: OtpCountDownTimer? = null

    /**
     * Minimum gap between resends, in milliseconds: 30 seconds.
     */
    private val resendDelayMillis: Long = 30000

    private val views = mutableMapOf<Int, View>()

    /**
     * Stays empty unless the arguments carry the number key.
     */
    private var phoneNumber = ""

    private lateinit var externalView: View

    private var errorListener: ActionCallback? = null
    /**
     * Registers this callback in EventRegistry as the forgot-password tooltip handler. Here onHide
     * logs the detail and shows it as an error tooltip on the PIN field, and the other callbacks
     * do nothing. It needs the fragment attached, because context is forced non-null.
     */
    private fun setupErrorListener() {
        errorListener = object : ActionCallback {
            override fun onHide(errorDetail: String) {
                Logger.logError(
                    "toolX",
                    "detail:::$errorDetail",
                    tag,
                    "onInvalidOTPPINTooltip"
                )

                ErrorDisplay.showErrorTooltip(
                    context = context!!,
                    anchorView = externalView.findViewById<TextInputEditText>(R.id.enterPinET),
                    errorDetail = errorDetail
                )
            }

            override fun onShow(errorDetail: String) = Unit
            override fun onClear(errorDetail: String) = Unit
            override fun onReset(errorDetail: String) = Unit
        }
        errorListener?.let { EventRegistry.setForgotPasswordToolTipEvents(it) }
    }


    private fun applyStyles() {
        externalView.findViewById<TextInputLayout>(R.id.pinEdTxtLayout)
            .defaultHintTextColor =
            AppCompatResources.getColorStateList(requireContext(), R.color.soft_pink)
        val typeface = TextStyles.getSelectedTypeface()
        externalView.findViewById<TextInputEditText>(R.id.enterPinET).typeface = typeface
    }

    /**
     * Opens a wait dialog whose title counts down the remaining seconds. Any exception while
     * building or showing it is logged rather than thrown.
     */
    private fun showResendDialog(remainingTime: Long) {
        try {
            // No dialog is shown over a finishing activity.
            if (activity != null && requireActivity().isFinishing) return
            val builder = AlertDialog.Builder(requireActivity())
            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customLayout = inflater.inflate(R.layout.azer_popup_layout_new, null)
            builder.setView(customLayout)

            val alertDialog = builder.create()
            // A ColorDrawable of colour 0 makes the window background transparent, so only the
            // custom layout's own shape shows.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            if (alertDialog.isShowing) {
                return
            }
            alertDialog.show()

            val title: TextView = customLayout.findViewById<TextView>(R.id.popupTitle)
            val typeface: Typeface = TextStyles.getNormalTypeface()
            title.typeface = typeface

            val okButton: Button = customLayout.findViewById<Button>(R.id.okButton)
            okButton.text = LocalizedLabels.getOkText()
            val timeMillis = remainingTime
            // Seconds are truncated: 18500 ms shows 18.
            title.text = getString(R.string.otp_wait_time, timeMillis / 1000)

            okButton.setOnClickListener {
                dismissDialog(alertDialog, it)
            }
            // The timer ticks once a second and rewrites the title. Any dismissal, whether by the
            // OK button or by onFinish, cancels it through the dismiss listener.
            val countDownTimer = OtpCountDownTimer(timeMillis, this, alertDialog, title)
            alertDialog.setOnDismissListener { countDownTimer.cancel() }
            // Any earlier wait timer is cancelled before this one replaces it, so at most one
            // timer keeps updating a dialog.
            waitTimer?.cancel()
            waitTimer = countDownTimer
            countDownTimer.start()
        } catch (e: Exception) {
            Logger.logError("AzerPopup", e.toString(), "AzerFonPopups", "showMessageDialog")
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the view and are
     * registered again on the next onViewReady.
     */
    private fun observeViewModel() {
        // Timer LiveData
        viewModel.timerSeconds.observe(
            viewLifecycleOwner,
            Observer { seconds ->
                if (activity == null || requireActivity().isFinishing || seconds == null) return@Observer

                binding.resendText.text = requireContext().resources.getString(
                    R.string.signup_password_timer_text,
                    seconds.toString()
                )
            }
        )

        viewModel.otpResponse.observe(viewLifecycleOwner, Observer { response: OTPResponse? ->
            response?.let { pinResponse ->
                if (StringUtils.hasText(pinResponse.data.toString())) {
                    val otp = pinResponse.data.pin
                    if (StringUtils.hasText(otp!!)) {
                        Logger.logError("forgotPasswordOTP", "otp received",
                            tag,
                            "forgotPasswordOTPLiveData->onChanged")
                    }
                }

            }
        })


    }

    private fun dismissDialog(alertDialog: AlertDialog, view: View) {
        alertDialog.dismiss()
    }

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        // The wait timer is cancelled before the view goes away, so its ticks stop updating the
        // dialog and title of a destroyed view.
        waitTimer?.cancel()
        waitTimer = null
        super.onDestroyView()
        clearViews()
    }

    override fun isActivityScoped() = true

    override fun getViewModelClass(): Class<ForgotPasswordViewModel> =
        ForgotPasswordViewModel::class.java

    override fun releaseResources() = Unit
    override fun createViewModelFactory(): ForgotPasswordFactory =
        ForgotPasswordProvider.createFactory()
}

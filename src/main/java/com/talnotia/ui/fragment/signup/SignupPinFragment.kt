/*
 * Runs the PIN step of sign-up: it styles the PIN field, registers callbacks with EventRegistry so
 * other code can clear that field or anchor an error tooltip to it, and passes Enter and IME Next
 * to SignUpActivity.submit(). PIN resends are limited to one per 30 s, counted from the last
 * resend or from when the view became ready. A tap that comes too early opens a dialog that counts
 * down the seconds left. The newest countdown is kept in waitTimer, so only one runs at a time and
 * onDestroyView can cancel it.
 */
package com.talnotia.ui.fragment.signup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callback.SignUpCallback as ClearCallback
import app.callback.NavigationCallback
import app.common.ViewIds
import app.databinding.SignUpBaseBinding
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.LocalizedLabels
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import com.talnotia.ui.activities.signupactivity.SignUpActivity
import com.talnotia.ui.activities.signupactivity.SignUpViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import io.canner.stepsview.StepsView
import tooltip.ErrorDisplay
import androidx.core.content.ContextCompat as ContextColorCompat
import signup.SignUpFactoryProvider
import signup.SignUpViewModelFactory

class SignupPinFragment : BaseFragment<SignUpBaseBinding, SignUpViewModelFactory, SignUpViewModel>() {

    /**
     * Read from the arguments under "sign_up_number_bundle_fragment" and passed to resendPin;
     * stays empty if that key is absent.
     */
    private var signUpNumber = ""
    private val tag = "SignupPinFragment"
    private var errorCallback: NavigationCallback? = null

    /**
     * Epoch milliseconds of the last allowed resend; onViewReady overwrites the initial 0, so the
     * first resend also has to wait the full interval.
     */
    private var lastResendTime: Long = 0
    private val resendIntervalMillis = 30000L
    private var waitTimer: CountDownTimer? = null

    /**
     * Set in onViewReady; every callback that reads it must run after that, or the lateinit access
     * throws.
     */
    private lateinit var externalView: View

    /**
     * Registered in onAttach, before the view exists, so onClear only works once onViewReady has
     * assigned externalView.
     */
    private fun registerClearListener() {
        val callback =
            object : ClearCallback {
                override fun onClear() {
                    externalView.findViewById<TextInputEditText>(ViewIds.enterPinET).setText("")
                }
            }
        EventRegistry.setSignUpEvents(callback)
    }

    /**
     * Example: lastResendTime 10,000 and now 25,000 give 15,000 ms elapsed, which is under 30,000,
     * so the dialog opens with 15,000 ms left; at 40,000 or later the resend goes through instead.
     */
    private fun onResendClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastResend = currentTime - lastResendTime
        if (timeSinceLastResend < resendIntervalMillis) {
            val remainingTime = resendIntervalMillis - timeSinceLastResend
            showWaitDialog(remainingTime)
        } else {
            // The time is stamped before the request, so the next tap waits the full interval
            // whatever the request's outcome.
            lastResendTime = System.currentTimeMillis()
            viewModel.resendPin(signUpNumber)
        }
    }

    /**
     * Submits on the Enter key-down only; both branches return false, so the event is never
     * consumed and the field keeps its default key handling.
     */
    private fun onEnterKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            (activity as SignUpActivity).submit()
            return false
        }
        return false
    }

    /**
     * Only onReject acts: it logs the detail and shows it as a tooltip on the PIN field; accept,
     * retry and cancel do nothing here.
     */
    private fun registerErrorListener() {
        errorCallback = (object : NavigationCallback {
            override fun onReject(detail: String) {
                Logger.logError("toolerX", "detail:::" + detail, tag, "onInvalidOTPPINTooltip")
                ErrorDisplay.showError(context!!, externalView.findViewById<TextInputEditText>(ViewIds.enterPinET), detail)
            }

            override fun onAccept(detail: String) {
            }

            override fun onRetry(detail: String) {
            }

            override fun onCancel(detail: String) {
            }
        })
        EventRegistry.setSignupActivityToolTipEvents(errorCallback!!)
    }

    private fun applyFieldStyles() {
        externalView.findViewById<TextInputLayout>(ViewIds.enterPinInputLayout)
            .setDefaultHintTextColor(ContextColorCompat.getColorStateList(requireContext(), R.color.soft_pink))
        externalView.findViewById<TextInputEditText>(ViewIds.enterPinET).typeface = TextStyles.getSelectedTypeface()
    }

    /**
     * Returns without a dialog while the activity is finishing; any exception while building or
     * showing it is logged, not rethrown.
     */
    private fun showWaitDialog(remainingTime: Long) {
        try {
            if (activity != null && activity!!.isFinishing) {
                return
            }
            val alertDialogBuilder = AlertDialog.Builder(requireActivity())
            val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val alertLayout: View = inflater.inflate(R.layout.azer_popup_layout_new, null)
            alertDialogBuilder.setView(alertLayout)
            val alertDialog = alertDialogBuilder.create()
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (alertDialog.isShowing) {
                return
            }
            alertDialog.show()
            val mTxtTitle = alertLayout.findViewById<View>(R.id.popupTitle) as TextView
            mTxtTitle.typeface = TextStyles.getNormalTypeface()
            val mOkButton = alertLayout.findViewById<View>(R.id.okButton) as Button
            mOkButton.text = LocalizedLabels.getOkText()
            // Integer division truncates, so 15,999 ms displays as 15 seconds.
            mTxtTitle.text = getString(R.string.otp_wait_time, remainingTime / 1000)
            mOkButton.setOnClickListener { v: View -> dismissDialog(alertDialog, v) }
            // Ticks once per second for the remaining time; context?.run skips the text update
            // once the fragment is detached.
            val countDownTimer = object : CountDownTimer(remainingTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    context?.run {
                        if (alertDialog.isShowing) {
                            mTxtTitle.text = getString(R.string.otp_wait_time, millisUntilFinished / 1000)
                        }
                    }
                }

                override fun onFinish() {
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                }
            }
            // Dismissal by the OK button or by onFinish stops the countdown, so no ticks reach a
            // closed dialog.
            alertDialog.setOnDismissListener { countDownTimer.cancel() }
            // Cancelling the previous timer before storing the new one keeps a single countdown
            // alive.
            waitTimer?.cancel()
            waitTimer = countDownTimer
            countDownTimer.start()
        } catch (e: Exception) {
            Logger.logError("AzerPopup", e.toString(), "AzerFonPopups", "showMessageDialog")
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        registerClearListener()
    }

    /**
     * externalView must be assigned before applyFieldStyles and registerErrorListener, because
     * both look views up through it.
     */
    override fun onViewReady(bv: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("signup_pin")
        externalView = bv
        applyFieldStyles()
        registerErrorListener()
        // The set-password step sets this flag to false and blocks submit on it.
        viewModel.termsFlag.value = true
        binding.viewModel = viewModel // Assign ViewModel
        if (arguments != null && (requireArguments().containsKey("sign_up_number_bundle_fragment"))) {
            signUpNumber = requireArguments().getString("sign_up_number_bundle_fragment")!!
        }
        viewModel.setStepInfo("signup.enter.pin.step")
        // Starts the resend window when the screen appears, so a resend is refused for the first
        // 30 s.
        lastResendTime = System.currentTimeMillis()
        bv.findViewById<TextView>(ViewIds.resendPinText).setOnClickListener { v -> onResendClick(v) }
        activity?.apply {
            findViewById<StepsView>(R.id.stepsView)
                .setCompletedPosition(1)
                .drawView()
        }
        // The set-password step calls viewModel.stopTimer, which pairs with this call.
        viewModel.startTimer(requireContext())
        bv.findViewById<TextInputEditText>(ViewIds.enterPinET).setOnKeyListener { v, keyCode, event ->
            onEnterKey(v, keyCode, event)
        }
        externalView.findViewById<TextInputEditText>(ViewIds.enterPinET).setOnEditorActionListener { v, actionId, event ->
            onImeDone(v, actionId, event)
        }
    }

    /**
     * Only IME Next submits; returning false lets the editor's default action still run.
     */
    private fun onImeDone(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            (activity as SignUpActivity).submit()
        }
        return false
    }

    private fun dismissDialog(alertDialog: AlertDialog, v: View) {
        alertDialog.dismiss()
    }

    override fun createViewModelFactory(): SignUpViewModelFactory {
        return SignUpFactoryProvider.createViewModelFactory()
    }

    override fun getLayoutId(): Int {
        return R.layout.sign_up_pin_fragment
    }

    override fun getViewModelClass(): Class<SignUpViewModel> {
        return SignUpViewModel::class.java
    }

    /**
     * The timer is cancelled before super, so no tick or finish touches the dialog after the view
     * is gone.
     */
    override fun onDestroyView() {
        waitTimer?.cancel()
        waitTimer = null
        super.onDestroyView()
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun releaseResources() {
    }
}

/*
 * Drives the PIN confirmation step of account deletion: it can request an OTP when opened, lets
 * the user ask for a resend at most once per 30 seconds, and submits the typed PIN for
 * verification. User actions call methods on OTPVerifyModel, and the results come back through
 * three LiveData observers. A non-null verification result starts account deletion, and a deletion
 * result shows a dialog whose action logs the user out. The resend limit depends on
 * lastRequestTime, which is set in init and on each accepted resend.
 */
package com.talnotia.ui.activities.otpverifyactivity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import androidx.core.content.ContextCompat as ContextColorCompat
import app.databinding.PinConfirmBinding
import app.dialog.PopupDialogs
import tooltip.ErrorDisplay
import repository.RepositoryProvider
import repository.OtpVerifyViewModelFactory as ViewModelFactory
import app.session.AppSession
import app.util.ActionCallback
import app.util.KeyboardTool
import app.util.LocalizedLabels
import app.util.Logger
import app.util.TextStyles
import app.util.logout
import validation.PhoneNumberValidator

class OTPVerifyActivity : BaseActivity<PinConfirmBinding, ViewModelFactory, OTPVerifyModel>() {

    companion object LAUNCHER {
        /**
         * Sets request.for.pin to true, so init requests an OTP for the given number as soon as
         * the screen opens.
         */
        fun start(context: Context, number: String) {
            val intent = Intent(context, OTPVerifyActivity::class.java)
            intent.putExtra("request.for.pin", true)
            intent.putExtra("request.number", number)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.otp_verify_activity
    override fun getViewModelClass(): Class<OTPVerifyModel> = OTPVerifyModel::class.java
    override fun getViewModelFactory(): ViewModelFactory = RepositoryProvider.provideViewModelFactory()

    /**
     * Time of the last OTP request or resend, in milliseconds since the epoch; onResendClicked
     * compares the current time against it.
     */
    private var lastRequestTime = 0L
    private val resendIntervalMillis = 30_000L
    /**
     * Read from the session when the activity is built, or "" without customer data; submitPin
     * verifies against this value, not against the number passed in the intent.
     */
    private var msisdn = AppSession.getCustomerData()?.msisdn ?: ""

    /**
     * Ticks once per second, rewriting the popup title with the whole seconds left, and dismisses
     * the popup when time runs out; ticks change nothing once the user has closed the popup.
     */
    private class WaitCountdownTimer(
        millis: Long,
        private val dialog: AlertDialog,
        private val textView: TextView,
        private val activity: OTPVerifyActivity
    ) : CountDownTimer(millis, 1000) {

        override fun onFinish() {
            if (dialog.isShowing) dialog.dismiss()
        }

        override fun onTick(ms: Long) {
            if (dialog.isShowing) {
                // Integer division truncates, so 12 800 ms left shows as 12.
                textView.text = activity.getString(R.string.otp_wait_time, ms / 1000)
            }
        }
    }

    override fun init() {
        // With no extras bundle both values fall back: false for the request flag, and the session
        // msisdn or "" for the number.
        val requestForPin = intent.extras?.getBoolean("request.for.pin", false) ?: false
        val number = intent.extras?.getString(
            "request.number",
            AppSession.getCustomerData()?.msisdn ?: ""
        ) ?: AppSession.getCustomerData()?.msisdn ?: ""

        applyStyles()
        observeViewModel()

        // Starting the clock here means a resend is refused for 30 seconds after the screen opens,
        // whether or not an OTP was requested.
        lastRequestTime = System.currentTimeMillis()

        viewDataBinding.pinNotReceivedText.setOnClickListener { v ->
            onResendClicked(number, v)
        }

        viewDataBinding.headerBinding.backIcon.visibility = View.VISIBLE
        viewDataBinding.headerBinding.backIcon.setOnClickListener { v ->
            onBackClicked(v)
        }

        viewDataBinding.pinNotReceivedText.isSelected = true

        // onPinKey always returns false, so the key event still reaches the text field.
        viewDataBinding.enterPinET.setOnKeyListener { v, keyCode, event ->
            onPinKey(event, keyCode)
        }

        viewDataBinding.enterPinET.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(actionId)
        }

        viewDataBinding.confirmButton.setOnClickListener { v ->
            onSubmitClicked(v)
        }

        // The observers are registered above before this request starts, so its result is handled.
        if (requestForPin) viewModel.requestOtp(number)
    }

    override fun onResume() {
        super.onResume()
        // Reset pending session state
        AppSession.setPendingAction(null)
        AppSession.setPendingActionEnabled(false)
    }

    private fun applyStyles() {
        viewDataBinding.enterPinLayout.setDefaultHintTextColor(ContextColorCompat.getColorStateList(this, R.color.soft_pink))
        viewDataBinding.enterPinET.typeface = TextStyles.getSelectedTypeface()
    }

    /**
     * Chains the flow: a verification result triggers deleteAccount, and a deletion result shows a
     * dialog that leads to logout. OTP request results only ever produce error popups.
     */
    private fun observeViewModel() {
        // Observe OTP request
        viewModel.otpResultLiveData.observe(this, Observer { response ->
            if (response != null) {
                // A null response and a response without data show the same server error popup; a
                // response with data shows nothing.
                if (response.data == null) {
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
        })

        // Observe OTP verification
        viewModel.verifyResultLiveData.observe(this, Observer { response ->
            if (response != null) {
                // Any non-null result starts deletion; the model posts one only when the view's
                // handleResponse returned false.
                viewModel.deleteAccount()
            }
        })

        // Observe account deletion
        viewModel.deleteUserLiveData.observe(this, Observer { response ->
            if (response != null) {
                // The dialog is non-cancelable, so the user can only continue through its action,
                // which logs out.
                PopupDialogs.showNonCancelableMessageDialog(
                    applicationContext,
                    this,
                    response.resultDesc,
                    object : ActionCallback {
                        override fun onAction() {
                            logout(applicationContext, this@OTPVerifyActivity, false, "OTPVerifyActivity", "deleteAccount")
                        }
                    }
                )
            }
        })
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    // A new PIN may only be requested once per interval; otherwise the remaining wait is shown
    private fun onResendClicked(number: String, v: View) {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastRequestTime
        // Example: pressing 12 000 ms after the last request leaves 18 000 ms, and a popup counts
        // down from 18; from 30 000 ms on, remaining is zero or less and a resend is sent.
        val remaining = resendIntervalMillis - diff

        if (remaining > 0) {
            showWaitPopup(remaining)
        } else {
            // The timestamp is updated before the request goes out, so a resend that fails still
            // starts a new 30 second wait.
            lastRequestTime = System.currentTimeMillis()
            viewModel.resendPin(number)
        }
    }

    /**
     * Builds a transparent custom popup that shows the seconds left and starts a
     * WaitCountdownTimer to update and close it; any exception is logged instead of thrown.
     */
    private fun showWaitPopup(remainingTime: Long) {
        try {
            // No dialog is shown while the activity is finishing.
            if (isFinishing) return
            val dialogBuilder = AlertDialog.Builder(this)
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView = inflater.inflate(R.layout.azer_popup_layout_new, null)
            dialogBuilder.setView(dialogView)

            val dialog = dialogBuilder.create()
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (!dialog.isShowing) {
                dialog.show()
                val tvTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
                tvTitle.typeface = TextStyles.getNormalTypeface()
                val okButton = dialogView.findViewById<Button>(R.id.okButton)
                okButton.text = LocalizedLabels.getOkText()
                tvTitle.text = getString(R.string.otp_wait_time, remainingTime / 1000)
                okButton.setOnClickListener { dialogView -> dismissDialog(dialog, dialogView) }
                // The timer runs for exactly the remaining wait, so the popup closes when a resend
                // becomes allowed.
                WaitCountdownTimer(remainingTime, dialog, tvTitle, this).start()
            }
        } catch (e: Exception) {
            Logger.logError("AzerPopup", e.toString(), "AzerFonPopups", "showMessageDialog")
        }
    }

    private fun dismissDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onPinKey(event: KeyEvent, keyCode: Int): Boolean {
        // Handling only ACTION_DOWN makes one Enter press submit once, rather than on both down
        // and up.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            submitPin()
        }
        return false
    }

    private fun onEditorAction(actionId: Int): Boolean {
        // Only IME_ACTION_NEXT submits; other editor actions are ignored, and returning false
        // leaves default handling in place.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            submitPin()
        }
        return false
    }

    private fun onSubmitClicked(v: View) {
        submitPin()
    }

    /**
     * The Enter key, the keyboard's Next action and the confirm button all end here.
     */
    private fun submitPin() {
        KeyboardTool.hideKeyboard(this)
        val otpToVerify = viewDataBinding.enterPinET.text?.toString() ?: ""
        // Text that passes PhoneNumberValidator.isValid goes to verification with msisdn; anything
        // else shows the invalid OTP tooltip on the field.
        if (PhoneNumberValidator.isValid(otpToVerify)) {
            viewModel.verifyOtp(otpToVerify, msisdn)
        } else {
            ErrorDisplay.show(this, viewDataBinding.enterPinET, getString(R.string.invalid_otp_label))
        }
    }
}

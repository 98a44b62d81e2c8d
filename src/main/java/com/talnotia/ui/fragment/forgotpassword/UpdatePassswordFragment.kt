/*
 * Runs the update-password step of the forgot-password flow inside ForgotPasswordActivity, using
 * the ForgotPasswordViewModel supplied by the base fragment and bound into the layout. On view
 * ready it records the screen visit, styles both password fields and registers a tooltip callback
 * with EventRegistry, so that errors raised elsewhere show on the matching field. It then marks
 * the step indicator, turns off resend and posts this step's info. Pressing Enter or the IME Done
 * action in the re-enter field hands control back to the activity's proceedToNextStep.
 */
package com.talnotia.ui.fragment.forgotpassword

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import app.ui.base.BaseFragment
import app.callback.ActionCallback
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordActivity
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import app.common.ViewIds
import app.databinding.ForgotPasswordBinding3
import tooltip.ErrorDisplay
import app.forgotpassword.ForgotPasswordProvider
import app.forgotpassword.ForgotPasswordFactory as ForgotPasswordViewModelFactory
import io.canner.stepsview.StepsView
import app.util.EventRegistry
import app.util.ScreenVisitTracker
import app.util.TextStyles

class UpdatePassswordFragment : BaseFragment<ForgotPasswordBinding3,
        ForgotPasswordViewModelFactory, ForgotPasswordViewModel>() {

    private val tag = "UpdatePassswordFragment"

    private lateinit var externalView: View

    private var actionCallback: ActionCallback? = null

    /**
     * Tells the generic base fragment which view model class to obtain with the factory returned
     * below.
     */
    override fun getViewModelClass(): Class<ForgotPasswordViewModel> {
        return ForgotPasswordViewModel::class.java
    }

    override fun createViewModelFactory(): ForgotPasswordViewModelFactory {
        return ForgotPasswordProvider.createFactory()
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun getLayoutId(): Int =
        R.layout.confirm_password_layout

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("update_password")
        // The view must be stored first, because styleViews and the tooltip callbacks read the
        // lateinit externalView and would throw if it were unset.
        externalView = view
        styleViews()
        initCallback()
        binding.viewModel = viewModel
        // When the fragment is detached, activity is null and the step indicator is simply left
        // unchanged; otherwise position 2 is marked completed and the view redrawn.
        activity?.let {
            it.findViewById<StepsView>(R.id.stepsView).setCompletedPosition(2).drawView()
        }
        viewModel.canResend = false
        viewModel.postStepInfo("forgot.update.password.step")
        // Acts only on ACTION_DOWN, so one Enter press calls proceedToNextStep once rather than
        // again on key up. The cast assumes the host is ForgotPasswordActivity and throws
        // ClassCastException under any other host.
        view.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                (this.activity as ForgotPasswordActivity).proceedToNextStep()
            }
            // Returning false leaves the key event unconsumed, so the field still gets its default
            // handling.
            false
        }
        // Covers soft keyboards that send IME_ACTION_DONE instead of an Enter key event; returning
        // false lets the default Done behaviour, such as closing the keyboard, still run.
        externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (this.activity as ForgotPasswordActivity).proceedToNextStep()
            }
            false
        }
    }

    /**
     * Maps tooltip events to fields: onClear shows the error on the first password field and
     * onReset on the re-enter field, while onShow and onHide do nothing. context!! throws if an
     * event arrives after the fragment is detached.
     */
    private fun initCallback() {
        actionCallback = object : ActionCallback {
            override fun onShow(errorDetail: String) {

            }

            override fun onHide(errorDetail: String) {

            }

            override fun onClear(errorDetail: String) {
                ErrorDisplay.showError(
                    context!!,
                    externalView.findViewById<TextInputEditText>(ViewIds.enterPasswordET),
                    errorDetail
                )
            }

            override fun onReset(errorDetail: String) {
                ErrorDisplay.showError(
                    context!!,
                    externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET),
                    errorDetail
                )
            }
        }
        // The callback is kept in a field and registered globally, so later tooltip events reach
        // this fragment's fields.
        EventRegistry.setForgotPasswordToolTipEvents(actionCallback!!)
    }

    override fun releaseResources() {

    }

    /**
     * Gives both password layouts the same hint colour and typeface and masks their input, keeping
     * the two fields visually identical.
     */
    private fun styleViews(){
        externalView.findViewById<TextInputLayout>(ViewIds.enterPasswordLayout).defaultHintTextColor = ContextCompat.getColorStateList(requireContext(), R.color.soft_pink)
        externalView.findViewById<TextInputEditText>(ViewIds.enterPasswordET).typeface = TextStyles.getSelectedTypeface()
        externalView.findViewById<TextInputEditText>(ViewIds.enterPasswordET).transformationMethod =  PasswordTransformationMethod.getInstance()

        externalView.findViewById<TextInputLayout>(ViewIds.reenterPasswordLayout).defaultHintTextColor = ContextCompat.getColorStateList(requireContext(), R.color.soft_pink)
        externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).typeface = TextStyles.getSelectedTypeface()
        externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).transformationMethod =  PasswordTransformationMethod.getInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Runs the first step of the forgot-password flow, where the user types a mobile number.
 * onViewReady wires everything in order: styling and tooltip registration first, then data
 * binding, then the field pre-filled with "+994 " and guarded by PrefixWatcher, and finally the
 * step indicator set to position 0. Pressing Enter or the keyboard's Next action hands control to
 * ForgotPasswordActivity.proceedToNextStep, so the host activity must be a ForgotPasswordActivity
 * or the cast throws. Each time this screen appears, the activity-scoped ForgotPasswordViewModel
 * gets resending re-enabled, its button disabled and this step's label posted.
 */
package com.talnotia.ui.fragment.forgotpassword

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.callback.ActionCallback
import app.databinding.ForgotPasswordBinding
import app.forgotpassword.ForgotPasswordFactory
import app.forgotpassword.ForgotPasswordProvider
import tooltip.ErrorDisplay
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordActivity
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import io.canner.stepsview.StepsView

class EnterNumberFragment :
    BaseFragment<ForgotPasswordBinding, ForgotPasswordFactory, ForgotPasswordViewModel>() {

    override fun getLayoutId(): Int = R.layout.enter_mobile_number_layout

    private lateinit var externalView: View

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("enter_number")

        // Assigned before applyStyles and setupErrorListener run, because both reach views through
        // externalView and would hit an uninitialised lateinit property otherwise.
        externalView = view
        applyStyles()
        setupErrorListener()

        binding.viewModel = viewModel
        setupPhoneField(view)
        activity?.let { it.findViewById<StepsView>(R.id.stepsView).setCompletedPosition(0).drawView() }
        // Reset on every view creation, so coming back to this step starts again with resend
        // allowed and the button disabled.
        viewModel.canResend = true
        viewModel.buttonEnabled.set(false)
        viewModel.postStepInfo("forgot.enter.number.step")

        view.findViewById<TextInputEditText>(R.id.userNameET).apply {
            setOnKeyListener { _, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    (activity as ForgotPasswordActivity).proceedToNextStep()
                }
                // Returning false leaves the key event unconsumed, so the field still handles
                // Enter itself after the step advances.
                false
            }
        }
        externalView.findViewById<TextInputEditText>(R.id.userNameET)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the Next IME action advances; Done and other actions fall through, and
                    // the false return leaves them to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        (activity as ForgotPasswordActivity).proceedToNextStep()
                    }
                    return false
                }
            })
    }

    /**
     * Gives the hint label a soft pink colour and gives the number field the typeface currently
     * selected in TextStyles.
     */
    private fun applyStyles() {
        externalView.findViewById<TextInputLayout>(R.id.enterNumberInputLayout)
            .defaultHintTextColor =
            requireContext().resources.getColorStateList(R.color.soft_pink)
        val typeface = TextStyles.getSelectedTypeface()
        externalView.findViewById<TextInputEditText>(R.id.userNameET).typeface = typeface
    }

    private fun setupPhoneField(view: View) {
        view.findViewById<TextInputEditText>(R.id.userNameET).apply {
            setText("+994 ")
            // Puts the cursor after the prefix so that typing appends to it.
            setSelection(text!!.length)
            // The watcher is added after setText, so the pre-fill itself never triggers it.
            addTextChangedListener(PrefixWatcher(view))
        }
    }

    private var errorListener: ActionCallback? = null
    /**
     * Registers this callback in EventRegistry as the forgot-password tooltip handler. Only onShow
     * reacts: it logs the detail and shows it as an error tooltip anchored to the number field.
     * The tooltip is skipped when the fragment has no context.
     */
    private fun setupErrorListener() {
        errorListener = object : ActionCallback {
            override fun onShow(errorDetail: String) {
                Logger.logError(
                    "toolerX",
                    "detail:::$errorDetail",
                    "SignupMobileNumberFragment",
                    "onInvalidMsisdnNumberTooltip"
                )
                context?.let {
                    ErrorDisplay.showErrorTooltip(
                        context = it,
                        anchorView = externalView.findViewById<TextInputEditText>(R.id.userNameET),
                        errorDetail = errorDetail
                    )
                }
            }

            override fun onHide(errorDetail: String) = Unit
            override fun onClear(errorDetail: String) = Unit
            override fun onReset(errorDetail: String) = Unit
        }
        errorListener?.let { EventRegistry.setForgotPasswordToolTipEvents(it) }
    }

    private val views = mutableMapOf<Int, View>()

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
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

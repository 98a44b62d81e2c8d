/*
 * Sign-up step where the user types a mobile number. When the view is ready it styles the number
 * field, registers a NavigationCallback with EventRegistry so that an accepted error is shown as a
 * tooltip on the field, binds the view model, seeds the field with the "+994 " prefix that
 * PrefixTextWatcher keeps in place, marks the first step as completed and stops the view model
 * timer. Pressing Enter or the keyboard's Next action calls SignUpActivity.submit(). externalView
 * is assigned first in onViewReady because styling and the error callback read it.
 */
package com.talnotia.ui.fragment.signup

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.base.BaseFragment
import app.callback.NavigationCallback
import com.talnotia.ui.activities.signupactivity.SignUpActivity
import com.talnotia.ui.activities.signupactivity.SignUpViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import androidx.core.content.ContextCompat as ContextColorCompat
import app.databinding.SignUpBindingBase
import tooltip.ErrorDisplay
import app.common.ViewIds
import io.canner.stepsview.StepsView
import signup.SignUpFactoryProvider
import signup.SignUpViewModelFactory
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles

class SignupMobileNumberFragment : BaseFragment<SignUpBindingBase, SignUpViewModelFactory, SignUpViewModel>()  {

    /**
     * Holds the same callback instance that is handed to EventRegistry.
     */
    private var errorListener: NavigationCallback? = null
    /**
     * Reading this before onViewReady assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var externalView: View

    // keeps the "+994 " prefix in the mobile number field
    class PrefixTextWatcher(
        private val view: View
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // If the text no longer contains "+994 " anywhere, the whole text is replaced by the
            // prefix: deleting the space in "+994 501" leaves "+994501", which resets the field to
            // "+994 " and drops the digits. The setText call fires this watcher again, but the new
            // text contains the prefix, so it stops there.
            if (!s.toString().contains("+994 ")) {
                view.findViewById<TextInputEditText>(ViewIds.userNameET).setText("+994 ")
                Selection.setSelection(
                    view.findViewById<TextInputEditText>(ViewIds.userNameET).text,
                    view.findViewById<TextInputEditText>(ViewIds.userNameET).text!!.length
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.sign_up_enter_mobile_number

    private fun applyFieldStyles() {
        externalView.findViewById<TextInputLayout>(ViewIds.userNameInputLayout).defaultHintTextColor =
            ContextColorCompat.getColorStateList(requireContext(), R.color.soft_pink)

        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).typeface =
            TextStyles.selectedTypeface
    }

    private fun setupPhoneInput(view: View) {
        // The cursor is placed after the prefix so typed digits are appended to it.
        view.findViewById<TextInputEditText>(ViewIds.userNameET).setText("+994 ")
        Selection.setSelection(
            view.findViewById<TextInputEditText>(ViewIds.userNameET).text,
            view.findViewById<TextInputEditText>(ViewIds.userNameET).text!!.length
        )
        view.findViewById<TextInputEditText>(ViewIds.userNameET).addTextChangedListener(
            PrefixTextWatcher(view)
        )
    }

    private fun registerErrorCallback() {
        // Only onAccept acts; the other three callbacks do nothing.
        val callback = object : NavigationCallback {
            override fun onCancel(errorDetail: String) {

            }

            override fun onReject(errorDetail: String) {

            }

            override fun onRetry(errorDetail: String) {

            }

            override fun onAccept(errorDetail: String) {
                Logger.logError(
                    "devLog",
                    "detail:::$errorDetail",
                    "SignupMobileNumberFragment",
                    "onInvalidMsisdnNumberTooltip"
                )
                // The !! throws if the fragment is detached when the error arrives.
                ErrorDisplay.show(
                    context!!,
                    externalView.findViewById<TextInputEditText>(ViewIds.userNameET),
                    errorDetail
                )
            }
        }
        errorListener = callback
        EventRegistry.setSignupActivityToolTipEvents(callback)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("signup_mobile_number")
        // Must precede applyFieldStyles and registerErrorCallback, which read externalView.
        externalView = view
        applyFieldStyles()
        registerErrorCallback()

        // Handle View Bindings
        viewModel.termsFlag.setValue(true)
        binding.viewModel = viewModel
        setupPhoneInput(view)
        viewModel.setStepInfo("signup.enter.number.step")
        // The steps indicator lives in the activity layout; position 0 marks the first step as
        // completed.
        activity?.let {
            it.findViewById<StepsView>(R.id.stepsView)
                .setCompletedPosition(0)
                .drawView()
        }
        // stop timer
        viewModel.stopTimer()

        view.findViewById<TextInputEditText>(ViewIds.userNameET)
            .setOnKeyListener(object : View.OnKeyListener {
                // Only the key-down event submits, so one press of Enter calls submit once instead
                // of once per down and up. Both branches return false, so the key still reaches
                // the default handling.
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // If the event is a key-down event on the "enter" button
                    if (event!!.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        // Perform action on key press
                        (activity as SignUpActivity).submit()
                        return false
                    }
                    return false
                }
            })

        // Like the key listener, this assumes the hosting activity is a SignUpActivity; the cast
        // fails for any other host.
        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) { // the "Next" key was pressed
                (activity as SignUpActivity).submit()
            }
            false // don't consume the event
        }

    }

    override fun getViewModelClass(): Class<SignUpViewModel> =
        SignUpViewModel::class.java

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun createViewModelFactory(): SignUpViewModelFactory {
        return SignUpFactoryProvider.createViewModelFactory()
    }

    override fun releaseResources() {

    }

    val viewCache: MutableMap<Int, View> = HashMap()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base cleanup, emptying the cache once the view is gone.
        clearViews()
    }

}

/*
 * Runs the password step of sign-up: it masks and styles the password and re-enter fields, shows
 * tooltip errors on them, and allows submission only after the terms are accepted. termsFlag is
 * reset to false each time the view is ready. It becomes true when the checkbox is ticked or when
 * the terms dialog's OK button is pressed. Pressing Enter or IME Done in the re-enter field then
 * either calls SignUpActivity.submit() or shows a localized prompt to accept the terms. The terms
 * dialog renders an HTML string in a WebView and marks the terms accepted through onAcceptTerms.
 */
package com.talnotia.ui.fragment.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.callback.NavigationCallback
import app.common.ViewIds
import app.databinding.SignUpBinding2 as SignUpSetPasswordBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.ScreenVisitTracker
import app.util.TextStyles
import strings.StringUtils
import com.talnotia.ProjectApplication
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

class SignupSetPasswordFragment : BaseFragment<SignUpSetPasswordBinding, SignUpViewModelFactory, SignUpViewModel>() {
    private val tag = "SignupSetPasswordFragment"
    /**
     * Assigned in onViewReady; the tooltip callbacks and the terms handlers read views through it.
     */
    private lateinit var externalView: View
    private var errorCallback: NavigationCallback? = null

    /**
     * When AppSession.userEmail is non-empty, its text goes into an HTML body styled with an asset
     * font. Otherwise the dialog still opens, but with an empty string loaded into the WebView.
     */
    private fun onTermsClick(v: View) {
        val termsAndConditionHtmlText = if (StringUtils.isNotEmpty(AppSession.userEmail))
            "<html><body><style type='text/css'>@font-face {font-family: 'ALSSchlangesans';src: url('file:///android_asset/fonts/af/alsschlangesans.otf')} body {font-family: 'ALSSchlangesans';}</style>"+AppSession.userEmail +"</body></html>" else ""
        showTermsDialog(termsAndConditionHtmlText)
    }

    /**
     * Picks the prompt by locale code: "en" and "az" have their own text, and any other code,
     * including unknown ones, gets the last branch.
     */
    private fun buildTermsPrompt(): String {
        if (ProjectApplication.getLocaleManager().getLanguage() == "en") {
            return "Please accept Terms&Conditions"
        } else if (ProjectApplication.getLocaleManager().getLanguage() == "az") {
            return "Zəhmət olmasa Şərtlər və qaydalar qəbul et"
        } else {
            return "Пожалуйста, прими Правила и условия"
        }
    }

    /**
     * Errors are routed by callback: onCancel anchors the tooltip to the password field, onRetry
     * to the re-enter field, and onReject and onAccept do nothing.
     */
    private fun registerErrorListener() {
        errorCallback = (object : NavigationCallback {
            override fun onReject(detail: String) {
            }

            override fun onAccept(detail: String) {
            }

            override fun onCancel(detail: String) {
                ErrorDisplay.showError(context!!, externalView.findViewById<TextInputEditText>(ViewIds.enterPasswordET), detail)
            }

            override fun onRetry(detail: String) {
                ErrorDisplay.showError(context!!, externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET), detail)
            }
        })
        EventRegistry.setSignupActivityToolTipEvents(errorCallback!!)
    }

    /**
     * Both fields get the same hint colour, typeface and PasswordTransformationMethod, so typed
     * characters are masked.
     */
    private fun applyFieldStyles() {
        externalView.findViewById<TextInputLayout>(ViewIds.enterPasswordInputLayout)
            .setDefaultHintTextColor(ContextColorCompat.getColorStateList(requireContext(), R.color.soft_pink))
        externalView.findViewById<TextInputEditText>(ViewIds.enterPasswordET).run {
            typeface = TextStyles.getSelectedTypeface()
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
        externalView.findViewById<TextInputLayout>(ViewIds.reenterPasswordInputLayout)
            .setDefaultHintTextColor(ContextColorCompat.getColorStateList(requireContext(), R.color.soft_pink))
        externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).run {
            typeface = TextStyles.getSelectedTypeface()
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * The context is cast to Activity. Any exception while building the dialog, including a failed
     * cast, is printed and swallowed, and no dialog appears.
     */
    @SuppressLint("InflateParams", "SetJavaScriptEnabled")
    fun showTermsDialog(termsAndConditionsHtml: String) {
        try {
            if (context != null && !(context as Activity).isFinishing) {
                val alertDialogBuilder = AlertDialog.Builder(context)
                val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val alertLayout: View = inflater.inflate(R.layout.terms_and_conditions_pop_up, null)
                alertDialogBuilder.setView(alertLayout)
                val termsAndConditionsPopupDialog = alertDialogBuilder.create()
                termsAndConditionsPopupDialog.show()
                termsAndConditionsPopupDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val webView = alertLayout.findViewById<View>(R.id.termsConditionsWebView) as WebView
                val imageButton = alertLayout.findViewById<View>(R.id.corneredCloserButton) as ImageView
                val mOkButton = alertLayout.findViewById<View>(R.id.closeButton) as Button
                // Only "en", "az" and "ru" get button text here; any other language keeps whatever
                // text the layout defines.
                if (ProjectApplication.getLocaleManager().getLanguage() == "en") {
                    mOkButton.text = "I accept"
                }
                if (ProjectApplication.getLocaleManager().getLanguage() == "az") {
                    mOkButton.text = "Qəbul edirəm"
                }
                if (ProjectApplication.getLocaleManager().getLanguage() == "ru") {
                    mOkButton.text = "Я принимаю"
                }
                //the webview background is set to the popup background colour so it matches the dialog
                webView.setBackgroundColor(ContextColorCompat.getColor(requireContext(), R.color.colorTermsConditionsPopupBg))
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
                // Once a page finishes loading, the background colour and software layer are
                // applied again to the WebView.
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        view.setBackgroundColor(ContextColorCompat.getColor(requireContext(), R.color.colorTermsConditionsPopupBg))
                        view.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
                    }
                }
                webView.settings.javaScriptEnabled = true
                webView.loadDataWithBaseURL("", termsAndConditionsHtml, "text/html", "UTF-8", "")
                // The corner icon only closes the dialog, leaving termsFlag unchanged; the OK
                // button accepts the terms.
                imageButton.setOnClickListener { v: View -> onCloseTerms(termsAndConditionsPopupDialog, v) }
                mOkButton.setOnClickListener { v: View -> onAcceptTerms(termsAndConditionsPopupDialog, v) }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Runs each time the view is created, so returning to this screen means accepting the terms
     * again.
     */
    override fun onViewReady(bv: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("signup_set_password")
        externalView = bv
        viewModel.termsFlag.value = false
        applyFieldStyles()
        binding.viewModel = viewModel // Assign ViewModel
        registerErrorListener()
        viewModel.setStepInfo("signup.update.password.step")
        viewModel.setProgressVisible(false)
        bv.findViewById<TextView>(ViewIds.termsText).setOnClickListener { v: View -> onTermsClick(v) }
        activity?.apply {
            findViewById<StepsView>(R.id.stepsView).
                setCompletedPosition(2)
                .drawView()
        }
        // Pairs with viewModel.startTimer in the PIN step.
        viewModel.stopTimer()
        // Acts on the Enter key-down only. Only a value of exactly false blocks and shows the
        // prompt; true or null goes on to submit. The listener always returns false, so the key is
        // not consumed.
        bv.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_ENTER -> {
                                if (viewModel.termsFlag.value == false) {
                                    PopupDialogs.showSimpleMessageDialog(
                                        context!!, activity!!, "", buildTermsPrompt()
                                    )
                                } else {
                                    (activity as SignUpActivity).submit()
                                }
                                return@setOnKeyListener false
                            }
                        }
                    }
                    false
                }
        // Uses the same terms check as the Enter-key path, triggered by IME Done; returning false
        // keeps the default editor action.
        externalView.findViewById<TextInputEditText>(ViewIds.reenterPasswordET).setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (viewModel.termsFlag.value == false) {
                            PopupDialogs.showSimpleMessageDialog(
                                context!!, activity!!, "", buildTermsPrompt()
                            )
                        } else {
                            (activity as SignUpActivity).submit()
                        }
                    }
                    false
                }
        // Writes the checked state in both directions, so unticking the box withdraws acceptance.
        externalView.findViewById<AppCompatCheckBox>(ViewIds.termsCheckBox).
            setOnCheckedChangeListener { buttonView, isChecked ->
               viewModel.termsFlag.value = isChecked
            }
    }

    private fun onCloseTerms(termsAndConditionsPopupDialog: AlertDialog, v: View) {
        termsAndConditionsPopupDialog.dismiss()
    }

    /**
     * Ticking the box can also trigger the checked-change listener; either way termsFlag ends up
     * true before the dialog closes.
     */
    private fun onAcceptTerms(termsAndConditionsPopupDialog: AlertDialog, v: View) {
        externalView.findViewById<AppCompatCheckBox>(ViewIds.termsCheckBox).isChecked = true
        viewModel.termsFlag.value = true
        termsAndConditionsPopupDialog.dismiss()
    }

    override fun createViewModelFactory(): SignUpViewModelFactory {
        return SignUpFactoryProvider.createViewModelFactory()
    }

    override fun getLayoutId(): Int {
        return R.layout.sign_up_set_password_fragment
    }

    override fun getViewModelClass(): Class<SignUpViewModel> {
        return SignUpViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun releaseResources() {
    }
}

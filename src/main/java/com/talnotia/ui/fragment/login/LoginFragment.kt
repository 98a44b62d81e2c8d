/*
 * Drives a phone-number-and-password login screen with an optional fingerprint sign-in. The typed
 * number loses its fixed "+994 " prefix, passes local checks and goes to the view model. The login
 * result comes back through an observer that stores the session and the saved account list, then
 * opens the main screen. Fingerprint sign-in runs only when a session flag is set, the device has
 * sensor hardware and enrolled fingerprints, and a stored login response holds a customer number.
 * It shows a non-cancelable dialog while the helper authenticates. The outcome arrives through a
 * callback registered with EventRegistry on every resume, and the scanner is stopped on resume, on
 * pause and whenever a result arrives.
 */
package com.talnotia.ui.fragment.login

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import app.callback.RequestCallback
import app.callback.ScreenCallback
import app.common.ViewIds
import app.databinding.LoginBinding
import di.ActivityComponent
import di.ComponentFactory
import app.dialog.PopupDialogs
import app.session.AppSession
import tooltip.ErrorDisplay
import app.util.BiometricHandler
import app.util.DateUtils
import app.util.EventRegistry
import app.util.KeyboardTool
import app.util.Logger
import app.util.RateUsPrefs
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getCustomerData
import app.util.getLoginAppResume
import app.util.getUserAccounts
import app.util.isSessionFlagSet
import app.util.saveCustomerData
import app.util.saveLoginAppResume
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.ui.activities.forgotpasswordactivity.ForgotPasswordActivity
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.loginactivity.LoginViewModel
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.signupactivity.SignUpActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R

/**
 * Serves as the login screen fragment and as its own click handler through ScreenCallback. The
 * view model's useCaseType selects between a normal login and the "login.add.account" mode, which
 * adds another account to the saved account list.
 */
@TargetApi(23)
class LoginFragment :
    BaseFragment<LoginBinding, ActivityComponent, LoginViewModel>(),
    ScreenCallback {

    /**
     * Looked up again from the system service before each use, so a stale value here does no harm.
     */
    private var fingerPrintManager: FingerprintManager? = null


    /**
     * Holds the scanner dialog while it is open. stopFingerPrintScanner dismisses it and sets it
     * back to null.
     */
    private var fingerPrintScanner: AlertDialog? = null


    /**
     * Created just before checkFingerPrint. showDialog dereferences it with !!, so it must be set
     * before the dialog can open.
     */
    private var fingerPrintHelper: BiometricHandler? = null
    /**
     * Built in registerFpScannerCallBack and handed to EventRegistry, which reports the
     * authentication outcome back to this fragment.
     */
    private var fingerPrintScannerToLoginCallBack: RequestCallback? = null
    /**
     * Root view saved in onViewReady. Every later findViewById call on the login fields goes
     * through it.
     */
    private lateinit var externalView: View
    private val TAG = LoginFragment::class.java.name
    /**
     * Set when the user presses Cancel in the scanner dialog, so that the next onError report is
     * not shown as a failure. onError clears it again.
     */
    private var isScannerCanceled = false

    // ---------------------------------------------------------
    // Core overrides
    // ---------------------------------------------------------

    override fun getLayoutId(): Int = R.layout.login_fragment

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun createViewModelFactory(): ActivityComponent = ComponentFactory.createActivityComponent()

    override fun hasDataBinding(): Boolean = true

    override fun initViews() {}


    /**
     * Runs on every return to the screen and may open the fingerprint dialog on its own when all
     * the conditions below hold.
     */
    override fun onResume() {
        super.onResume()
        // Clears any dialog or authentication left over from before, so a new scan does not stack
        // on top of an old one.
        stopFingerPrintScanner()
        // Re-registers the callback so that EventRegistry points at this fragment instance and its
        // current state.
        registerFpScannerCallBack()
        KeyboardTool.hideKeyboard(requireActivity())
        // Adding a second account must use a password, so the fingerprint icon is hidden and no
        // automatic scan starts.
        if (viewModel.useCaseType.equals("login.add.account", ignoreCase = true)) {
            externalView.findViewById<ImageView>(ViewIds.fingerPrintIV).visibility = View.INVISIBLE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception raised while querying the fingerprint service or the stored data is
            // logged and swallowed, so the screen stays usable without biometrics.
            try {
                if (isSessionFlagSet()) {
                    fingerPrintManager = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
                    if (fingerPrintManager != null) {
                        if (fingerPrintManager!!.isHardwareDetected) {
                            /**
                             * check whether at least one fingerprint is registered
                             */
                            if (fingerPrintManager!!.hasEnrolledFingerprints()) {
                                // An automatic scan needs a stored login response whose customer
                                // data carries a number. Without it a successful scan would have
                                // no account to resume.
                                if (getLoginAppResume()?.data != null &&
                                    StringUtils.isValid(getLoginAppResume()?.data.toString()) &&
                                    getLoginAppResume()!!.data!!.customerData != null &&
                                    getLoginAppResume()!!.data!!.customerData!!.msisdn != null &&
                                    StringUtils.isValid(getCustomerData()!!.msisdn)
                                ) {
                                    fingerPrintHelper = BiometricHandler()
                                    checkFingerPrint()
                                }
                            } else {
                                // Shown when the sensor exists but no fingerprint is enrolled, so
                                // the user learns why no scan starts.
                                PopupDialogs.showSimpleMessageDialog(
                                    requireContext(), requireActivity(),
                                    resources.getString(R.string.popup_error_title),
                                    resources.getString(R.string.biometric_no_finger_prints_enrolled_error)
                                )
                            }
                        }
                    }
                }

            } catch (npe: Exception) {
                Logger.logError("SastiDevice", "Since you have an sasti device, crash occurs2", TAG, "onresume")
            }
        }

    }

    /**
     * Order matters here: externalView must be set before applyCustomStyles and
     * initFingerPrintScanner, because both read it. subscribe starts observing the login result
     * before any login can be sent.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("login_fragment")
        externalView = view
        applyCustomStyles()
        binding.loginCallbacks = this
        binding.loginViewModel = viewModel
        subscribe()
        initPrefix(view)
        initFingerPrintScanner()


        // Enter (on key down only) in the password field submits the form through onHide.
        // Returning false leaves the key event to the default handling.
        view.findViewById<TextInputEditText>(ViewIds.passwordET).setOnKeyListener { _, keyCode, event ->
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                onHide()
            }
            false
        }

        // The keyboard's Done action submits the same way. Returning false lets the editor go on
        // with its own handling.
        view.findViewById<TextInputEditText>(ViewIds.passwordET).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onHide()
            }
            false
        }

    }

    /**
     * Validates the form and sends the login request. The result is not returned here; it arrives
     * through the loginResult observer set up in subscribe.
     */
    private fun proceedOnLogin() {
        KeyboardTool.hideKeyboard(requireActivity())
        Logger.logError("proceedOnLogin", "called->proceedOnLogin", TAG, "proceedOnLogin")
        // The watcher from initPrefix keeps "+994 " at the start of the field, so removing it
        // leaves only the digits the user typed.
        val phoneNumber = externalView.findViewById<TextInputEditText>(ViewIds.userNameET).text.toString().replace("+994 ", "")
        val password = externalView.findViewById<TextInputEditText>(ViewIds.passwordET).text.toString()
        // Each failed check shows a tooltip on the field at fault and returns, so at most one
        // error appears and no request is sent.
        if (!PhoneNumberValidator.isValid(phoneNumber)) {
            ErrorDisplay.showError(
                requireContext(),
                externalView.findViewById<TextInputEditText>(ViewIds.userNameET),
                requireContext().resources.getString(R.string.invalid_number)
            )
            return

        } else if (!StringUtils.isValid(password)) {
            ErrorDisplay.showError(
                requireContext(),
                externalView.findViewById<TextInputEditText>(ViewIds.passwordET),
                requireContext().resources.getString(R.string.login_invalid_password_tooltip)
            )
            return

        } else if (password.length < 6 ||
            password.length >= 16
        ) {
            ErrorDisplay.showError(
                requireContext(),
                externalView.findViewById<TextInputEditText>(ViewIds.passwordET),
                requireContext().resources.getString(R.string.login_invalid_password_tooltip)
            )
            return
        }

        // Reached only after all three checks pass.
        viewModel.login(phoneNumber, password)
    }

    // ---------------------------------------------------------
    // onClick callbacks
    // ---------------------------------------------------------
    override fun onNext() {
        KeyboardTool.hideKeyboard(requireActivity())
        if (isSessionFlagSet()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (isSessionFlagSet()) {
                        fingerPrintManager = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
                        if (fingerPrintManager != null) {
                            if (fingerPrintManager!!.isHardwareDetected) {
                                /**
                                 * check whether at least one fingerprint is registered
                                 */
                                if (fingerPrintManager!!.hasEnrolledFingerprints()) {
                                    if (getLoginAppResume()?.data != null &&
                                        StringUtils.isValid(getLoginAppResume()?.data.toString()) &&
                                        getLoginAppResume()!!.data!!.customerData!!.msisdn != null &&
                                        StringUtils.isValid(getCustomerData()!!.msisdn)
                                    ) {
                                        fingerPrintHelper = BiometricHandler()
                                        checkFingerPrint()
                                    }
                                } else {
                                    PopupDialogs.showSimpleMessageDialog(
                                        requireContext(), requireActivity(),
                                        resources.getString(R.string.popup_error_title),
                                        resources.getString(R.string.biometric_no_finger_prints_enrolled_error)
                                    )
                                }
                            }
                        }
                    }

                } catch (npe: Exception) {
                    Logger.logError("SastiDevice", "Since you have an sasti device, crash occurs2", TAG, "onresume")
                }
            }

        } else {
            PopupDialogs.showSimpleMessageDialog(
                requireContext(),
                requireActivity(),
                title = "",
                message = getBiometricSettingsMessage()
            )
        }
    }

    /**
     * Picks a built-in text by the locale manager's language: "en" and "az" get their own text,
     * and any other language, including an empty one, gets the Russian text.
     */
    private fun getBiometricSettingsMessage(): String {
        return when {
            ProjectApplication.getLocaleManager().language == "en" -> "Set up your biometric settings to use."

            ProjectApplication.getLocaleManager().language == "az" -> "Biometrik məlumatları istifadə etmək üçün onları tətbiqə əlavə ət."

            else -> "Настрой свои биометрические данные для использования."
        }
    }

    /**
     * Opens sign-up and passes the current use case along so that screen knows the mode.
     */
    override fun onShow() {
        SignUpActivity.start(requireContext(), viewModel.useCaseType)
    }

    /**
     * Handles the login button. In add-account mode it first rejects a number that is already in
     * the saved accounts.
     */
    override fun onHide() {
        if (viewModel.useCaseType.equals("login.add.account")) {
            var isUserAccountAlreadyFound = false
            var userAccountsList = ArrayList<CustomerData>()
            // With no saved list, the empty list stays, so the loop below finds nothing and the
            // login goes ahead.
            if (getUserAccounts()?.usersList != null) {
                userAccountsList = (getUserAccounts()?.usersList) as ArrayList<CustomerData>
            }

            val enteredNumber =
                externalView.findViewById<TextInputEditText>(ViewIds.userNameET).text.toString().replace("+994 ", "")
            /**
             * pick the entered phone number
             */


            for (customerData in userAccountsList) {
                val userNumber = customerData.msisdn
                // Compares the prefix-free typed number with each stored number as exact strings.
                // For example, typing "501234567" matches a saved msisdn "501234567" but not
                // "0501234567".
                if (enteredNumber == userNumber) {
                    isUserAccountAlreadyFound = true
                    break
                }
            }

            // A duplicate stops here with a dialog, before any validation or network call.
            if (isUserAccountAlreadyFound) {
                PopupDialogs.showSimpleMessageDialog(
                    requireActivity().baseContext,
                    requireActivity(),
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.number_already_exists)
                )
                return
            }

            proceedOnLogin()
            return
        }

        proceedOnLogin()
    }

    override fun onClose() {
        // Casts the host to LoginActivity, so this fragment must be hosted there or the cast
        // throws.
        ForgotPasswordActivity.start(activity as LoginActivity, viewModel.useCaseType)
    }

    // ---------------------------------------------------------
    // Fingerprint Scanner Logic
    // ---------------------------------------------------------
    private fun initFingerPrintScanner() {
        // initiate the finger print scanner button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = activity?.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
            if (manager != null && manager.isHardwareDetected) {
                Logger.logError("biometric", "hardware detected:::", TAG, "initFingerPrintScanner")
                externalView.findViewById<ImageView>(ViewIds.fingerPrintIV).visibility = View.VISIBLE
            } else {
                Logger.logError("biometric", "hardware not detected:::", TAG, "initFingerPrintScanner")
                externalView.findViewById<ImageView>(ViewIds.fingerPrintIV).visibility = View.INVISIBLE
            }
        } else {
            Logger.logError("biometric", "build version not matched:::", TAG, "initFingerPrintScanner")
            externalView.findViewById<ImageView>(ViewIds.fingerPrintIV).visibility = View.INVISIBLE
        }
        externalView.findViewById<ImageView>(ViewIds.fingerPrintIV).setOnClickListener {
        }
    }


    /**
     * Without USE_FINGERPRINT granted, it only asks for the permission and opens no dialog. The
     * scan starts on a later call, once the permission has been granted.
     */
    private fun checkFingerPrint() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.USE_FINGERPRINT)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showDialog()
        }
    }

    private fun requestPermissions() {
        // Request code 103 is passed with the request so the permission result can be matched to
        // it.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.USE_FINGERPRINT),
            103
        )
    }

    /**
     * Sets the hint colors and typefaces on both fields and masks the password.
     */
    private fun applyCustomStyles() {
        externalView.findViewById<TextInputLayout>(ViewIds.passwordTIL).defaultHintTextColor =
            AppCompatResources.getColorStateList(requireContext(), R.color.soft_pink)
        externalView.findViewById<TextInputEditText>(ViewIds.passwordET).typeface = TextStyles.selectedTypeface
        externalView.findViewById<TextInputEditText>(ViewIds.passwordET).transformationMethod = PasswordTransformationMethod.getInstance()
        externalView.findViewById<TextInputLayout>(ViewIds.userNameTIL).defaultHintTextColor =
            AppCompatResources.getColorStateList(requireContext(), R.color.soft_pink)

        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).typeface = TextStyles.selectedTypeface
    }

    @SuppressLint("InflateParams")
    private fun showDialog() {
        // Skips the dialog once the activity is gone or finishing, because building a dialog on a
        // dying window would fail.
        if (activity != null && !requireActivity().isFinishing) {
            val builder = AlertDialog.Builder(requireActivity())
            val inflater = requireActivity().layoutInflater
            val dialogView = inflater.inflate(R.layout.dialog_finger_print_scanner, null)
            builder.setView(dialogView)
            fingerPrintScanner = builder.create()
            // Back presses and outside touches cannot close the dialog, so the Cancel button is
            // the only manual way out and always sets isScannerCanceled.
            fingerPrintScanner?.setCancelable(false)
            fingerPrintScanner?.setCanceledOnTouchOutside(false)
            fingerPrintScanner?.show()
            // The background is set after show(), so the window already exists for the transparent
            // drawable.
            fingerPrintScanner?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            val title = dialogView.findViewById<TextView>(R.id.popupTitle)
            val cancel = dialogView.findViewById<Button>(R.id.cancelButton)
            cancel.isSelected = true
            title.typeface = TextStyles.normalTypeface
            cancel.typeface = TextStyles.selectedTypeface
            // Only "en", "az" and "ru" get texts here. Any other language keeps whatever texts the
            // layout defines.
            if (ProjectApplication.getLocaleManager().language == "en") {
                cancel.text = "Cancel"
                title.text = "Use your biometric settings to sign in to application."
            }
            if (ProjectApplication.getLocaleManager().language == "az") {
                cancel.text = "Ləğv et"
                title.text = "Proqrama daxil olmaq üçün biometrik məlumatlarını istifadə et."
            }
            if (ProjectApplication.getLocaleManager().language == "ru") {
                cancel.text = "Отменить"
                title.text = "Используй свои биометрические данные для входа в приложение."

            }
            // Dismisses the dialog, cancels authentication and marks the cancel, so the error that
            // cancelling produces is ignored in onError.
            cancel.setOnClickListener { v: View ->
                fingerPrintScanner!!.dismiss()
                stopFingerPrintScanner()
                // Identifies user has cancelled the finger print sensor.
                isScannerCanceled = true

            }
            // The manager is fetched again here instead of trusting the field, and authentication
            // starts only if the system actually returns one.
            val fingerManager = requireActivity().getSystemService(Context.FINGERPRINT_SERVICE)
            fingerPrintManager = if (fingerManager is FingerprintManager) fingerManager else null

            if (fingerPrintManager != null) {
                fingerPrintHelper!!.authenticate(fingerPrintManager!!)
            }
        }
    }

    /**
     * Safe to call repeatedly, with or without a scan running: the helper call is null-safe, and
     * the dialog is only dismissed while it is showing. A dialog that exists but is not showing
     * keeps its reference.
     */
    private fun stopFingerPrintScanner() {
        fingerPrintHelper?.cancelAuthentication()
        val isDialogHaving = fingerPrintScanner != null && fingerPrintScanner!!.isShowing
        if (isDialogHaving) {
            fingerPrintScanner?.dismiss()
            fingerPrintScanner = null
        }
    }

    /**
     * The observer is bound to the activity's lifecycle, not the fragment view's, so it stays
     * active as long as the activity does. It reacts only to responses that carry customer data.
     */
    private fun subscribe() {
        // update the ui with login response
        viewModel.loginResult.observe(requireActivity(), Observer { sessionResponse ->
            if (activity != null &&
                !requireActivity().isFinishing &&
                sessionResponse != null &&
                sessionResponse.data != null &&
                sessionResponse.data!!.customerData != null
            ) {
                // Stores the raw login response first. In add-account mode it is saved again after
                // the clear and reset below, so the newest response is what remains once those
                // have run.
                saveLoginAppResume(sessionResponse)
                // In a normal login this list stays empty, so the saved accounts become just the
                // account that logged in.
                var userAccountsTempList = ArrayList<CustomerData>()
                if (viewModel.useCaseType.equals("login.add.account", ignoreCase = true)) {
                    if (getUserAccounts()?.usersList != null) {
                        userAccountsTempList =
                            (getUserAccounts()?.usersList) as ArrayList<CustomerData>
                    }
                    Logger.logError("H2O", "called", TAG, "subscribe")
                    // Wipes the previous account's stored data except the account list, which was
                    // read into userAccountsTempList just before.
                    ProjectApplication.instance.localStorage.clearAllTheDataExceptUserAccounts()
                    AppSession.reset()
                    saveLoginAppResume(sessionResponse)


                }
                val customerData = sessionResponse.data!!.customerData
                // The account that just logged in goes first. For example, saved [A, B] plus a new
                // login C gives [C, A, B].
                userAccountsTempList.add(0, customerData!!)
                for (index in 0 until userAccountsTempList.size) {
                    // Each stored account must have a number; a null msisdn throws here.
                    val msisdn = userAccountsTempList[index].msisdn!!
                    Logger.logError("UserListMSISDN", msisdn, TAG, "UserAccountAdded")
                }
                // Writes the whole list back under the account-list key, replacing the previous
                // list.
                val userAccount = UserAccounts(userAccountsTempList)
                ProjectApplication.instance.localStorage.saveUserAccounts(
                    ProjectApplication.instance.localStorage.userAccountsKey, userAccount
                )
                // save the user details to app session
                AppSession.customerData = sessionResponse.data!!.customerData
                AppSession.predefinedData = sessionResponse.data!!.predefinedData


                // persist the customer data
                saveCustomerData(sessionResponse.data!!.customerData)

                // Copies the terms-and-conditions content into AppSession.userEmail only when it
                // is valid, so an invalid value leaves the earlier value in place.
                if (sessionResponse.data != null &&
                    sessionResponse.data!!.predefinedData != null &&
                    StringUtils.isValid(sessionResponse.data!!.predefinedData!!.tnc!!.content)
                ) {
                    AppSession.userEmail =
                        sessionResponse.data!!.predefinedData!!.tnc!!.content
                }

                // navigate to main activity
                Logger.logError("timeX", "time1:::" + RateUsPrefs.getLoginTime(), TAG, "currentDateTime")
                // Records the current time as the login time, with log lines for the values before
                // and after.
                RateUsPrefs.saveLoginTime(DateUtils.currentDateTimeText)
                Logger.logError("timeX", "time2:::" + RateUsPrefs.getLoginTime(), TAG, "currentDateTime")
                // Opens the main screen. Unlike onFinish in the fingerprint callback, this does
                // not finish the login activity.
                MainActivity.startWithBundle(requireActivity(), "")

            }
        })
    }

    /**
     * Builds a fresh callback on every resume. Its methods read this fragment's current context
     * and state when they run.
     */
    private fun registerFpScannerCallBack() {
        fingerPrintScannerToLoginCallBack = object :
            RequestCallback {
            override fun onError(errorCode: Int, errorMessage: String) {
                Logger.logError(
                    "biometricError",
                    "ErrorCode:::$errorCode ErrorMessage:::$errorMessage",
                    TAG,
                    "onBiometricAuthenticationError"
                )
                // Ignore errors after the user cancelled the scanner.
                if (!isScannerCanceled) {
                    // Error code 5 gets the invalid-credentials toast and a restarted scan: the
                    // old dialog is closed and a new one opened. Any other code only shows the
                    // general error toast.
                    if (errorCode == 5) {
                        context?.let {
                            Toast.makeText(
                                it,
                                resources.getString(R.string.biometric_invalid_credentials_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        stopFingerPrintScanner()
                        showDialog()
                    } else {
                        context?.let {
                            Toast.makeText(
                                it,
                                resources.getString(R.string.biometric_general_error_label),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                // - Reset the flag, so only the error that follows a cancel is ignored.
                isScannerCanceled = false
            }

            // A successful scan closes the dialog, opens the main screen and finishes the login
            // activity. The !! calls assume the fragment is still attached.
            override fun onFinish() {
                stopFingerPrintScanner()
                MainActivity.startWithBundle(context!!, "")
                activity!!.finish()
            }

            // Only closes the scanner dialog and cancels authentication.
            override fun onStart() {
                stopFingerPrintScanner()
            }

        }
        EventRegistry.setFingerPrintScannerToLoginCallBack(fingerPrintScannerToLoginCallBack!!)
    }

    /**
     * Fills the number field with the fixed prefix and puts the cursor after it.
     */
    private fun initPrefix(v: View) {
        // add prefix for the phone field
        v.findViewById<TextInputEditText>(ViewIds.userNameET).setText("+994 ")
        Selection.setSelection(
            v.findViewById<TextInputEditText>(ViewIds.userNameET).text,
            v.findViewById<TextInputEditText>(ViewIds.userNameET).text!!.length
        )
        v.findViewById<TextInputEditText>(ViewIds.userNameET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // If an edit removes or breaks the prefix, the whole text is replaced by the
                // prefix alone. For example, deleting the "+" from "+994 501" leaves "+994 ". The
                // setText call fires this watcher again, but the new text starts with the prefix,
                // so it does not loop.
                if (!editable.toString().startsWith("+994 ")) {
                    v.findViewById<TextInputEditText>(ViewIds.userNameET).setText("+994 ")
                    Selection.setSelection(
                        v.findViewById<TextInputEditText>(ViewIds.userNameET).text,
                        v.findViewById<TextInputEditText>(ViewIds.userNameET).text!!.length
                    )
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, i2: Int) {

            }
        })
    }

    /**
     * Stops any running scan and dialog before the screen goes to the background. onResume decides
     * again whether to start a new one.
     */
    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stopFingerPrintScanner()
        }
        super.onPause()
    }
}

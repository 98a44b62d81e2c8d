/*
 * Runs a three-step sign-up flow (enter number, enter PIN, set password) inside a navigation host,
 * with the view model choosing the current step and the activity reacting to its LiveData. Each
 * step string from stepInfo sets the submit button's label and tag, and submit() branches on that
 * tag to request an OTP, verify it, or save the customer. Observers copy view model values into
 * private fields that submit() reads, while response observers navigate between fragments or show
 * an error dialog. A successful save stores the account list and session data, records the login
 * time and opens MainActivity. The OTP timer state and the current step decide whether the back
 * key works.
 */
package com.talnotia.ui.activities.signupactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.util.DateUtils
import app.util.EventRegistry
import app.util.KeyboardTool
import app.util.Logger
import app.util.RateUsPrefs
import app.util.ScreenVisitTracker
import app.util.getUserAccounts
import app.util.saveCustomerData
import app.callback.NavigationCallback
import app.databinding.SignupStepsBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.OTPTimerHelperModel
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.savecustomerresponse.SaveCustomerResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.nar.ecare.R
import signup.SignUpFactoryProvider
import signup.SignUpViewModelFactory

class SignUpActivity :
    BaseActivity<SignupStepsBinding, SignUpViewModelFactory, SignUpViewModel>() {

    private val logTag = "SignUpActivity"
    private var phoneNumber = ""

    /**
     * Set in observeButtonEnabled and registered with EventRegistry; submit() reports validation
     * errors through whatever tooltip callback EventRegistry holds.
     */
    private lateinit var errorListener:NavigationCallback
    private var otp = ""
    private var password = ""
    private var confirmPassword = ""
    /**
     * Cleared only while the OTP timer is counting; onKeyDown reads it to refuse the back key.
     * Starts true, so back works until a timer state arrives.
     */
    private var canGoBack: Boolean = true

    /**
     * Replaced by the intent extra in readUseCaseType; only the value "login.add.account" changes
     * behaviour, in submit() and handleSaveCustomer, and every other value takes the
     * single-account path.
     */
    private var useCaseType = "login.login"
    private val otpBackButton get() = binding.otpBackButton
    private val otpTimerText get() = binding.otpTimerText
    private val signupButton get() = binding.signupButton


    companion object {
        /**
         * The extra key must match the one readUseCaseType looks for. FLAG_ACTIVITY_NEW_TASK lets
         * callers start this screen from a non-activity context such as the application.
         */
        fun start(context: Context, useCaseType: String) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra("login.usecase.type.key", useCaseType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sign_up_activity
    }

    override fun getViewModelClass(): Class<SignUpViewModel> {
        return SignUpViewModel::class.java
    }

    override fun getViewModelFactory(): SignUpViewModelFactory {
        return SignUpFactoryProvider.createViewModelFactory()
    }

    /**
     * Observers are registered before the use case is read from the intent; observeButtonEnabled
     * must run before any submit(), because it registers the tooltip callback that submit()
     * reports errors to.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("signup")
        observeStepChange()
        observePhoneNumber()
        observeOtp()
        observeOtpVerify()
        observePassword()
        observeConfirmPassword()
        observeSaveCustomer()
        observeButtonState()
        observeOtpResponse()
        observeOtpTimer()
        observeLoading()

        observeButtonEnabled()

        if (intent.extras != null) {
            val bundle: Bundle = intent.extras!!
            readUseCaseType(bundle)
        }
        otpBackButton.setOnClickListener { view -> onBackClick(view) }
        signupButton.setOnClickListener { view -> onSubmitButtonClick(view) }
    }

    // Tooltip error callbacks registered for the sign-up screens; the activity itself ignores them.
    class ErrorCallback:NavigationCallback{
        override fun onAccept(errorDetail: String) {

        }

        override fun onReject(errorDetail: String) {

        }

        override fun onCancel(errorDetail: String) {

        }

        override fun onRetry(errorDetail: String) {

        }

    }

    /**
     * Besides watching termsFlag, this installs an ErrorCallback with empty bodies as the sign-up
     * tooltip handler, so validation messages sent from submit() have no effect unless something
     * else replaces it.
     */
    private fun observeButtonEnabled() {
        errorListener=ErrorCallback()
        EventRegistry.setSignupActivityToolTipEvents(errorListener)
        viewModel.termsFlag.observe( this,
            Observer { it -> applyButtonEnabled(it) })
    }

    /**
     * Applies to every step, while handleButtonState only acts on the password step; both write
     * the same button, so whichever LiveData emits last decides its state.
     */
    private fun applyButtonEnabled(it: Boolean) {
        if (it) {
            signupButton.isEnabled = true
            signupButton.isClickable = true
        } else {
            signupButton.isEnabled = false
            signupButton.isClickable = false
        }
    }

    private fun observeStepChange() {
        viewModel.stepInfo.observe(
            this,
            Observer { it -> applyStepLabel(it) })

    }

    /**
     * The tag written here is the only step state submit() and onKeyDown read. An unknown step
     * only logs and leaves the previous label and tag in place, so the button keeps acting for the
     * last known step.
     */
    private fun applyStepLabel(it: String?) {

        if (it.equals("signup.enter.number.step", true)) {
            signupButton.text =
                resources.getString(R.string.forgot_password_no_next_button_label)

            signupButton.tag = "signup.enter.number.step"

        } else if (it.equals("signup.enter.pin.step", true)) {
            signupButton.text =
                resources.getString(R.string.forgot_password_enter_pin_verify_button)

            signupButton.tag = "signup.enter.pin.step"

        } else if (it.equals("signup.update.password.step", true)) {

            signupButton.text = resources.getString(R.string.login_sign_up_label)
            signupButton.tag = "signup.update.password.step"

        } else {
            Logger.logError("signupsteps", "else->do nothing", logTag, "subscribeForgotPasswordStepperDataObserver")
        }
    }

    private fun observeLoading() {
        viewModel.isLoading.observe(
            this,
            Observer { it -> handleLoading(it) })

    }

    /**
     * A null value is ignored, leaving the loading indicator as it was.
     */
    private fun handleLoading(it: Boolean?) {
        if (it != null)
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
    }

    private fun observeOtpResponse() {
        viewModel.otpResponse.observe(this, Observer { it -> handleOtpResponse(it) })
    }

    /**
     * A response with data moves to the PIN fragment and passes the current phoneNumber under
     * "sign_up_number_bundle_fragment"; a null response and a response without data both show the
     * same generic server error dialog.
     */
    private fun handleOtpResponse(it: OTPResponse?) {

        if (it != null){
            if (it.data != null) {
                val bundle = Bundle()
                bundle.putString("sign_up_number_bundle_fragment", phoneNumber)
                // Navigating while the activity is finishing is skipped, so a late response after
                // the user leaves does nothing.
                if(!this@SignUpActivity.isFinishing) {
                    Navigation.findNavController(this@SignUpActivity, R.id.my_nav_host_fragment)
                        .navigate(
                            R.id.action_signup_enter_number_to_enter_pin, bundle
                        )
                }
            }else{
                PopupDialogs.showSimpleMessageDialog(applicationContext,
                    this@SignUpActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again))
            }
        }else{
            PopupDialogs.showSimpleMessageDialog(applicationContext,
                this@SignUpActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again))
        }
    }

    private fun observeSaveCustomer() {
        viewModel.saveCustomerResponse.observe(
            this,
            Observer { it -> handleSaveCustomer(it) })
    }

    /**
     * Nested null checks decide the outcome: a missing response, data or customerData each show
     * the server error dialog, and only a full response saves anything. The promo message is
     * stored only when it is non-empty.
     */
    private fun handleSaveCustomer(it: SaveCustomerResponse?) {

        if (it != null){
            if (it.data != null) {
                if (it.data.customerData != null){

                    if(it.data.promoMessage != null){
                        if (StringUtils.isNotEmpty(it.data.promoMessage)) {
                            AppSession.promoMessage = it.data.promoMessage
                        }}
                    // Starts empty; in the add-account case it is swapped for the stored accounts
                    // list, so the new customer is prepended. For example, stored [A, B] plus new
                    // C is saved as [C, A, B].
                    var customerList: ArrayList<CustomerData> = ArrayList<CustomerData>()
                    if (useCaseType == "login.add.account" ) {

                        // If no accounts are stored, the empty list is kept and the saved list
                        // holds only the new customer.
                        if (getUserAccounts() != null) {
                            if (getUserAccounts().usersList != null) {
                                //add current customer to list and save
                                customerList = getUserAccounts().usersList as ArrayList<CustomerData>
                            }
                        }
                        // The newest customer is put at index 0 of the list saved under
                        // userAccountsKey.
                        customerList.add(0, it.data.customerData!!)
                        ProjectApplication.getInstance().localStorage.saveUserAccounts(
                            ProjectApplication.getInstance().localStorage.userAccountsKey,
                            UserAccounts(customerList)
                        )
                        AppSession.customerData = it.data.customerData
                        AppSession.predefinedData = it.data.predefinedData


                        saveCustomerData(it.data.customerData!!)
                        Logger.logError("timeX","time1:::"+ RateUsPrefs.getLoginTime() , logTag, "currentDateTime")
                        // The login time is logged before and after it is replaced with the
                        // current date-time text.
                        RateUsPrefs.setLoginTime(DateUtils.getCurrentDateTimeText())
                        Logger.logError("timeX","time2:::"+ RateUsPrefs.getLoginTime() , logTag, "currentDateTime")


                        // The same bundle key is used on both branches, so MainActivity is opened
                        // the same way whether or not an account was added.
                        MainActivity.startWithBundle(applicationContext, "bundle.data.call.appresume")



                    } else {
                        //directly save the new user account
                        customerList.add(0, it.data.customerData!!)
                        // Outside the add-account case the stored list is overwritten with a
                        // one-entry list, so earlier accounts are replaced. For example, stored
                        // [A, B] plus new C becomes [C].
                        ProjectApplication.getInstance().localStorage.saveUserAccounts(
                            ProjectApplication.getInstance().localStorage.userAccountsKey, UserAccounts(customerList))

                        AppSession.customerData = it.data.customerData
                        AppSession.predefinedData = it.data.predefinedData
                        saveCustomerData(it.data.customerData!!)
                        Logger.logError("timeX","time1:::"+ RateUsPrefs.getLoginTime() , logTag, "currentDateTime")
                        RateUsPrefs.setLoginTime(DateUtils.getCurrentDateTimeText())
                        Logger.logError("timeX","time2:::"+ RateUsPrefs.getLoginTime() , logTag, "currentDateTime")

                        MainActivity.startWithBundle(applicationContext, "bundle.data.call.appresume")


                    }
                }else{
                    PopupDialogs.showSimpleMessageDialog(applicationContext,
                        this@SignUpActivity,
                        resources.getString(R.string.popup_error_title),
                        resources.getString(R.string.server_stopped_responding_please_try_again))
                }
            }else{
                PopupDialogs.showSimpleMessageDialog(applicationContext,
                    this@SignUpActivity,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again))
            }
        }else{
            PopupDialogs.showSimpleMessageDialog(applicationContext,
                this@SignUpActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again))
        }
    }


    /**
     * confirmPassword is filled from viewModel.msisdn; submit() compares it with password on the
     * final step. Null values keep the previous text.
     */
    private fun observeConfirmPassword() {
        viewModel.msisdn.observe(this, Observer {
            if(it!=null)
            confirmPassword = it
        })
    }

    /**
     * phoneNumber is filled from viewModel.pinText with the "+994 " prefix removed, so "+994
     * 501234567" is stored as "501234567". The first assignment is overwritten at once.
     */
    private fun observePhoneNumber() {
        viewModel.pinText.observe(this, Observer {
            if(it!=null) {
                phoneNumber = it
                phoneNumber = it.replace("+994 ", "")
            }
        })
    }

    private fun observeOtpTimer() {
        viewModel.timerState.observe(this,
            Observer { it -> handleOtpTimer(it) })

    }


    // While the OTP timer runs, the back button is hidden and going back is blocked.
    private fun handleOtpTimer(it: OTPTimerHelperModel) {
        // Both flags are force-unwrapped, so a timer state with a null showHideFlag, or a null
        // flag while showHideFlag is true, throws. When showHideFlag is false both views are
        // hidden and canGoBack keeps its previous value.
        if (it.showHideFlag!!) {
            if (it.flag!!) {
                canGoBack = true
                otpBackButton.visibility = View.VISIBLE
                otpTimerText.visibility = View.GONE
            } else {
                canGoBack = false
                otpBackButton.visibility = View.GONE
                otpTimerText.visibility = View.VISIBLE
                otpTimerText.text = it.timerText
            }
        } else {
            otpBackButton.visibility = View.GONE
            otpTimerText.visibility = View.GONE
        }
    }

    /**
     * otp is filled from viewModel.password, and observePassword fills password from
     * viewModel.otpState; submit() uses these fields as named.
     */
    private fun observeOtp() {
        viewModel.password.observe(this, Observer {
            if(it!=null)
            otp = it
        })
    }

    private fun observeOtpVerify() {
        viewModel.otpVerifyResponse.observe(this, Observer { it -> handleOtpVerify(it) })
    }

    /**
     * The email content is stored only when it is non-empty. Navigation to the password fragment
     * happens in every case, including a null response or one without data.
     */
    private fun handleOtpVerify(it: OTPVerifyResponse?) {
        if (it!= null){
            if (it.data != null){
                if (StringUtils.isNotEmpty(it.data.content)) {
                    Logger.logError("tandc", "tandc:::" + it.data.content, logTag, "subscribeToSignupOTPVerifyAPILiveData♥")
                    AppSession.userEmail = it.data.content
                }
            }
        }

        Navigation.findNavController(this@SignUpActivity,  R.id.my_nav_host_fragment).navigate(
            R.id.action_signup_enter_pin_to_update_password)
    }

    private fun observePassword() {
        viewModel.otpState.observe(this, Observer {
            if(it!=null)
            password = it
        })
    }

    private fun observeButtonState() {
        viewModel.progressVisible.observe(this,
            Observer { it -> handleButtonState(it) })
    }

    /**
     * Only acts once the button tag is the password step; on earlier steps progressVisible leaves
     * the button untouched.
     */
    private fun handleButtonState(it: Boolean) {

        if (signupButton.tag.toString().equals("signup.update.password.step", true)) {
            if (it) {
                signupButton.isEnabled = true
                signupButton.isClickable = true
            } else {
                signupButton.isEnabled = false
                signupButton.isClickable = false
            }
        }

    }

    /**
     * The extra is force-unwrapped when its key is present, so a present key holding a null value
     * throws.
     */
    private fun readUseCaseType(bundle: Bundle) {
        if (bundle.containsKey("login.usecase.type.key")) {
            useCaseType = bundle.getString("login.usecase.type.key")!!
        }
    }

    /**
     * Calls onBackPressed directly, which does not pass through onKeyDown, so canGoBack is not
     * checked here; while the timer runs this button is hidden instead.
     */
    private fun onBackClick(view: View?) {
        if (EventRegistry.getSignUpEvents() != null)
            EventRegistry.getSignUpEvents()!!.onBack()
        onBackPressed()
    }

    /**
     * Dispatches on the button tag set by applyStepLabel. If no step has been applied yet, the
     * null tag becomes the string "null" and only the final log branch runs.
     */
    fun submit() {

        KeyboardTool.hideKeyboard(this)

        if (signupButton.tag.toString().equals("signup.enter.number.step", true)) {
            if (PhoneNumberValidator.isValidPhoneNumber(phoneNumber)) {

                if(useCaseType == "login.add.account")
                {

                    // For the add-account case the number is checked against every stored
                    // account's msisdn. A match shows the "number already exists" dialog and no
                    // OTP is requested; with no stored list the OTP is requested directly.
                    if (getUserAccounts() != null && getUserAccounts().usersList != null ){


                        var alreadyExists: Boolean = false
                        for (customerData in getUserAccounts().usersList as ArrayList<CustomerData>){
                            // phoneNumber has already had this prefix removed by
                            // observePhoneNumber, so this replace normally changes nothing.
                            val acPhoneNumber:String = phoneNumber.replace("+994 ","")
                            if (customerData.msisdn == acPhoneNumber){
                                alreadyExists = true
                                break
                            }
                        }
                        if (alreadyExists){
                            PopupDialogs.showSimpleMessageDialog(this@SignUpActivity,
                                this@SignUpActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.number_already_exists))
                        }else{
                            // call otp api
                            viewModel.requestOtp(phoneNumber)
                        }
                    }else{

                        // call otp api
                        viewModel.requestOtp(phoneNumber)
                    }
                }else{

                    // call otp api
                    viewModel.requestOtp(phoneNumber)
                }

            } else {
                // Each validation failure goes through a different callback method (onAccept,
                // onReject, onCancel, onRetry) with its message; the ErrorCallback registered here
                // ignores all four.
                EventRegistry.getSignupActivityToolTipEvents().onAccept(resources.getString(R.string.error_msg_invalid_number))
            }
        } else if (signupButton.tag.toString().equals("signup.enter.pin.step", true)) {
            // The OTP is verified together with the phone number from the first step.
            if (PhoneNumberValidator.isValidOtp(otp)) {

                viewModel.verifyOtp(otp, phoneNumber)
            }else {
                EventRegistry.getSignupActivityToolTipEvents().onReject(resources.getString(R.string.invalid_otp_label))
            }
        } else if (signupButton.tag.toString().equals("signup.update.password.step", true)) {
            // Checks run in order and the first failure reports: empty password, length under 6,
            // empty confirmation, either value failing isValidPassword, then a mismatch. For
            // example, "abc12" stops at the length check with onCancel, and two valid but
            // different passwords report passwords_not_matched through onRetry.
            if ((StringUtils.isNotEmpty(password))) {
                if ((password.length >= 6)) {
                    if (StringUtils.isNotEmpty(confirmPassword)) {
                        if (PhoneNumberValidator.isValidPassword(password)) {
                            if (PhoneNumberValidator.isValidPassword(confirmPassword)) {
                                if (password == confirmPassword) {
                                    // The confirmation and the OTP from the PIN step are sent
                                    // along with the number; the last argument is passed as the
                                    // literal "1".
                                    viewModel.saveCustomer(phoneNumber, password, confirmPassword, otp, "1")
                                } else{
                                    EventRegistry.getSignupActivityToolTipEvents().onRetry(resources.getString(R.string.passwords_not_matched))
                                }

                            }
                            else{
                                EventRegistry.getSignupActivityToolTipEvents().onRetry(resources.getString(R.string.passwords_criteria_error))
                            }

                        } else{
                            EventRegistry.getSignupActivityToolTipEvents().onCancel(resources.getString(R.string.passwords_criteria_error))
                        }
                    } else{
                        EventRegistry.getSignupActivityToolTipEvents().onRetry(resources.getString(R.string.passwords_criteria_error))

                    }
                } else{
                    EventRegistry.getSignupActivityToolTipEvents().onCancel(resources.getString(R.string.passwords_criteria_error))

                }
            } else{
                EventRegistry.getSignupActivityToolTipEvents().onCancel(resources.getString(R.string.passwords_criteria_error))

            }

        }else {
            Logger.logError("signupsteps", "else->do nothing", logTag, "forgotPasswordButton.setOnClickListener")
        }
    }

    /**
     * Returning false without calling super blocks the back key on the password step and while the
     * OTP timer runs (canGoBack false). Other keys, and back on the other steps, go to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (signupButton.tag.toString().equals("signup.update.password.step", true)) {
                return false
            }
            if (!canGoBack) { return false }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The button click and any direct call to submit() follow the same path.
     */
    private fun onSubmitButtonClick(view: View?) {
        submit()
    }
}

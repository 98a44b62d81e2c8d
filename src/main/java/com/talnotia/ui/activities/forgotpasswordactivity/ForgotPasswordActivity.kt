/*
 * Runs a three-step password reset screen: enter a phone number, verify a one-time PIN, then set a
 * new password. When the reset succeeds, the returned customer becomes the active session and the
 * main screen opens. The activity does not read fragment fields. Instead, observers copy the phone
 * number, PIN and passwords from view-model LiveData into private fields, and the current step is
 * stored as the next button's tag, written whenever the view model publishes a step name. A click
 * validates the copied input for the tagged step and calls the matching view-model request, and
 * each response observer either moves the nav host to the next fragment or completes the login.
 * init registers the observers before it attaches the click handlers.
 */
package com.talnotia.ui.activities.forgotpasswordactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.databinding.StepsBindingBase
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.DateUtils
import app.util.EventRegistry
import app.util.KeyboardTool
import app.util.Logger
import app.util.RateUsPrefs
import app.util.ScreenVisitTracker
import app.util.getUserAccounts
import app.util.saveCustomerData
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.nar.ecare.R
import app.forgotpassword.ForgotPasswordFactory as ViewModelFactory
import app.forgotpassword.ForgotPasswordProvider as ViewModelFactoryProvider

class ForgotPasswordActivity : BaseActivity<StepsBindingBase, ViewModelFactory, ForgotPasswordViewModel>() {

    private val logTag = "ForgotPasswordActivity"

    /**
     * These copies are kept in sync only by the observers in observeViewModel, and
     * proceedToNextStep validates them instead of the view model's values. They stay empty until
     * the first emission, and the PIN and password checks treat empty as missing.
     */
    private var phoneNumber = ""
    private var newPassword = ""
    private var confirmPassword = ""
    private var otp = ""


    /**
     * Starts as a plain login. Only "login.add.account", taken from the launching intent, keeps
     * the already saved accounts and rejects a number that is already saved.
     */
    private var loginUseCaseType = "login.login"
    /**
     * These are getters, so each access reads the current binding instead of a value captured
     * before the layout was bound.
     */
    private val nextButton get() = binding.nextButton
    private val closeButton get() = binding.header.backIcon

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_forgot_password
    }

    override fun getViewModelClass(): Class<ForgotPasswordViewModel> {
        return ForgotPasswordViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelFactory {
        return ViewModelFactoryProvider.factory
    }

    override fun init() {
        ScreenVisitTracker.trackScreenVisit("forgot_password")


        observeStepInfo()
        observeViewModel()


        // The use-case extra is read only when the intent has extras at all; without them
        // loginUseCaseType keeps its default.
        if (intent.extras != null) {
            loadUseCaseType(intent.extras!!)
        }

        nextButton.setOnClickListener {
            Logger.logError("forXC", "clicked", logTag, "forgotPasswordButtonClick")
            proceedToNextStep()
        }

        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener {
            // The close icon finishes the activity on the number step. On the PIN step it goes
            // through normal back handling only while viewModel.canResend is true. On the password
            // step it does nothing.
            if (nextButton.tag.equals("forgot.enter.number.step")) {
                finish()
            } else if (nextButton.tag.equals("forgot.enter.pin.step")) {
                if (viewModel.canResend) {
                    super.onBackPressed()
                }
            }
        }

    }

    /**
     * System back is ignored whenever viewModel.canResend is false, on every step.
     */
    override fun onBackPressed() {
        if (viewModel.canResend) {
            super.onBackPressed()
        }
    }

    /**
     * On the password step the back key returns false without reaching super.onKeyDown, so the
     * base handling of that key is skipped there. Other keys and steps fall through.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nextButton.tag.toString().equals("forgot.update.password.step", ignoreCase = true)) {
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Step names are matched case-insensitively, but the tag is always written in lower case, so
     * the case-sensitive checks in the close handler still match. An unknown name leaves the
     * button text and tag unchanged.
     */
    private fun observeStepInfo() {
        viewModel.stepInfo.observe(this, { stepInfo: String ->
            if (stepInfo.equals("forgot.enter.number.step", true)) {

                nextButton.text = resources.getString(R.string.forgot_password_no_next_button_label)
                nextButton.tag = "forgot.enter.number.step"
            } else if (stepInfo.equals("forgot.enter.pin.step", true)) {
                nextButton.text = resources.getString(R.string.forgot_password_enter_pin_verify_button)
                nextButton.tag = "forgot.enter.pin.step"
            } else if (stepInfo.equals("forgot.update.password.step", true)) {
                nextButton.text = resources.getString(R.string.update_password_update_label)
                nextButton.tag = "forgot.update.password.step"
            } else {
                Logger.logError("forgotpasswordsteps", "else->do nothing", logTag, "subscribeForgotPasswordStepperDataObserver")
            }
        })
    }


    private fun observeViewModel() {


        // Only result code "00" moves on. The number handed to the PIN fragment is whatever
        // phoneNumber holds when the response arrives. Null responses and other codes are ignored.
        viewModel.otpRequestResponse.observe(this, { otpResponse ->
            if (otpResponse != null) {
                if (otpResponse.resultCode == "00") {
                    val bundle = Bundle()
                    bundle.putString("forgot_password_number_bundle_fragment", phoneNumber)

                    Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_enter_number_to_enter_pin, bundle)

                }
            }
        })


        // If the response's data or customerData is null, the generic server error dialog is shown
        // instead of logging in.
        viewModel.forgotPasswordResponse.observe(this, { forgotPasswordResponse ->
            if (forgotPasswordResponse != null) {
                // navigate to home Screen
                if (forgotPasswordResponse.data != null) {
                    if (forgotPasswordResponse.data.customerData != null) {
                        var userAccountListHelper = ArrayList<CustomerData>()


                        // For add-account, the new customer is put in front of the saved accounts.
                        // For any other use case, the saved list is replaced by a list holding
                        // only this customer.
                        if (loginUseCaseType == "login.add.account") {
                            if (getUserAccounts() != null && getUserAccounts().usersList != null) {
                                userAccountListHelper = getUserAccounts().usersList as ArrayList<CustomerData>
                            }
                        }

                        // Index 0 puts the reset account first, so a saved list [A, B] becomes [C,
                        // A, B].
                        userAccountListHelper.add(0, forgotPasswordResponse.data.customerData!!)
                        ProjectApplication.getInstance().localStorage.saveUserAccounts(ProjectApplication.getInstance().localStorage.userAccountsKey, UserAccounts(userAccountListHelper))

                        // The same customer goes to the session, to storage via saveCustomerData,
                        // and, together with the current time as login time in RateUsPrefs, is set
                        // before the main screen starts.
                        AppSession.customerData = forgotPasswordResponse.data.customerData
                        AppSession.predefinedData = forgotPasswordResponse.data.predefinedData

                        saveCustomerData(forgotPasswordResponse.data.customerData)

                        Logger.logError("timeX", "time1:::" + RateUsPrefs.getLoginTime(), logTag, "currentDateTime")

                        RateUsPrefs.setLoginTime(DateUtils.getCurrentDateTimeText())

                        Logger.logError("timeX", "time2:::" + RateUsPrefs.getLoginTime(), logTag, "currentDateTime")


                        // The main screen is started from applicationContext with a bundle value,
                        // and this activity is not finished here.
                        MainActivity.startWithBundle(applicationContext, "bundle.data.call.appresume")
                    } else {
                        val tmpErrTittle = resources.getString(R.string.popup_error_title)
                        val tmpErrMsg = resources.getString(R.string.server_stopped_responding_please_try_again)

                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, tmpErrTittle, tmpErrMsg)
                    }
                } else {
                    val tmpErrTittle = resources.getString(R.string.popup_error_title)
                    val tmpErrMsg = resources.getString(R.string.server_stopped_responding_please_try_again)

                    PopupDialogs.showSimpleMessageDialog(applicationContext, this, tmpErrTittle, tmpErrMsg)
                }
            }
        })



        // Any non-null verify response moves to the password step; unlike the OTP request
        // response, no result code is checked.
        viewModel.otpVerifyResponse.observe(this, { otpVerifyResponse ->
            if (otpVerifyResponse != null) {
                Navigation.findNavController(this, R.id.my_nav_host_fragment).navigate(R.id.action_enter_pin_to_update_password)
            }
        })



        // The value of this LiveData is used as the phone number typed on the number step.
        viewModel.messageData.observe(this, object : Observer<String?> {
            override fun onChanged(msisdn: String?) {
                if (msisdn != null) {
                    // keep the number without the country prefix
                    phoneNumber = msisdn
                    // replace removes only the exact text "+994 " including its trailing space, so
                    // a number typed with the prefix but no space keeps it.
                    phoneNumber = phoneNumber.replace("+994 ", "")
                }
            }
        })



        viewModel.newPassword.observe(this, { newPass ->
            if (newPass != null) {
                newPassword = newPass
            }
        })

        viewModel.confirmPassword.observe(this, { userConfirmPass ->
            if (userConfirmPass != null) {
                confirmPassword = userConfirmPass
            }
        })

        viewModel.otp.observe(this, { userOTP ->
            if (userOTP != null) {
                otp = userOTP
            }
        })


    }

    /**
     * The extra is read with !!, so a key that is present but holds null throws.
     */
    private fun loadUseCaseType(bundle: Bundle) {
        if (bundle.containsKey("login.usecase.type.key")) {
            loginUseCaseType = bundle.getString("login.usecase.type.key")!!
        }
    }


    /**
     * Hides the keyboard, then branches on the button tag. Each branch validates its copied input
     * and either calls the view model or reports the error through the forgot-password tooltip
     * events. A tag that matches no step is only logged.
     */
    fun proceedToNextStep() {
        KeyboardTool.hideKeyboard(this)

        val visibleStepId = nextButton.tag.toString()

        if (visibleStepId.equals("forgot.enter.number.step", ignoreCase = true)) {
            if (PhoneNumberValidator.isValidNumber(phoneNumber)) {


                // For add-account, a number already among the saved accounts shows a "number
                // already exists" dialog and no OTP is requested.
                if (loginUseCaseType == "login.add.account") {
                    var userAccountListHelper = ArrayList<CustomerData>()
                    if (getUserAccounts() != null && getUserAccounts().usersList != null) {
                        userAccountListHelper = getUserAccounts().usersList as ArrayList<CustomerData>
                    }

                    // phoneNumber is normally already stripped by the messageData observer, so
                    // this matters only if the text still contains the prefix; the msisdn
                    // comparison below is exact equality.
                    val tmpMsisdn = phoneNumber.replace("+994 ", "")

                    var isAccountExists = false
                    for (customerData in userAccountListHelper) {
                        if (customerData.msisdn == tmpMsisdn) {
                            isAccountExists = true
                            break
                        }
                    }

                    if (isAccountExists) {
                        val tmpErrTittle = resources.getString(R.string.popup_error_title)
                        val tmpErrMsg = resources.getString(R.string.number_already_exists)
                        PopupDialogs.showSimpleMessageDialog(this, this, tmpErrTittle, tmpErrMsg)
                    } else {
                        viewModel.requestOtp(phoneNumber)
                    }
                } else {
                    viewModel.requestOtp(phoneNumber)
                }
            } else {
                EventRegistry.getForgotPasswordToolTipEvents().onShow(resources.getString(R.string.error_msg_invalid_number))
            }
        } else if (nextButton.tag.toString().equals("forgot.enter.pin.step", ignoreCase = true)) {
            // An empty PIN and a malformed PIN both report the same invalid-PIN message through
            // onHide. Only a PIN that passes isValidOtp calls verifyOtp, which takes no argument
            // and so relies on the view model's own PIN value.
            if(StringUtils.isNotEmpty(otp)) {
                if (PhoneNumberValidator.isValidOtp(otp)) {
                    viewModel.verifyOtp()
                } else {
                    EventRegistry.getForgotPasswordToolTipEvents().onHide(resources.getString(R.string.invalid_otp_label))
                }
            }else{
                EventRegistry.getForgotPasswordToolTipEvents().onHide(resources.getString(R.string.invalid_otp_label))
            }
        } else if (nextButton.tag.toString().equals("forgot.update.password.step", ignoreCase = true)) {
            // Checks run in this order: new password present, confirmation present, new password
            // passes isValidPassword, confirmation passes it, then both are equal. The first
            // failure decides the event: onClear for a missing or invalid new password, onReset
            // for a missing or invalid confirmation or a mismatch.
            if (StringUtils.isNotEmpty(newPassword)) {
                if (StringUtils.isNotEmpty(confirmPassword)) {
                    if (PhoneNumberValidator.isValidPassword(newPassword)) {
                        if (PhoneNumberValidator.isValidPassword(confirmPassword)) {
                            // forgotPassword runs only after every check passes, and its result
                            // arrives through the forgotPasswordResponse observer.
                            if (newPassword == confirmPassword) {
                                viewModel.forgotPassword()
                            } else {
                                EventRegistry.getForgotPasswordToolTipEvents().onReset(resources.getString(R.string.passwords_not_matched))
                            }
                        } else {
                            EventRegistry.getForgotPasswordToolTipEvents().onReset(resources.getString(R.string.passwords_criteria_error))
                        }
                    } else {
                        EventRegistry.getForgotPasswordToolTipEvents().onClear(resources.getString(R.string.passwords_criteria_error))
                    }
                } else {
                    EventRegistry.getForgotPasswordToolTipEvents().onReset(resources.getString(R.string.passwords_criteria_error))
                }
            } else {
                EventRegistry.getForgotPasswordToolTipEvents().onClear(resources.getString(R.string.passwords_criteria_error))
            }
        } else {
            Logger.logError("forgotpasswordsteps", "else->do nothing", logTag, "forgotPasswordButton.setOnClickListener")
        }

    }

    companion object {
        /**
         * Puts the use case in the extra that loadUseCaseType reads back in init.
         */
        fun start(context: Context, useCase_Type: String) {


            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.putExtra("login.usecase.type.key", useCase_Type)
            // NEW_TASK lets this start from a context that is not an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * Runs the sign-up flow: requesting an OTP, verifying it, saving the customer and resending a PIN,
 * plus a countdown for the OTP screen. Each request builds a request object and subscribes to the
 * matching repository call. The result goes to a companion handler that clears loading state and
 * publishes to LiveData only when the view's handleResponse returns false. Failures go to the
 * view's onError instead. The countdown pushes OTPTimerHelperModel values into timerState, and
 * stopTimer and onCleared cancel it.
 */
package com.talnotia.ui.activities.signupactivity

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.SignUpEventNames
import app.data.RxSchedulers
import com.talnotia.api.pojo.helperpojo.OTPTimerHelperModel
import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.request.SaveCustomerRequest
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.api.pojo.response.savecustomerresponse.SaveCustomerResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable
import signup.SignUpRepository

class SignUpViewModel(private val repository: SignUpRepository): BaseViewModel() {
    val stepInfo = MutableLiveData<String>()
    val pinText = MutableLiveData<String>()
    val resendPinResponse= MutableLiveData<ResendPinResponse>()
    val otpResponse= MutableLiveData<OTPResponse>()
    val otpVerifyResponse= MutableLiveData<OTPVerifyResponse>()
    val otpState= MutableLiveData<String>()
    val msisdn = MutableLiveData<String>()
    val saveCustomerResponse= MutableLiveData<SaveCustomerResponse>()
    val password = MutableLiveData<String>()
    val progressVisible = MutableLiveData<Boolean>()
    /**
     * Written on every countdown tick, on finish and by stopTimer; showHideFlag false only comes
     * from stopTimer.
     */
    val timerState = MutableLiveData<OTPTimerHelperModel>()
    /**
     * Set true when requestOtp, saveCustomer or verifyOtp starts and back to false in both their
     * success and error handlers; resendPin never touches it.
     */
    val isLoading = MutableLiveData<Boolean>()
    val termsFlag = MutableLiveData<Boolean>()
    /**
     * Reassigned by every request, so it only ever refers to the latest subscription; each one is
     * also registered with the base class for disposal.
     */
    lateinit var disposable: Disposable
    /**
     * Null until startTimer runs, hence the safe calls in stopTimer and onCleared.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * These error mappers rethrow instead of producing a fallback item, so a failure still
         * ends in the error callback passed to subscribe rather than becoming a response.
         */
        private fun onResendPinErrorReturn(throwable: Throwable): ResendPinResponse? {
            throw throwable
        }

        private fun onOtpErrorReturn(throwable: Throwable): OTPResponse? {
            throw throwable
        }

        private fun onVerifyErrorReturn(throwable: Throwable): OTPVerifyResponse? {
            throw throwable
        }

        private fun onSaveCustomerErrorReturn(throwable: Throwable): SaveCustomerResponse? {
            throw throwable
        }

        /**
         * Unlike the other success handlers it leaves isLoading alone, matching resendPin, which
         * signals loading only through view.showLoading.
         */
        private fun handleResendPinResponse(viewModel: SignUpViewModel, response: ResendPinResponse) {
            viewModel.view?.hideLoading()
            viewModel.view?.run {
                // handleResponse is called on the view; the response is published only when it
                // returns false, and nothing is published if the view is null.
                if (!handleResponse(response)) viewModel.resendPinResponse.value = response
            }
        }

        private fun handleResendPinError(viewModel: SignUpViewModel, throwable: Throwable) {
            viewModel.view?.hideLoading()
            viewModel.view?.onError(throwable)
        }

        private fun handleOtpResponse(viewModel: SignUpViewModel, response: OTPResponse) {
            // LiveData is set with value, not postValue, so these handlers rely on the composed
            // schedulers delivering results on the main thread.
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.run {
                if (!handleResponse(response)) viewModel.otpResponse.value = response
            }
        }

        private fun handleOtpError(viewModel: SignUpViewModel, throwable: Throwable) {
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.onError(throwable)
        }

        private fun handleVerifyResponse(viewModel: SignUpViewModel, response: OTPVerifyResponse) {
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.run {
                if (!handleResponse(response)) viewModel.otpVerifyResponse.value = response
            }
        }

        private fun handleVerifyError(viewModel: SignUpViewModel, throwable: Throwable) {
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.onError(throwable)
        }

        private fun handleSaveCustomerResponse(viewModel: SignUpViewModel, response: SaveCustomerResponse) {
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.run {
                // The registered=true event is logged only on this path, so a response the view
                // handles itself logs no event at all.
                if (!handleResponse(response)){
                viewModel.saveCustomerResponse.value = response
                    FirebaseEventLogger.logStatusEvent(
                        SignUpEventNames.signUp,
                        SignUpEventNames.registered,
                        FlagValues.trueValue
                    )
                }

            }
        }

        private fun handleSaveCustomerError(viewModel: SignUpViewModel, throwable: Throwable) {
            viewModel.isLoading.value = false
            viewModel.view?.hideLoading()
            viewModel.view?.onError(throwable)
            // Every failed save logs registered=false, even when the view is already detached.
            FirebaseEventLogger.logStatusEvent(
                SignUpEventNames.signUp,
                SignUpEventNames.registered,
                FlagValues.falseValue
            )
        }
    }
    /**
     * The flow type is fixed to "signup"; the result arrives in otpResponse, or through
     * view.onError on failure.
     */
    fun requestOtp(msisdn: String) {
        isLoading.value = true
        val request = OTPRequest("signup", msisdn)
        // Order matters: the error mapper sits before the scheduler transformer, and the
        // subscription is stored and registered so it is disposed with the view model.
        disposable = repository.requestOtp(request)
            .onErrorReturn(SignUpViewModel.Companion::onOtpErrorReturn)
            .compose<OTPResponse>(RxSchedulers.applyIoToMain<OTPResponse>())
            .subscribe({ response ->
                handleOtpResponse(
                    this,
                    response
                )
            }
            ) { throwable ->
                handleOtpError(
                    this,
                    throwable
                )
            }
        addDisposable(disposable)

    }

    /**
     * The password and the confirmation are passed through unchecked; any mismatch is left to the
     * server response and view.handleResponse.
     */
    fun saveCustomer(userNumber: String,
                     password: String,
                     confirmPassword: String,
                     signupOTPPin: String,
                     termsConditionsFlag: String) {
        isLoading.value = true
        // Argument order must match the SaveCustomerRequest constructor; the second argument is
        // the fixed string "ip".
        val request = SaveCustomerRequest(userNumber, "ip", password, confirmPassword, signupOTPPin, termsConditionsFlag)
        disposable = repository.saveCustomer(request)
            .onErrorReturn(SignUpViewModel.Companion::onSaveCustomerErrorReturn)
            .compose<SaveCustomerResponse>(RxSchedulers.applyIoToMain<SaveCustomerResponse>())
            .subscribe({ response ->
                handleSaveCustomerResponse(
                    this,
                    response
                )
            }
            ) { throwable ->
                handleSaveCustomerError(
                    this,
                    throwable
                )
            }
        addDisposable(disposable)

    }

    /**
     * Takes the code first and the number second, but OTPVerifyRequest receives them as number
     * then code, after the "signup" type.
     */
    fun verifyOtp(otpToVerify: String, msisdn: String) {
        isLoading.value = true
        val request = OTPVerifyRequest("signup", msisdn, otpToVerify)
        disposable = repository.verifyOtp(request)
            .onErrorReturn(SignUpViewModel.Companion::onVerifyErrorReturn)
            .compose<OTPVerifyResponse>(
                RxSchedulers.applyIoToMain<OTPVerifyResponse>()
            )
            .subscribe({ response ->
                handleVerifyResponse(
                    this,
                    response
                )
            }
            ) { throwable ->
                handleVerifyError(
                    this,
                    throwable
                )
            }
        addDisposable(disposable)

    }

    /**
     * Uses the "forgotpassword" type and the view's own loading indicator rather than isLoading.
     */
    fun resendPin(mMsisdn: String) {
        val request = ResendPinRequest("forgotpassword", mMsisdn)
        view?.showLoading()
        disposable = repository.resendPin(request)
            .onErrorReturn(SignUpViewModel.Companion::onResendPinErrorReturn)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                handleResendPinResponse(
                    this,
                    response
                )
            }
            ) { throwable ->
                handleResendPinError(
                    this,
                    throwable
                )
            }
        // Registered directly on the base class's disposables, skipped without error if that
        // collection is null.
        disposables?.add(disposable)
    }

    internal fun startTimer(context: Context) {
        // start() returns the timer itself, so the stored reference can later be cancelled.
        timer = OtpCountDownTimer(context, this).start()
    }

    internal fun stopTimer() {
        // Publishes the hidden, empty state before cancelling, so observers reset even if no tick
        // or finish follows.
        timerState.value =
            OTPTimerHelperModel(flag = false, timerText = "", showHideFlag = false)
        timer?.cancel()
    }

    override fun onCleared() {
        // Cancelling here stops ticks from writing to timerState after the view model is cleared.
        timer?.cancel()
        super.onCleared()
    }

    // Ticks once a second for 26 seconds, publishing the remaining count as timer text.
    private class OtpCountDownTimer (
        private val context: Context,
        private val viewModel: SignUpViewModel
    ) : CountDownTimer(26000, 1000) {
        /**
         * Decremented before each publish, so the first tick shows 24. CountDownTimer ticks once
         * at start and then about every second, so a 26th tick would bring this to -1.
         */
        private var remaining = 25

        override fun onTick(millisUntilFinished: Long) {

            remaining--

            if (remaining == -1) {

                val txt = context.resources.getString(R.string.signup_password_timer_text, "0")
                viewModel.timerState.value =
                    OTPTimerHelperModel(flag = false, timerText = txt, showHideFlag = true)

            } else {
                val txt = context.resources.getString(R.string.signup_password_timer_text, "" + remaining)
                viewModel.timerState.value = OTPTimerHelperModel(
                    flag = false,
                    timerText = txt,
                    showHideFlag = true
                )
            }

        }

        /**
         * flag true with empty text marks the countdown as done while showHideFlag stays true.
         */
        override fun onFinish() {
            viewModel.timerState.value = OTPTimerHelperModel(
                flag = true,
                timerText = "",
                showHideFlag = true
            )
        }
    }

    /**
     * postValue makes these setters callable from any thread; the value reaches observers later on
     * the main thread.
     */
    fun setStepInfo(stepInfo: String) {
        this.stepInfo.postValue(stepInfo)
    }
    fun setProgressVisible(visible: Boolean) {
        progressVisible.postValue(visible)
    }
}

/*
 * Drives a forgot-password flow: it requests a one-time PIN for a phone number, verifies it, and
 * then submits the new password, while a countdown limits how soon the PIN can be resent. Each
 * network call shows loading, runs through RxSchedulers.applyIoToMain, and on return hides
 * loading. A result code of "00" publishes the response to its LiveData, while any other code
 * shows resultDesc through the view. requestOtp must run first, because it stores the msisdn that
 * resendPin, verifyOtp and forgotPassword send. Timer state is shared through canResend,
 * buttonEnabled and timerSeconds, which OtpCountdownTimer updates.
 */
package com.talnotia.ui.activities.forgotpasswordactivity

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.PasswordEventNames
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.ForgotPasswordRequest
import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.response.forgotpassword.ForgotPasswordResponse
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable
import repositories.ForgotPasswordRepository

class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository) : BaseViewModel() {

    val stepInfo = MutableLiveData<String>()
    val messageData = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val otp = MutableLiveData<String>()
    val otpResponse = MutableLiveData<OTPResponse>()
    val otpVerifyResponse = MutableLiveData<OTPVerifyResponse>()
    private val resendMessage = MutableLiveData<String>()
    private val timerTextData = MutableLiveData<String>()
    private val isTimerRunning = ObservableBoolean()

    val forgotPasswordResponse = MutableLiveData<ForgotPasswordResponse>()
    val otpRequestResponse = MutableLiveData<OTPResponse>()
    private val resendPinResponse = MutableLiveData<ResendPinResponse>()

    /**
     * Holds only the most recent subscription, since each request overwrites it, while every
     * subscription is also added to disposables.
     */
    lateinit var disposable: Disposable

    private var timer: CountDownTimer? = null

    val buttonEnabled = ObservableField<Boolean>()

    /**
     * Set only by requestOtp, so the later requests send whatever number that call last stored.
     */
    private var msisdn: String = ""
    val timerSeconds = MutableLiveData<Int>()

    init {
        buttonEnabled.set(false)
    }

    /**
     * Cleared by startTimer and set back to true only when OtpCountdownTimer finishes.
     */
    var canResend = true

    fun requestOtp(msisdn: String) {
        this.msisdn = msisdn
        view?.showLoading()
        repository.requestOtp(OTPRequest("forgotpassword", msisdn))
            .compose(RxSchedulers.applyIoToMain<OTPResponse>())
            .subscribe(
                { OTPResponses -> onOtpResponse(OTPResponses) },
                { throwable -> onOtpError(throwable) }
            ).also {
                disposable = it
                disposables?.add(it)
            }
    }

    private fun onOtpResponse(OTPResponse: OTPResponse) {
        view?.hideLoading()
        // A result code of "00" is the only case that publishes to otpRequestResponse; other codes
        // are shown as a message only when resultDesc is non-null.
        if (OTPResponse.resultCode == "00") {
            otpRequestResponse.value = OTPResponse
        } else {
            OTPResponse.resultDesc?.let {
                view?.showMessage(it) }
        }

    }

    private fun onOtpError(throwable: Throwable) {
        view?.onError(throwable)
    }

    fun resendPin() {

        // Reuses the msisdn saved by requestOtp rather than taking a number of its own.
        val resendPinRequest = ResendPinRequest("forgotpassword", msisdn)
        view?.showLoading()
        repository.resendPin(resendPinRequest)
            .compose(RxSchedulers.applyIoToMain<ResendPinResponse>())

            .subscribe(
                { ResendPinResponses -> onResendPinResponse(ResendPinResponses) },
                { throwable -> onResendPinError(throwable) }
            ).also {
                disposable = it
                disposables?.add(it)
            }
    }

    private fun onResendPinResponse(resendPinResponse: ResendPinResponse) {
        view?.hideLoading()

        if (resendPinResponse.resultCode == "00") {
            this.resendPinResponse.value = resendPinResponse
        } else {
            resendPinResponse.resultDesc?.let {
                view?.showMessage(it)
            }
        }

    }

    private fun onResendPinError(throwable: Throwable) {
        view?.hideLoading()
        view?.onError(throwable)
    }

    fun startTimer() {
        canResend = false
        buttonEnabled.set(false)
        // Cancelling the previous timer first keeps two countdowns from posting to timerSeconds
        // and re-enabling the button at the same time.
        timer?.cancel()
        timer = OtpCountdownTimer(this).start()
    }

    /**
     * The timer is cancelled here so it cannot keep posting ticks or re-enable the button after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    // Counts down 26 seconds, one tick per second, before the PIN can be resent
    class OtpCountdownTimer(private val viewModel: ForgotPasswordViewModel) : CountDownTimer(26000L, 1000L) {
        /**
         * The counter starts at the same 26 the constructor uses in milliseconds, and it drops by
         * one on each tick. For example, after three ticks it posts 23.
         */
        private var otpCounter : Int = 26

        override fun onFinish() {
            // -12 marks the end of the countdown
            viewModel.timerSeconds.postValue(-12)

            // Re-enables resending only at the end, which pairs with the false values that
            // startTimer set.
            viewModel.buttonEnabled.set(true)
            viewModel.canResend = true
        }

        override fun onTick(millisUntilFinished: Long) {

            // The value comes from counting ticks and does not read millisUntilFinished, so
            // timerSeconds follows how many onTick calls happened.
            otpCounter--
            viewModel.timerSeconds.postValue(otpCounter)
        }
    }

    fun postStepInfo(stepInfo: String) {
        this.stepInfo.postValue(stepInfo)
    }

    /**
     * The fields are read with toString() on nullable values, so an unset LiveData is sent as the
     * text "null".
     */
    fun forgotPassword() {
        view?.showLoading()
        repository.forgotPassword(
            ForgotPasswordRequest(
                newPassword.value.toString(),
                otp.value.toString(), confirmPassword.value.toString(), msisdn
            )
        )
            .onErrorReturn { throwable -> null }
            .compose(RxSchedulers.applyIoToMain<ForgotPasswordResponse>())
            .subscribe(
                { forgotResponse -> onForgotPasswordResponse(forgotResponse) },
                { throwable -> onForgotPasswordError(throwable) }
            ).also {
                disposable = it
                disposables?.add(it)
            }
    }

    private fun onForgotPasswordResponse(ForgotPasswordResponse: ForgotPasswordResponse) {
        view?.hideLoading()

        // On success the recovery event is logged with the true flag. On failure the false flag is
        // logged only inside the resultDesc let, so a failure with no description logs nothing.
        if (ForgotPasswordResponse.resultCode.equals("00")) {
            forgotPasswordResponse.value = ForgotPasswordResponse
            FirebaseEventLogger.logStatusEvent(
                PasswordEventNames.forgot,
                PasswordEventNames.recovered,
                FlagValues.trueValue
            )

        } else {
            ForgotPasswordResponse.resultDesc?.let {
                view?.showMessage(it)
                FirebaseEventLogger.logStatusEvent(
                    PasswordEventNames.forgot,
                    PasswordEventNames.recovered,
                    FlagValues.falseValue
                )
            }
        }

    }

    private fun onForgotPasswordError(throwable: Throwable) {
        view?.hideLoading()
        view?.onError(throwable)
    }

    /**
     * Sends the current otp value with the stored msisdn, and a "00" result is published to
     * otpVerifyResponse for the screen to move on.
     */
    fun verifyOtp() {
        view?.showLoading()
        repository.verifyOtp(
            OTPVerifyRequest(
                "forgotpassword",
                msisdn, otp.value.toString()
            )
        )
            .onErrorReturn { throwable -> null }
            .compose(RxSchedulers.applyIoToMain<OTPVerifyResponse>())
            .subscribe(
                { OTPVerifyResponses -> onOtpVerifyResponse(OTPVerifyResponses) },
                { throwable -> onOtpVerifyError(throwable) }
            ).also {
                disposable = it
                disposables?.add(it)
            }
    }

    private fun onOtpVerifyResponse(OTPVerifyResponse: OTPVerifyResponse) {
        view?.hideLoading()

        if (OTPVerifyResponse.resultCode == "00") {

            otpVerifyResponse.value = OTPVerifyResponse
        } else {
            OTPVerifyResponse.resultDesc?.let {
                view?.showMessage(it)
            }
        }
    }

    private fun onOtpVerifyError(throwable: Throwable) {
        view?.onError(throwable)
        view?.hideLoading()
    }

}

/*
 * Runs the network calls of the OTP deletion flow: requesting, verifying and resending an OTP, and
 * deleting the user. Every call shows loading on the attached view, runs through
 * RxSchedulers.applyIoToMain, and hides loading in both its success and error branches. Request,
 * verify and delete results are posted to LiveData that the activity observes, while resend
 * results go only to the view's handleResponse. Each OTP request carries "delete" as its first
 * argument.
 */
package com.talnotia.ui.activities.otpverifyactivity

import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.response.deleteuser.DeleteUserResponse
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable
import repository.OtpVerifyRepository
import app.data.RxSchedulers

class OTPVerifyModel(
    private val otpVerifyRepository: OtpVerifyRepository
) : BaseViewModel() {

    /**
     * Overwritten by every call, so it holds only the latest subscription; earlier ones stay
     * tracked through addDisposable or disposables.
     */
    lateinit var disposable: Disposable

    // OTP request result
    val otpResultLiveData: MutableLiveData<OTPResponse> = MutableLiveData()

    // OTP verification result
    val verifyResultLiveData: MutableLiveData<OTPVerifyResponse> = MutableLiveData()

    // Account deletion result
    val deleteUserLiveData: MutableLiveData<DeleteUserResponse> = MutableLiveData()

    /**
     * Request OTP for the given number
     */
    fun requestOtp(msisdn: String) {
        view?.showLoading()
        val otpRequest = OTPRequest("delete", msisdn)
        disposable = otpVerifyRepository.getOtp(otpRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { result ->
                    view?.hideLoading()
                    // Posted only when handleResponse returns false; with no view attached the
                    // comparison is null == false, which is false, so nothing is posted.
                    if (view?.handleResponse(result) == false) {
                        otpResultLiveData.postValue(result)
                    }
                },
                { error ->
                    view?.hideLoading()
                    view?.showError(error)
                }
            )
        addDisposable(disposable)
    }

    /**
     * Verify OTP entered by user
     */
    fun verifyOtp(otpToVerify: String, msisdn: String) {
        view?.showLoading()
        val verifyRequest = OTPVerifyRequest("delete", msisdn, otpToVerify)
        disposable = otpVerifyRepository.verifyOtp(verifyRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { result ->
                    view?.hideLoading()
                    // Same rule as requestOtp: nothing is posted when the view handled the
                    // response or is absent.
                    if (view?.handleResponse(result) == false) {
                        verifyResultLiveData.postValue(result)
                    }
                },
                { error ->
                    view?.hideLoading()
                    view?.showError(error)
                }
            )
        addDisposable(disposable)
    }

    /**
     * Resend OTP for the given number
     */
    fun resendPin(mMsisdn: String) {
        val resendRequest = ResendPinRequest("delete", mMsisdn)
        view?.showLoading()
        disposable = otpVerifyRepository.resendPin(resendRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { result ->
                    view?.hideLoading()
                    // The resend result is not posted anywhere, so only the view's handling
                    // reports its outcome.
                    view?.handleResponse(result)
                },
                { error ->
                    view?.hideLoading()
                    view?.showError(error)
                }
            )
        // Added directly to disposables rather than through addDisposable; if disposables is null,
        // the subscription is not tracked.
        disposables?.add(disposable)
    }

    /**
     * Delete user account after OTP verification
     */
    fun deleteAccount() {
        view?.showLoading()
        // There is no onErrorReturn here, so a failure reaches the error branch, which shows the
        // error before hiding loading.
        disposable = otpVerifyRepository.requestDeleteUser()
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response ->
                    view?.hideLoading()
                    // A null response posts nothing, so no dialog is shown and no logout happens.
                    response?.let { deleteUserLiveData.postValue(it) }
                },
                { error ->
                    view?.showError(error)
                    view?.hideLoading()
                }
            )
        disposables?.add(disposable)
    }
}

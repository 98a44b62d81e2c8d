/*
 * Sends an FCM token request through SettingsRepository, subscribing on an IO scheduler and
 * delivering results on the main thread through RxSchedulers.applyIoToMain. Each call of
 * addFcmTokenToServer picks one of two paths based on isSilent: the silent path logs and publishes
 * to fcmSettingsResponse without touching the view, while the normal path shows and hides the
 * loader and lets the view handle the response first. Every subscription is added to the inherited
 * disposables collection, and the getters expose the LiveData holders that observers watch.
 */
package com.talnotia.ui.activities.settings

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.util.Logger
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.FCMRequest
import com.talnotia.api.pojo.response.deleteuser.DeleteUserResponse
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.bases.BaseViewModel
import settings.SettingsRepository
import io.reactivex.disposables.Disposable

class SettingsViewModel(private val settingsRepository: SettingsRepository) : BaseViewModel() {
    /**
     * Holds only the most recent subscription and is overwritten on each call, while earlier ones
     * stay tracked in disposables.
     */
    private lateinit var disposable: Disposable
    private val tag = "SettingsViewModel"
    private val apiErrorResponse = MutableLiveData<AzerAPIErrorHelperResponse>()
    private val loginAppResumeResponse = MutableLiveData<LoginAppResumeResponse>()
    private val deleteUserResponse = MutableLiveData<DeleteUserResponse>()
    private val fcmResponse = MutableLiveData<FCMResponse>()
    private val fcmSettingsResponse = MutableLiveData<FCMResponse>()

    private fun onTokenSent(response: FCMResponse) {
        fcmSettingsResponse.value = response
        Logger.logError("fcm", "tokenSentSuccess:::$response", tag, "addFCMTokenToServerFromSettings")
    }

    /**
     * A silent failure is only logged, so fcmSettingsResponse gets no new value and its observers
     * see nothing.
     */
    private fun onTokenSendFailure(e: Throwable) {
        Logger.logError("fcm", "tokenSentFailure:::$e", tag, "addFCMTokenToServerFromSettings")
    }

    private fun handleFcmSuccess(response: FCMResponse) {
        view?.hideLoading()
        // The response is posted only when the view exists and returns false; with no view, null
        // == false is false, so nothing is posted.
        if (view?.handleResponse(response) == false) {
            fcmResponse.value = response
        }
    }

    private fun handleFcmError(e: Throwable) {
        view?.onError(e)
        view?.hideLoading()
    }

    fun addFcmTokenToServer(
        token: String,
        ringingStatus: String,
        isEnable: String,
        cause: String,
        msisdn: String,
        isSilent: Boolean,
        subscriberTypeFCM: String,
        tariffTypeFCM: String
    ) {

        Logger.logError("fcm", "token called:::$token", tag, "addFCMTokenToServerFromSettings")

        // Silent calls publish to fcmSettingsResponse, and normal calls publish to fcmResponse.
        if (isSilent) {
            // --- SILENT MODE (No loader) ---
            disposable = settingsRepository
                .sendFcmToken(
                    FCMRequest(
                        token,
                        ringingStatus,
                        isEnable,
                        cause,
                        msisdn,
                        subscriberTypeFCM,
                        tariffTypeFCM
                    )
                )
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                    { response -> onTokenSent(response) },
                    { e -> onTokenSendFailure(e) }
                )

            disposables?.add(disposable)
            // This early return keeps a silent call from also running the loader path and sending
            // a second request.
            return
        }

        // --- NORMAL MODE (With loader) ---
        view?.showLoading()

        disposable = settingsRepository
            .sendFcmToken(
                FCMRequest(
                    token,
                    ringingStatus,
                    isEnable,
                    cause,
                    msisdn,
                    subscriberTypeFCM,
                    tariffTypeFCM
                )
            )
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> handleFcmSuccess(response) },
                { e -> handleFcmError(e) }
            )

        disposables?.add(disposable)
    }


    fun getFcmResponse(): MutableLiveData<FCMResponse> {
        return fcmResponse
    }

    /**
     * Only the silent path writes this holder, so observers here never see loader-mode responses.
     */
    fun getFcmSettingsResponse(): MutableLiveData<FCMResponse> {
        return fcmSettingsResponse
    }


    fun getDeleteUserResponse(): MutableLiveData<DeleteUserResponse> {
        return deleteUserResponse
    }
}

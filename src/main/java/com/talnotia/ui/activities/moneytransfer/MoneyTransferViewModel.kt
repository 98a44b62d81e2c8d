/*
 * Runs the transfer and survey-upload requests through the repository, moving work to IO and
 * delivering results on the main thread, with showLoading and hideLoading on the attached view
 * around each. A transfer response reaches transferResult only when a view exists and does not
 * handle it itself, while transfer failures go to the view's onError. Survey uploads replace
 * AppSession.inAppSurvey and show a thank-you dialog, or post code 123 to errorResult. Each
 * subscription is added to disposables.
 */
package com.talnotia.ui.activities.moneytransfer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.MoneyTransferRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.moneytransfer.MoneyTransferResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import app.data.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import repository.MoneyTransferRepository
import app.session.AppSession
import app.survey.SurveyThankYouDialog

class MoneyTransferViewModel(mMoneytransferRepositry: MoneyTransferRepository) : BaseViewModel() {
    private val repository: MoneyTransferRepository = mMoneytransferRepositry
    private val tag = "TopupViewModel"
    private val transferResult = MutableLiveData<MoneyTransferResponse>()
    private val errorResult = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Holds only the latest subscription; each call overwrites it, while earlier ones stay tracked
     * in disposables.
     */
    private lateinit var disposable: Disposable

    fun transferMoney(userPhoneNo: String, selectedItem: String) {
        /* Show Loading Popup */
        getView()?.showLoading()
        // The request carries the number, the amount text and the session subscriber type, which
        // is null when no customer data is loaded.
        val obs: Observable<MoneyTransferResponse> =
            repository.transferMoney(
                MoneyTransferRequest(
                    userPhoneNo,
                    selectedItem,
                    AppSession.customerData?.subscriberType
                )
            )
        disposable = obs.compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { resp: MoneyTransferResponse ->
                    getView()?.hideLoading()
                    // With no view attached when the response arrives, it is dropped and
                    // transferResult is not set.
                    if (getView() != null) {
                        // A true return means the view dealt with the response itself, so nothing
                        // is published.
                        if (!getView()!!.handleResponse(resp)) {
                            transferResult.setValue(resp)
                        }
                    }
                },
                { err: Throwable ->
                    getView()?.hideLoading()
                    // Transfer errors go to the view, not to errorResult, so the activity's error
                    // observer does not see them.
                    getView()?.onError(err)
                }
            )
        disposables?.add(disposable)
    }

    fun submitSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String) {
        /* Show Loading Popup */
        getView()?.showLoading()
        val obs2: Observable<InAppSurvey?> = repository.uploadSurvey(uploadSurvey)
        disposable = obs2.compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { resp: InAppSurvey? ->
                    getView()?.hideLoading()
                    if (resp?.data != null) {
                        // The session survey is replaced, so the next showSurvey reads this
                        // response.
                        AppSession.inAppSurvey = resp
                        SurveyThankYouDialog(
                            context,
                            onTransactionComplete
                        ).show()
                    } else if (resp?.resultDesc != null) {
                        // Both failure paths and the error callback use code 123; the activity's
                        // observer shows its generic message for 123, so resultDesc passed as
                        // detail is not displayed.
                        errorResult.setValue(
                            AzerAPIErrorHelperResponse(123, resp.resultDesc)
                        )
                    } else {
                        errorResult.value = AzerAPIErrorHelperResponse(
                            123,
                            context.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                },
                { err: Throwable ->
                    getView()?.hideLoading()
                    errorResult.value = AzerAPIErrorHelperResponse(
                        123,
                        context.getString(R.string.server_stopped_responding_please_try_again)
                    )
                }
            )
        disposables?.add(disposable)
    }


    /**
     * Returns the mutable object itself, so any caller can set values as well as observe.
     */
    fun getErrorResult(): MutableLiveData<AzerAPIErrorHelperResponse> {
        return errorResult
    }

    fun getTransferResult(): MutableLiveData<MoneyTransferResponse> {
        return transferResult
    }


}

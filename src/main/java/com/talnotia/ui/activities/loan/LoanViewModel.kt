/*
 * Runs the loan screen's network calls. Each public method shows loading on the attached view,
 * subscribes to one LoanRepository call, and routes the outcome to LiveData, analytics, the view's
 * error handler or errorResult. Loan and history results are published only when the view's
 * handleResponse returns false; when it returns true or no view is attached, nothing is posted.
 * History failures clear the matching AppSession field, so LoanActivity queries again on its next
 * tab selection.
 */
package com.talnotia.ui.activities.loan

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.CreditEventNames
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.common.SingleLiveEvent
import app.data.RxSchedulers
import app.loan.LoanRepository
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import app.util.Logger
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.GetLoanRequest
import com.talnotia.api.pojo.request.PaymentHistoryRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.loan.GetLoanResponse
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryResponse
import com.talnotia.api.pojo.response.requesthistory.RequestHistoryResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable

class LoanViewModel(mLoanRepositry: LoanRepository) : BaseViewModel() {

    /**
     * Holds only the most recent subscription. Earlier ones stay reachable only through the base
     * class disposables.
     */
    private lateinit var disposable: Disposable
    private val loanRepository: LoanRepository
    private val logTag = "loangetX" + 67
    private val className: String

    /**
     * loanResult and errorResult are plain LiveData, while the two history results use
     * SingleLiveEvent.
     */
    val loanResult: MutableLiveData<GetLoanResponse>
    val paymentHistoryResult = SingleLiveEvent<PaymentHistoryResponse>()
    val requestHistoryResult = SingleLiveEvent<RequestHistoryResponse>()
    val errorResult: MutableLiveData<AzerAPIErrorHelperResponse>


    init {
        loanRepository = mLoanRepositry
        loanResult = MutableLiveData()
        errorResult = MutableLiveData()
        className = "LoanViewModel"
    }

    /**
     * isSelf only selects the analytics label (meCredit or friendsCredit). The request itself
     * carries only friendMsisdn and amountVal.
     */
    fun requestLoan(friendMsisdn: String, isSelf: Boolean, amountVal: String) {
        Logger.logError(logTag, "requestLoanApi Called with msisdn:::$friendMsisdn", className, "requestGetLoan")
        getView()?.showLoading()
        // The callbacks below write LiveData with value or setValue, which must run on the main
        // thread, so the composed scheduler transform has to deliver results there.
        disposable = loanRepository.requestLoan(GetLoanRequest(friendMsisdn,amountVal))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({response ->
                getView()?.hideLoading()
                getView()?.let {
                    // The success analytics event is sent only when the response reaches
                    // loanResult. A response handled by the view logs no event.
                    if (!it.handleResponse(response)) {
                        Logger.logError(
                            logTag,
                            "response:::$response",
                            className,
                            "requestGetLoan"
                        )

                        loanResult.value = response

                        if(isSelf){
                            FirebaseEventLogger.logStatusEvent(
                                CreditEventNames.getCredit,
                                CreditEventNames.meCredit,
                                FlagValues.trueValue
                            )
                        }else{
                            FirebaseEventLogger.logStatusEvent(
                                CreditEventNames.getCredit,
                                CreditEventNames.friendsCredit,
                                FlagValues.trueValue
                            )
                        }
                    }
                }
            }, { throwable: Throwable ->
                getView()?.hideLoading()
                // Every failure records a false status event under the same label choice as the
                // success path.
                getView()?.onError(throwable)
                if(isSelf){
                    FirebaseEventLogger.logStatusEvent(
                        CreditEventNames.getCredit,
                        CreditEventNames.meCredit,
                        FlagValues.falseValue
                    )
                }else{
                    FirebaseEventLogger.logStatusEvent(
                        CreditEventNames.getCredit,
                        CreditEventNames.friendsCredit,
                        FlagValues.falseValue
                    )
                }
            })
        // The safe call means that if disposables is null, this subscription is not tracked for
        // disposal.
        disposables?.add(disposable)
    }

    fun requestRequestHistory(startDate: String, endDate: String) {
        Logger.logError(
            logTag,
            "requestHistory Called with startDate:::$startDate endDate$endDate",
            className,
            "requestHistory"
        )
        getView()?.showLoading()
        // requestHistory2 takes the same PaymentHistoryRequest type as the payment call and only
        // the date range differs, built from the activity's converted date strings.
        disposable = loanRepository.requestHistory2(PaymentHistoryRequest(startDate, endDate))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({response ->
                getView()?.hideLoading()
                getView()?.let {
                    if (!it.handleResponse(response)) {

                        Logger.logError(
                            logTag,
                            "response:::$response",
                            className,
                            "requestGetLoan"
                        )

                        // This method writes only this LiveData and does not write
                        // AppSession.requestHistoryResponse.
                        requestHistoryResult.setValue(response)


                    }
                }
            }, { throwable: Throwable ->
                AppSession.requestHistoryResponse = null
                // AppSession.requestHistoryResponse is cleared on failure, before the view is
                // told, so the activity's null check allows a retry.
                getView()?.hideLoading()
                getView()?.onError(throwable)
            })
        disposables?.add(disposable)
    }

    fun requestPaymentHistory(startDate: String, endDate: String) {
        Logger.logError(
            logTag,
            "requestPaymentHistory Called with startDate:::$startDate endDate$endDate",
            className,
            "requestGetLoan"
        )
        getView()?.showLoading()
        // Same flow as requestRequestHistory, but it posts to paymentHistoryResult and clears
        // AppSession.paymentHistoryResponse on failure.
        disposable = loanRepository.requestPaymentHistory2(PaymentHistoryRequest(startDate, endDate))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({response ->
                getView()?.hideLoading()
                getView()?.let {
                    if (!it.handleResponse(response)) {
                        Logger.logError(
                            logTag,
                            "response:::$response",
                            className,
                            "requestGetLoan"
                        )

                        paymentHistoryResult.setValue(response)


                    }
                }
            }, { throwable: Throwable ->
                AppSession.paymentHistoryResponse = null
                getView()?.hideLoading()
                getView()?.onError(throwable)
            })
        disposables?.add(disposable)
    }

    fun uploadSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String) {
        getView()?.showLoading()
        disposable = loanRepository.saveInAppSurvey2(uploadSurvey)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                // The outcome is chosen in order: data present means success, then the server's
                // resultDesc, then a localized fallback message.
                if (response?.data != null) {
                    // The whole response is stored in the session as InAppSurvey, and the
                    // thank-you dialog is built with the caller's context and
                    // onTransactionComplete.
                    AppSession.inAppSurvey = response as InAppSurvey
                    val surveyThankYouDialog = SurveyThankYouDialog(context, onTransactionComplete)
                    surveyThankYouDialog.show()
                } else if (response?.resultDesc != null) {
                    errorResult.value = AzerAPIErrorHelperResponse(
                        123,
                        response.resultDesc
                    )
                } else {
                    errorResult.value = AzerAPIErrorHelperResponse(
                        123,
                        context.getString(R.string.server_stopped_responding_please_try_again)
                    )
                }

            }
            ) { throwable: Throwable ->
                getView()?.hideLoading()
                // A thrown error also goes to errorResult with code 123. Its text is the
                // throwable's message, which can be null.
                errorResult.setValue(AzerAPIErrorHelperResponse(
                    123,
                    throwable.message
                ))
            }
        // Tracked the same way as the other calls, and it also overwrites disposable.
        disposables?.add(disposable)
    }

}

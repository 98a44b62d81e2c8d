/*
 * Runs usage-history and verification network calls for one screen and hands the results back
 * through LiveData. Each public request method shows the view's loading state, builds a request
 * object, and subscribes to a repository call. It keeps the subscription both in the shared
 * disposable field and in the disposables collection. Results reach a matching private pair of
 * handlers. The success handler hides loading and posts the response only when the view does not
 * consume it, and the error handler hides loading and passes the throwable to the view's onError.
 * Handlers reach the view only through safe calls, so with no attached view nothing is shown or
 * posted.
 */
package com.talnotia.ui.activities.usagehistory

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.session.AppSession
import app.usage.UsageHistoryRepository
import app.util.Logger
import strings.StringUtils
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.PaymentHistoryRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.request.UsageDetailsRequest
import com.talnotia.api.pojo.request.VerifyPassportRequest
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.api.pojo.response.usagedetailsresponse.UsageDetailsResponse
import com.talnotia.api.pojo.response.usagehistoryresponse.UsageHistorySummaryResponse
import com.talnotia.api.pojo.response.verifypassportresponse.VerifyPassportResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class UsageHistoryViewModel(mUsageHistoryRepositry: UsageHistoryRepository) : BaseViewModel(){


    private val usageHistoryRepository: UsageHistoryRepository
    /**
     * Reassigned by every request, so it only points at the latest subscription; earlier
     * subscriptions stay reachable only through the disposables collection.
     */
    private lateinit var disposable: Disposable
    private val className = "UsageHistoryViewModel"
    private val logTag = "usageX2kl"
    /**
     * Observed by the screen and written only with postValue from the matching success handler
     * below; the same holds for the other LiveData fields.
     */
    val summaryLiveData = MutableLiveData<UsageHistorySummaryResponse>()
    private val resendPinLiveData = MutableLiveData<ResendPinResponse>()
    val otpVerifyLiveData = MutableLiveData<OTPVerifyResponse>()
    val verifyPassportLiveData = MutableLiveData<VerifyPassportResponse>()
    val usageDetailsLiveData = MutableLiveData<UsageDetailsResponse>()

    init {
        this.usageHistoryRepository = mUsageHistoryRepositry
    }

    /**
     * Posts the details and marks the session's usage history as loaded only when a view is
     * attached and its handleResponse returns false. A true result means the view consumed the
     * response, so neither side effect happens.
     */
    private fun handleUsageDetailsResponse(it: UsageDetailsResponse){
        Logger.logError(logTag, "response:::" + it, className, "requestUsageHistoryDetails")
        view?.hideLoading()
        view?.let {view ->
            if (!view.handleResponse(it)) {
                usageDetailsLiveData.postValue(it)
                AppSession.usageHistoryLoaded = true
            }
        }
    }

    /**
     * Clears the session flag, so a failed details load is not left marked as loaded from an
     * earlier success.
     */
    private fun handleUsageDetailsError(throwable : Throwable){
        AppSession.usageHistoryLoaded = false
        Logger.logError(logTag, "error:::" + throwable.localizedMessage, className, "requestUsageHistoryDetails")
        view?.hideLoading()
        view?.onError(throwable)
    }

    /**
     * Uses the same gate as the details handler but changes no session state.
     */
    private fun handleSummaryResponse(it: UsageHistorySummaryResponse){
        Logger.logError(logTag, "response:::" + it, className, "requestUsageHistorySummary")
        view?.hideLoading()
        view?.let {view ->
            if (!view.handleResponse(it)) {
                summaryLiveData.postValue(it)
            }
        }
    }

    private fun handleSummaryError(throwable : Throwable){
        Logger.logError(logTag, "error:::" + throwable.localizedMessage, className, "requestUsageHistorySummary")
        view?.hideLoading()
        view?.onError(throwable)
    }

    /**
     * The OTP, passport and resend-pin handlers below follow the same hide-loading-then-gate
     * pattern without logging.
     */
    private fun handleOtpResponse(it: OTPVerifyResponse){
        view?.hideLoading()
        view?.let {view ->
            if (!view.handleResponse(it)) {
                otpVerifyLiveData.postValue(it)
            }
        }
    }
    private fun handleOtpError(it: Throwable){
        view?.hideLoading()
        view?.onError(it)
    }
    private fun handlePassportResponse(it: VerifyPassportResponse){
        view?.hideLoading()
        view?.let {view ->
            if (!view.handleResponse(it)) {
                verifyPassportLiveData.postValue((it))
            }
        }
    }
    private fun handlePassportError(it: Throwable){
        view?.hideLoading()
        view?.onError(it)
    }
    private fun handleResendPinResponse(it: ResendPinResponse){
        view?.hideLoading()
        view?.let {view ->
            if (!view.handleResponse(it)) {
                resendPinLiveData.postValue((it))
            }
        }
    }
    private fun handleResendPinError(it: Throwable){
        view?.hideLoading()
        view?.onError(it)
    }

    /**
     * msisdn and accountId go into the request exactly as given, including null, whereas the
     * summary call reads its identifiers from the session.
     */
    fun requestUsageHistoryDetails(startDate: String, endDate: String, msisdn: String?, accountId: String?) {
        Logger.logError(logTag, "requestUsageHistoryDetails Called with startDate:::" + startDate + " endDate" + endDate, className, "requestUsageHistoryDetails")

        // Loading is shown before subscribing, and only the success or error handler hides it
        // again.
        view?.showLoading()
        val request = UsageDetailsRequest(startDate, endDate, msisdn, accountId)
        disposable = usageHistoryRepository.requestUsageDetails(request)
            .onErrorReturn { emptyUsageDetailsOnError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                {  handleUsageDetailsResponse(it)
                    } ,
                {  handleUsageDetailsError(it) }
            )
        disposables?.add(disposable)
    }

    fun requestUsageHistorySummary(startDate: String, endDate: String) {
        // Falls back to an empty string when customerData is null, when accountId is null, or when
        // StringUtils.isValid rejects it; for example, with no customerData both accountNumber and
        // mSisdn become "".
        val accountNumber = if (AppSession.customerData?.accountId != null && StringUtils.isValid(AppSession.customerData!!.accountId))
            AppSession.customerData!!.accountId!! else ""
        // The session's customerId is the value sent in the msisdn position of the request.
        val mSisdn = if (AppSession.customerData?.customerId != null && StringUtils.isValid(AppSession.customerData!!.customerId))
            AppSession.customerData!!.customerId!! else ""
        Logger.logError(logTag, "requestUsageHistorySummary Called with startDate:::" + startDate + " endDate" + endDate, className, "requestUsageHistorySummary")

        view?.showLoading()
            // Argument order is the dates first, then the account number, then the customer id.
            val request = PaymentHistoryRequest(startDate, endDate, accountNumber, mSisdn)
            disposable = usageHistoryRepository.requestUsageSummary(request)
                .onErrorReturn { emptySummaryOnError(it) }
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                    { handleSummaryResponse(it) },
                    { handleSummaryError(it) }
                )
            disposables?.add(disposable)
    }

    fun verifyOtp(otpToVerify: String, msisdn: String) {
        view?.showLoading()
        // Uses the fixed purpose "usagehistorydetails", the same one that resendPin sends, so both
        // calls name the same flow.
        val request = OTPVerifyRequest("usagehistorydetails", msisdn, otpToVerify)
        disposable = usageHistoryRepository.verifyOtp(request)
            .onErrorReturn { emptyOtpOnError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                {  handleOtpResponse(it) },
                {  handleOtpError(it) }
            )
        addDisposable(disposable)
    }


    /**
     * requestFor and iqamaId may be null and go into the request unchanged.
     */
    fun verifyPassport(passportID: String,requestFor: String?,iqamaId: String?) {
        val request = VerifyPassportRequest(passportID, requestFor,iqamaId)
        view?.showLoading()
        disposable = usageHistoryRepository.verifyPassport2(request)
            .onErrorReturn { emptyPassportOnError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { handlePassportResponse(it) },
                { handlePassportError(it) }
            )
        disposables?.add(disposable)
    }

    fun resendPin(mMsisdn: String) {
        // Sends only the purpose and the number, with no PIN, unlike the verifyOtp request.
        val request = ResendPinRequest("usagehistorydetails", mMsisdn)
        view?.showLoading()
        disposable = usageHistoryRepository.resendPin2(request)
            .onErrorReturn { emptyResendPinOnError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { handleResendPinResponse(it) },
                { handleResendPinError(it) }
            )
        disposables?.add(disposable)
    }



    /**
     * Used by onErrorReturn in requestUsageHistoryDetails; it ignores the throwable and supplies
     * null in place of a response.
     */
    private fun emptyUsageDetailsOnError(throwable : Throwable) : UsageDetailsResponse?{
        return null
    }

    /**
     * The summary counterpart of the fallback above, also returning null.
     */
    private fun emptySummaryOnError(throwable : Throwable) : UsageHistorySummaryResponse?{
        return null
    }
    private fun emptyOtpOnError(throwable : Throwable) : OTPVerifyResponse?{
        return null
    }
    private fun emptyPassportOnError(throwable : Throwable) : VerifyPassportResponse?{
        return null
    }
    /**
     * The resend-pin fallback, which likewise returns null whatever the throwable is.
     */
    private fun emptyResendPinOnError(throwable : Throwable) : ResendPinResponse?{
        return null
    }

}

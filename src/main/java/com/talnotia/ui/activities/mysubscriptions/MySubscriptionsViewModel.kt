/*
 * Loads the signed-in customer's subscriptions, subscribes to or changes supplementary offers, and
 * uploads in-app survey answers, each through the repository. Each request shows the loading
 * indicator, runs on the IO scheduler, and delivers its outcome on the main thread to
 * companion-object handlers. The handlers map the server result onto separate LiveData streams for
 * success and error, then hide loading. Offer results are also logged to analytics by action type.
 * Survey results are stored in the session before a thank-you dialog is shown.
 */
package com.talnotia.ui.activities.mysubscriptions

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.SubscriptionEventNames
import app.callback.SurveyCompletionCallback
import app.data.RxSchedulers
import app.session.AppSession
import app.subscriptions.MySubscriptionsRepository as MySubscriptionsRepositry
import app.survey.SurveyThankYouDialog
import app.util.Logger
import strings.StringUtils
import io.reactivex.disposables.Disposable
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.MySubscriptionRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R

/**
 * Holds one LiveData pair per operation, so observers of the subscription list never see
 * offer-subscribe or survey outcomes.
 */
class MySubscriptionsViewModel(private val mMySubscriptionsRepositry: MySubscriptionsRepositry) : BaseViewModel() {
    /**
     * Only the latest subscription is kept here and each call overwrites it, but every one is also
     * added to disposables.
     */
    private lateinit var disposable: Disposable
    private val logTAG = "MySubscriptionsViewModel"

    /**
     * Nothing in this class sets this stream; handleSubscriptionsResponse posts to
     * mMySubscriptionsSuccess instead, and subscriptionsResult returns this one.
     */
    private val mMySubscriptionsResult: MutableLiveData<MySubscriptionResponse> = MutableLiveData()
    private val mMySubscriptionsSuccess: MutableLiveData<MySubscriptionResponse> = MutableLiveData()
    private val mMySubscriptionsError: MutableLiveData<AzerAPIErrorHelperResponse> = MutableLiveData()
    private val mMySubscriptionsSuccessAfterOfferSubscribe: MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse> = MutableLiveData()
    private val mMySubscriptionsErrorAfterOfferSubscribe: MutableLiveData<AzerAPIErrorHelperResponse> = MutableLiveData()
    /**
     * Survey upload errors go here; successes do not use LiveData and go to AppSession and the
     * thank-you dialog.
     */
    private val mSurveyError: MutableLiveData<AzerAPIErrorHelperResponse> = MutableLiveData()

    /**
     * Builds the request from AppSession customer data; when there is no customer data or the
     * offeringId is invalid, an empty offeringId is sent.
     */
    fun requestMySubscriptions() {
        val request: MySubscriptionRequest
        var offeringId: String = ""
        var brandName: String? = ""

        if (null != AppSession.customerData) {
            if (StringUtils.isValid(AppSession.customerData!!.offeringId)) {
                offeringId = AppSession.customerData!!.offeringId!!
            }

            if (StringUtils.isValid(AppSession.customerData!!.brandName)) {
                brandName = AppSession.customerData!!.brandName!!
            }
        }

        // brandName is only logged here and is not part of the request.
        Logger.logError("subXYR","MySubcriptionsCalling:::offeringName:::" + offeringId + " brandName:::" + brandName, logTAG,"requestMySubscriptions")

        view?.showLoading()

        request = MySubscriptionRequest(offeringId)

        // onErrorReturn yields null, and RxJava 2 passes a null replacement to the error consumer
        // as a NullPointerException, so stream errors end in onSubscriptionsFailure.
        val obsMySubscriptionsResponse = mMySubscriptionsRepositry.fetchMySubscriptions(request)
            .onErrorReturn { onSubscriptionsErrorReturn(it) }

        // Passing this explicitly lets the companion handlers reach the private LiveData and view
        // of this instance.
        disposable = obsMySubscriptionsResponse
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                    { onSubscriptionsResult(this, it) },
                    { onSubscriptionsFailure(this, it) }
            )
        disposables?.add(disposable)
    }

    /**
     * All six arguments go unchanged into the request; offeringId and actionType are also kept for
     * the result handlers.
     */
    fun subscribeSupplementaryOffer(offeringName:String, offeringId:String,actionType:String,loyaltyPoints:String,loyaltyBonusOnPurchase:String,isBonusPurchase: String) {
        view?.showLoading()

        val request =
            SupplementaryOfferSubscribeRequest(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                isBonusPurchase
            )

        val obsOfferSubscribeResponse = mMySubscriptionsRepositry.subscribeToSupplementaryOffer(request)
            .onErrorReturn { onOfferSubscribeErrorReturn(it) }

        // offeringId is passed on so the success handler can write it into the response data, and
        // actionType chooses the analytics event.
        disposable = obsOfferSubscribeResponse
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                    { onOfferSubscribeSuccess(offeringId,this,actionType,it) },
                    { onOfferSubscribeFailure(this,actionType,it) }
            )
        disposables?.add(disposable)

    }

    /**
     * The completion callback runs on both outcomes, at the end of onSurveyUploaded or right after
     * onSurveyUploadFailure, so a caller waiting on it always gets it.
     */
    fun saveInAppSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String,mSurveyCompletionCallback: SurveyCompletionCallback?) {
        view?.showLoading()
        val obsSurveyResponse = mMySubscriptionsRepositry.saveInAppSurvey(uploadSurvey)
            .onErrorReturn { onSurveyErrorReturn(it) }

        disposable = obsSurveyResponse
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                    { onSurveyUploaded(this, context, onTransactionComplete,mSurveyCompletionCallback,it) },
                    { onSurveyUploadFailure(this, it); mSurveyCompletionCallback?.onComplete() }
            )
        disposables?.add(disposable)
    }

    /**---------------------
     ** Subscriptions Result call
     ** -----------------------
     */
    val subscriptionsResult: MutableLiveData<MySubscriptionResponse>
        get() = mMySubscriptionsResult

    /**---------------------
     * Subscriptions Error call
     * -----------------------
     */

    val subscriptionsError: MutableLiveData<AzerAPIErrorHelperResponse>
        get() = mMySubscriptionsError

    /**---------------------
     * Subscriptions Success call
     * -----------------------
     */

    val subscriptionsSuccess: MutableLiveData<MySubscriptionResponse>
        get() = mMySubscriptionsSuccess

    /**---------------------
     * Offer Subscribe Error call
     * -----------------------
     */

    val offerSubscribeError: MutableLiveData<AzerAPIErrorHelperResponse>
        get() = mMySubscriptionsErrorAfterOfferSubscribe

    /**---------------------
     * Offer Subscribe Success call
     * -----------------------
     */

    val offerSubscribeSuccess: MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>
        get() = mMySubscriptionsSuccessAfterOfferSubscribe



    /**------------------------------
     * Subscriptions Response Handler
     * -------------------------------
     */

    private fun handleSubscriptionsResponse(response: MySubscriptionResponse) {
        // Chain: resultCode "00" with non-null, valid data gives success; "00" with no usable data
        // gives error 123; "7" gives 777; any other code, or an invalid code, gives 789 carrying
        // resultDesc, or 456 when resultDesc is invalid.
        if (StringUtils.isValid(response.resultCode.toString())) {
            if (response.resultCode == "00") {
                if (null != response.data) {
                    // Example: resultCode "00" with data present but failing isValid on its string
                    // form still posts error 123, not success.
                    if (StringUtils.isValid(response.data.toString())) {
                        mMySubscriptionsSuccess.value = response
                    } else {
                        mMySubscriptionsError.value = AzerAPIErrorHelperResponse(123, "")
                    }
                } else {
                    mMySubscriptionsError.value = AzerAPIErrorHelperResponse(123, "")
                }
            } else if (response.resultCode == "7") {
                mMySubscriptionsError.value = AzerAPIErrorHelperResponse(777, "")
            } else {
                // Example: resultCode "12" with resultDesc "Limit reached" posts error 789 with
                // that text, and resultCode "12" with an invalid resultDesc posts 456 with an
                // empty message.
                if (StringUtils.isValid(response.resultDesc.toString())) {
                    mMySubscriptionsError.value = AzerAPIErrorHelperResponse(789, response.resultDesc)
                } else {
                    mMySubscriptionsError.value = AzerAPIErrorHelperResponse(456, "")

                }
            }

        } else {
            if (StringUtils.isValid(response.resultDesc.toString())) {
                mMySubscriptionsError.value = AzerAPIErrorHelperResponse(789, response.resultDesc)
            } else {
                mMySubscriptionsError.value = AzerAPIErrorHelperResponse(456, "")

            }
        }
        // Runs after every branch, so each response that reaches this handler clears the loading
        // indicator exactly once.
        view?.hideLoading()
    }

    /**------------------------------
     * Offer Subscribe Response Handler
     * -------------------------------
     */

    private fun handleOfferSubscribeResponse(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        // Uses the same decision chain as handleSubscriptionsResponse but posts to the
        // offer-subscribe LiveData pair.
        if (StringUtils.isValid(response.resultCode.toString())) {
            if (response.resultCode == "00") {
                if (null != response.data) {
                    if (StringUtils.isValid(response.data.toString())) {
                        mMySubscriptionsSuccessAfterOfferSubscribe.value = response
                    } else {
                        mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(123, "")
                    }
                } else {
                    mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(123, "")
                }
            } else if (response.resultCode == "7") {
                mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(777, "")
            } else {
                if (StringUtils.isValid(response.resultDesc.toString())) {
                    mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(789, response.resultDesc)
                } else {
                    mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(456, "")

                }
            }

        } else {
            if (StringUtils.isValid(response.resultDesc.toString())) {
                mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(789, response.resultDesc)
            } else {
                mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(456, "")

            }
        }
        // This handler hides loading itself, as handleSubscriptionsResponse does.
        view?.hideLoading()
    }

    /**
     * Lets the screen toggle the loading indicator without its own reference to view.
     */
    fun hideLoading() {
        view?.hideLoading()
    }
    fun showLoading() {
        view?.showLoading()
    }
    /**
     * Exposed as a method, unlike the other streams, which are properties.
     */
    fun getSurveyError(): MutableLiveData<AzerAPIErrorHelperResponse> {
        return mSurveyError
    }

    /**
     * Handlers are static, so each one takes the ViewModel as an argument; being inside the class,
     * they can still set its private fields.
     */
    companion object {
        /**
         * Always returns null, whatever the throwable.
         */
        private fun onSubscriptionsErrorReturn(throwable: Throwable): MySubscriptionResponse? {
            return null
        }

        private fun onSubscriptionsResult(mMySubscriptionsViewModel: MySubscriptionsViewModel, response: MySubscriptionResponse) {
            Logger.logError("subXYR", "response:::" + response, mMySubscriptionsViewModel.logTAG,"requestMySubscriptions")
            mMySubscriptionsViewModel.handleSubscriptionsResponse(response)
        }

        /**
         * Every stream failure is reported as error 123 with an empty message, and the throwable
         * is not used.
         */
        private fun onSubscriptionsFailure(mMySubscriptionsViewModel: MySubscriptionsViewModel, throwable: Throwable) {
            mMySubscriptionsViewModel.view?.hideLoading()
            mMySubscriptionsViewModel.mMySubscriptionsError.value = AzerAPIErrorHelperResponse(123, "")
        }

        private fun onOfferSubscribeErrorReturn(throwable: Throwable): MySubscriptionsSuccessAfterOfferSubscribeResponse? {
            return null
        }

        /**
         * onNext for any offer response comes here, whether or not resultCode is "00".
         */
        private fun onOfferSubscribeSuccess(offeringId:String,mMySubscriptionsViewModel: MySubscriptionsViewModel,actionType:String, response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
            response.let {
                // The offeringId is written into the response data before handling, so success
                // observers see the offering that was requested; a response with no data is left
                // as it is.
                it.data?.offeringId = offeringId
            }
            mMySubscriptionsViewModel.handleOfferSubscribeResponse(response)

            // The true flag is logged after handling, even when the handler has just posted an
            // error; action types other than "3" and "1" log nothing.
            if (actionType == "3") {
                FirebaseEventLogger
                    .logStatusEvent(SubscriptionEventNames.mySubscription,SubscriptionEventNames.deactivation,FlagValues.trueValue)
            }
            if (actionType == "1") {
                FirebaseEventLogger
                    .logStatusEvent(SubscriptionEventNames.mySubscription,SubscriptionEventNames.renewal,FlagValues.trueValue)
            }

        }

        /**
         * Mirrors onOfferSubscribeSuccess: it posts error 123 and logs the same events with the
         * false flag.
         */
        private fun onOfferSubscribeFailure(mMySubscriptionsViewModel: MySubscriptionsViewModel,actionType:String, throwable: Throwable) {
            mMySubscriptionsViewModel.view?.hideLoading()
            mMySubscriptionsViewModel.mMySubscriptionsErrorAfterOfferSubscribe.value = AzerAPIErrorHelperResponse(123, "")

            if (actionType == "3") {
                FirebaseEventLogger
                    .logStatusEvent(SubscriptionEventNames.mySubscription,SubscriptionEventNames.deactivation,FlagValues.falseValue)
            }
            if (actionType == "1") {
                FirebaseEventLogger
                    .logStatusEvent(SubscriptionEventNames.mySubscription,SubscriptionEventNames.renewal,FlagValues.falseValue)
            }
        }

        /**
         * Always returns null, whatever the throwable.
         */
        private fun onSurveyErrorReturn(throwable: Throwable): InAppSurvey? {
            return null
        }

        /**
         * The response parameter is nullable, so a null response is treated like one without data.
         */
        private fun onSurveyUploaded(mMySubscriptionsViewModel: MySubscriptionsViewModel, mContext: Context, onTransactionComplete: String,surveyCallback: SurveyCompletionCallback?, surveyDataResponse: InAppSurvey?) {
           mMySubscriptionsViewModel.view?.hideLoading()
            // Success is judged by data alone; resultCode is not checked.
            if (null != surveyDataResponse?.data) {
                AppSession.inAppSurvey = surveyDataResponse
                SurveyThankYouDialog(mContext, onTransactionComplete).show()
            } else {
                // The server's resultDesc is preferred; otherwise a localized fallback text is
                // used, and both cases use code 123.
                if (null != surveyDataResponse?.resultDesc) {
                    mMySubscriptionsViewModel.mSurveyError.value = AzerAPIErrorHelperResponse(123, surveyDataResponse.resultDesc)
                } else {
                    mMySubscriptionsViewModel.mSurveyError.value = AzerAPIErrorHelperResponse(123, mContext.getString(R.string.server_stopped_responding_please_try_again))

                }
            }
            // Runs after either branch, after the dialog has been shown or the error posted.
            surveyCallback?.onComplete()
        }

        private fun onSurveyUploadFailure(mMySubscriptionsViewModel: MySubscriptionsViewModel, throwable: Throwable) {
            // On this path loading is hidden; the completion callback is called by the subscriber.
            mMySubscriptionsViewModel.view?.hideLoading()
            // The message may be null when the throwable has none.
            mMySubscriptionsViewModel.mSurveyError.value = AzerAPIErrorHelperResponse(123, throwable.message)
        }

    }
}

/*
 * Sends a supplementary offer subscription and an in-app survey upload through GiftsRepository,
 * and turns each outcome into LiveData for the screen. Each call shows loading on the view,
 * subscribes with applyIoToMain and adds the subscription to disposables, so it is tracked with
 * the view model. Subscription results go through handleSubscribeResponse. That method sorts them
 * into subscribeSuccessLiveData or one of several offerErrorLiveData codes and then hides loading,
 * and a status event for the roaming subscription is logged on both success and error. A survey
 * result with data is saved to AppSession and shows a thank-you dialog; any other result posts to
 * surveyErrorLiveData.
 */
package com.talnotia.ui.activities.gifts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.RoamingEventNames
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.survey.SurveyThankYouDialog
import app.gifts.GiftsRepository
import app.data.RxSchedulers.applyIoToMain
import app.session.AppSession
import strings.StringUtils
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable

class GiftsViewModel(private val giftsRepository: GiftsRepository) : BaseViewModel() {
    private val tag = "GiftsViewModel"
    /**
     * Gets a numeric code that depends on which branch of handleSubscribeResponse or
     * onSubscribeError failed. Because values arrive through postValue, observers see only the
     * last value posted before the main thread dispatches it.
     */
    val offerErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    val surveyErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Gets the whole response only when resultCode is "00" and data is present and passes
     * hasValue.
     */
    val subscribeSuccessLiveData = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>()
    /**
     * Reassigned on each submit. Every subscription is also added to disposables, so an earlier
     * one stays tracked after this field moves on.
     */
    private lateinit var disposable: Disposable
    /**
     * The arguments go in this order into SupplementaryOfferSubscribeRequest. Loading stays shown
     * until handleSubscribeResponse or onSubscribeError hides it.
     */
    fun subscribeToOffering(
            offeringName: String,
            offeringId: String,
            actionType: String,
            loyaltyPoints: String,
            loyaltyBonusOnPurchase: String,
            isBonusPurchase: String
    ) {
        view?.showLoading()
        val subscribeRequest = SupplementaryOfferSubscribeRequest(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                isBonusPurchase
        )
        // Repository errors are handed to nullSubscribeResponse through onErrorReturn. Any error
        // that still reaches subscribe goes to onSubscribeError.
        disposable = giftsRepository.subscribeToSupplementaryOffer5(subscribeRequest)
                .onErrorReturn { nullSubscribeResponse(it) }
                .compose(applyIoToMain())
                .subscribe({
                               onSubscribeSuccess(it)
                           }, {
                               onSubscribeError(it)
                           })
        disposables?.add(disposable)
    }

    /**
     * Returns null for every throwable; it is the fallback value given to onErrorReturn.
     */
    private fun nullSubscribeResponse(throwable: Throwable): MySubscriptionsSuccessAfterOfferSubscribeResponse? {
        return null
    }

    /**
     * The subscription event is logged as true only for a "00" response with data; any other
     * response logs false, as onSubscribeError does.
     */
    private fun onSubscribeSuccess(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        handleSubscribeResponse(response)
        FirebaseEventLogger.logStatusEvent(
                RoamingEventNames.roamingSubscription,
                RoamingEventNames.subscription,
                if (response.resultCode == "00" && response.data != null) FlagValues.trueValue else FlagValues.falseValue
        )
    }

    /**
     * Posts the fixed code 123 with no description, whatever the throwable, and logs the
     * subscription event as false.
     */
    private fun onSubscribeError(e: Throwable) {
        view?.hideLoading()
        offerErrorLiveData.postValue(
                AzerAPIErrorHelperResponse(
                        123,
                        ""
                )
        )
        FirebaseEventLogger.logStatusEvent(
                RoamingEventNames.roamingSubscription,
                RoamingEventNames.subscription,
                FlagValues.falseValue
        )
    }

    fun submitSurvey(
            context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String, surveyCallback: SurveyCallback?
    ) {
        view?.showLoading()
        disposable = giftsRepository.uploadInAppSurvey(uploadSurvey)
                .onErrorReturn { nullSurveyResponse(it) }
                .compose(applyIoToMain())
                .subscribe({
                               onSurveyUploaded(context, onTransactionComplete, surveyCallback, it)
                           }, {
                               onSurveyError(it)
                           })
        disposables?.add(disposable)
    }

    private fun nullSurveyResponse(throwable: Throwable): InAppSurvey? {
        return null
    }

    /**
     * Handles the upload result. surveyCallback is completed after every branch here, but it is
     * not called from onSurveyError.
     */
    private fun onSurveyUploaded(
            context: Context, onTransactionComplete: String, surveyCallback: SurveyCallback?, survey: InAppSurvey?
    ) {
        view?.hideLoading()
        // Data in the result counts as success: the survey is kept in AppSession, and the
        // thank-you dialog gets onTransactionComplete.
        if (survey?.data != null) {
            AppSession.inAppSurvey = survey
            SurveyThankYouDialog(context, onTransactionComplete).show()
        } else if (survey?.resultDesc != null) {
            surveyErrorLiveData.postValue(
                    AzerAPIErrorHelperResponse(
                            123,
                            survey?.resultDesc
                    )
            )
        } else {
            // With neither data nor resultDesc, the message falls back to the
            // server_stopped_responding string resource.
            surveyErrorLiveData.postValue(
                    AzerAPIErrorHelperResponse(
                            123,
                            context.getString(R.string.server_stopped_responding_please_try_again)
                    )
            )
        }
        surveyCallback?.onComplete()
    }

    private fun onSurveyError(e: Throwable) {
        view?.hideLoading()
        // The throwable's message is passed as the description, so it may be null.
        surveyErrorLiveData.postValue(AzerAPIErrorHelperResponse(123, e.message))
    }

    /**
     * Picks the LiveData and code from resultCode and resultDesc, then hides loading. Example:
     * "00" with data posts to subscribeSuccessLiveData; "7" posts code 777; "12" with resultDesc
     * "No balance" posts 789 with that text; "12" without resultDesc posts 456.
     */
    private fun handleSubscribeResponse(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        // resultCode is turned into a string before the check. When the check fails, the same
        // resultDesc fallback as below runs (789 or 456), and the code itself is not looked at.
        if (StringUtils.hasValue(response.resultCode.toString())) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    // Data that exists but whose string form fails hasValue is handled like
                    // missing data and posts code 123.
                    if (StringUtils.hasValue(response.data.toString())) {
                        subscribeSuccessLiveData.postValue(response)
                    } else {
                        offerErrorLiveData.postValue(
                                AzerAPIErrorHelperResponse(
                                        123,
                                        ""
                                )
                        )
                    }
                } else {
                    offerErrorLiveData.postValue(
                            AzerAPIErrorHelperResponse(
                                    123,
                                    ""
                            )
                    )
                }
            } else if (response.resultCode == "7") {
                offerErrorLiveData.postValue(
                        AzerAPIErrorHelperResponse(
                                777,
                                ""
                        )
                )
            } else {
                if (StringUtils.hasValue(response.resultDesc)) {
                    offerErrorLiveData.postValue(
                            AzerAPIErrorHelperResponse(
                                    789,
                                    response.resultDesc
                            )
                    )
                } else {
                    offerErrorLiveData.postValue(
                            AzerAPIErrorHelperResponse(
                                    456,
                                    ""
                            )
                    )
                }
            }
        } else {
            if (StringUtils.hasValue(response.resultDesc)) {
                offerErrorLiveData.postValue(
                        AzerAPIErrorHelperResponse(
                                789,
                                response.resultDesc
                        )
                )
            } else {
                offerErrorLiveData.postValue(
                        AzerAPIErrorHelperResponse(
                                456,
                                ""
                        )
                )
            }
        }
        // Runs after whichever post happened above, so loading is hidden for every response that
        // reaches this method.
        view?.hideLoading()
    }
}

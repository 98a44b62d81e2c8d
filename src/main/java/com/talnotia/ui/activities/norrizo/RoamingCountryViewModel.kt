/*
 * Subscribes the user to a roaming country offer and uploads an in-app survey, turning each
 * repository result into LiveData for the screen. Both public calls show the view's loader, run
 * the repository request on the IO scheduler, take the result on the main thread and hand the
 * subscription to the base class's disposables. Subscription results go through
 * handleSubscribeResponse, which posts either the response or a numeric error code, and every
 * outcome is also logged as a status event. A survey result is cached in AppSession and shown in a
 * thank-you dialog, or posted as a survey error.
 */
package com.talnotia.ui.activities.norrizo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.RoamingEventNames
import app.callback.SurveyCompletionCallback as SurveyCallback
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable
import norrizo.RoamingCountryRepository
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import app.data.RxSchedulers
import strings.StringUtils

/* view model file for showing and subscribing country packages */
class RoamingCountryViewModel(private val mRoamingCountryRepositry: RoamingCountryRepository) :
    BaseViewModel() {

    /* constant fields */
    private val tag = RoamingCountryViewModel::class.simpleName

    /* rx disposable object */
    private lateinit var disposable: Disposable

    /* mutable live data */
    val subscriptionErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Receives the full response only when its result code is "00" and its data is present with a
     * non-empty string form; every other outcome goes to subscriptionErrorLiveData instead.
     */
    val subscriptionSuccessLiveData = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse?>()
    val surveyErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()

    /* subscribe to roaming coutry */
    fun subscribeOffering(
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String,
        isBonusPurchase: String
    ) {
        // The loader is closed at the end of handleSubscribeResponse or in onSubscribeError, so
        // every completed request hides it again.
        view?.showLoading()
        val request = SupplementaryOfferSubscribeRequest(
            offeringName,
            offeringId,
            actionType,
            loyaltyPoints,
            loyaltyBonusOnPurchase,
            isBonusPurchase
        )

        val subscribeObservable = mRoamingCountryRepositry.subscribeToSupplementaryOffer4(request)
            .onErrorReturn { null }
        // The field keeps only the newest subscription, and each one is also handed to
        // disposables.
        disposable =
            subscribeObservable.compose(RxSchedulers.applyIoToMain())
                .subscribe(
                    { responseObject -> onSubscribeSuccess(responseObject) },
                    { error -> onSubscribeError(error) }
                )
        disposables?.add(disposable)
    }

    /* submit survey */
    fun submitSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String, surveyCallback: SurveyCallback?) {
        view?.showLoading()
        val surveyObservable = mRoamingCountryRepositry.saveInAppSurvey4(uploadSurvey)
        // The lambda keeps the context until the result arrives, because onSurveySuccess uses it
        // to build the dialog and to read the fallback string.
        disposable = surveyObservable.compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { responseObject -> onSurveySuccess(context, responseObject, onTransactionComplete, surveyCallback) },
                { error -> onSurveyError(error) }
            )
        disposables?.add(disposable)
    }

    /* handle subscription SuccessResponse response */
    private fun handleSubscribeResponse(responseObject: MySubscriptionsSuccessAfterOfferSubscribeResponse) {

        // The code is checked as interpolated text, so a null resultCode becomes "null" and takes
        // the inner branches; only an empty code reaches the outer else.
        if (StringUtils.isNotEmpty("${responseObject.resultCode}")) {
            if (responseObject.resultCode == "00") {
                if (responseObject.data != null) {
                    // Interpolation uses the data's toString, so this passes for any non-null data
                    // whose string form is not empty.
                    if (StringUtils.isNotEmpty("${responseObject.data!!}")) {
                        subscriptionSuccessLiveData.value = responseObject
                    } else {
                        subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(123, "")
                    }
                } else {
                    subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(123, "")
                }
            } else if (responseObject.resultCode == "7") {
                subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(777, "")
            } else {
                // Any code other than "00" or "7" lands here. For example, code "12" with a
                // description posts 789 carrying that text, and code "12" with an empty
                // description posts 456.
                if (StringUtils.isNotEmpty(responseObject.resultDesc)) {
                    subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(789, responseObject.resultDesc)
                } else {
                    subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(456, "")
                }
            }
        } else {
            if (StringUtils.isNotEmpty(responseObject.resultDesc)) {
                subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(789, responseObject.resultDesc)

            } else {
                subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(456, "")

            }
        }
        // Runs after every branch, so the loader closes whatever the outcome.
        view?.hideLoading()
    }

    /*  success and error handler */

    private fun onSubscribeSuccess(it: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        handleSubscribeResponse(responseObject = it)
        // Logged as true only for a response with code "00" and data; any other response logs
        // false, as onSubscribeError does.
        FirebaseEventLogger.logStatusEvent(
            eventNameValue = RoamingEventNames.roamingSubscription,
            modelName = RoamingEventNames.subscription,
            status = if (it.resultCode == "00" && it.data != null) FlagValues.trueValue else FlagValues.falseValue
        )
    }

    private fun onSubscribeError(t: Throwable?) {
        view?.hideLoading()
        // Uses the same code 123 as a "00" response that lacks data.
        subscriptionErrorLiveData.value = AzerAPIErrorHelperResponse(123, "")
        FirebaseEventLogger.logStatusEvent(
            eventNameValue = RoamingEventNames.roamingSubscription,
            modelName = RoamingEventNames.subscription,
            status = FlagValues.falseValue
        )
    }

    /**
     * Shows the thank-you dialog only when the response carries data; a null response or missing
     * data falls through to the error branches, and the callback runs in all three cases.
     */
    private fun onSurveySuccess(context: Context, it: InAppSurvey?, sucessMessage: String, callback: SurveyCallback?) {
        view?.hideLoading()
        if (it?.data != null) {
            AppSession.inAppSurvey = it
            SurveyThankYouDialog(context, sucessMessage).show()
        } else if (it?.resultDesc != null) {
            // The server's description is preferred; the localized fallback below is used only
            // when both data and resultDesc are null.
            surveyErrorLiveData.value = AzerAPIErrorHelperResponse(123, it.resultDesc)
        } else {
            surveyErrorLiveData.value = AzerAPIErrorHelperResponse(
                123,
                context.getString(R.string.server_stopped_responding_please_try_again)
            )
        }
        callback?.onSurveyCompleted()
    }

    /**
     * Posts the throwable's message, which may be null, and does not call the survey callback.
     */
    private fun onSurveyError(t: Throwable) {
        view?.hideLoading()
        surveyErrorLiveData.value = AzerAPIErrorHelperResponse(123, t.message)
    }
}

/*
 * Loads supplementary offers for the current tariff, subscribes the user to an offer, and uploads
 * an in-app survey, each through the injected repository. Every request shows the loading view,
 * then composes the repository stream with applyIoToMain and subscribes to it. The success handler
 * or error lambda hides the loading view and posts the outcome to one of the LiveData fields the
 * screen observes. The three requests share the disposable field, and each new call overwrites it
 * before adding it to disposables.
 */
package com.talnotia.ui.activities.supplementaryoffers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.PackageSubscriptionEventNames
import app.callback.SurveyCompletionCallback
import app.data.RxSchedulers.applyIoToMain
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import app.util.Logger
import strings.StringUtils
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.request.SupplementaryOffersRequest
import com.talnotia.api.pojo.response.customerdata.SpecialOffersTariffData
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable
import repository.SupplementaryOffersRepository

class SupplementaryOffersViewModel(private val mSupplementaryOffersRepositry: SupplementaryOffersRepository) :
    BaseViewModel() {
    private val tag:String ="SupplementaryOffersViewModel"
    /**
     * Set only when the offers response has resultCode "00" and non-null data whose string form is
     * not empty; every other outcome goes to errorResponse.
     */
    val supplementaryResponse = MutableLiveData<SupplementaryResponse>()
    /**
     * Fed by both handleSupplementaryResponse and the error lambda in requestSupplementaryOffers,
     * with codes 123, 777, 789 or 456.
     */
    val errorResponse = MutableLiveData<AzerAPIErrorHelperResponse>()
    val offersResponse = MutableLiveData<SupplementaryResponse>()
    private val mySubscriptionResponse = MutableLiveData<MySubscriptionResponse>()
    val subscribeResponse = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>()
    private val offerErrorResponse = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Holds the failure outcome of a subscribe request, built by the same code ladder as
     * errorResponse.
     */
    val subscribeErrorResponse = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Every value posted here uses code 123; only the message differs between a server
     * description, a string resource and a throwable message.
     */
    val surveyErrorResponse = MutableLiveData<AzerAPIErrorHelperResponse>()
    /**
     * Holds only the most recent subscription, since each request method reassigns it; earlier
     * ones stay reachable only through disposables.
     */
    private lateinit var disposable: Disposable


    /**
     * Maps a response to one LiveData post. resultCode "00" with usable data posts the response,
     * and "00" with missing or empty data posts 123. Code "7" posts 777. Any other code posts 789
     * with resultDesc when that is non-empty, or 456 otherwise. For example, code "12" with
     * resultDesc "Busy" gives 789 and "Busy".
     */
    private fun handleSupplementaryResponse(supplementaryResponse: SupplementaryResponse) {
        // The test is on the string form of resultCode; when that is empty, the same resultDesc
        // fallback as an unrecognised code applies.
        if (StringUtils.isNotEmpty(supplementaryResponse.resultCode.toString())) {
            if (supplementaryResponse.resultCode == "00") {
                if (supplementaryResponse.data != null) {
                    if (StringUtils.isNotEmpty(supplementaryResponse.data.toString())) {
                        this.supplementaryResponse.setValue(supplementaryResponse)
                    } else {
                        this.errorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
                    }
                } else {
                    this.errorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
                }
            } else if (supplementaryResponse.resultCode == "7") {
                this.errorResponse.setValue(AzerAPIErrorHelperResponse(777, ""))
            } else {
                if (StringUtils.isNotEmpty(supplementaryResponse.resultDesc)) {
                    this.errorResponse.setValue(AzerAPIErrorHelperResponse(789, supplementaryResponse.resultDesc))
                } else {
                    this.errorResponse.setValue(AzerAPIErrorHelperResponse(456, ""))
                }
            }
        } else {
            if (StringUtils.isNotEmpty(supplementaryResponse.resultDesc)) {
                this.errorResponse.setValue(AzerAPIErrorHelperResponse(789, supplementaryResponse.resultDesc))
            } else {
                this.errorResponse.setValue(AzerAPIErrorHelperResponse(456, ""))
            }
        }
        // Runs after every branch, so the showLoading from requestSupplementaryOffers is always
        // matched once a response arrives.
        view?.hideLoading()
    }


    /**
     * Applies the same code mapping as handleSupplementaryResponse, but success goes to
     * subscribeResponse and every failure to subscribeErrorResponse.
     */
    private fun handleSubscribeResponse(subscribeResponse: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        if (StringUtils.isNotEmpty(subscribeResponse.resultCode.toString())) {
            if (subscribeResponse.resultCode == "00") {
                if (subscribeResponse.data != null) {
                    if (StringUtils.isNotEmpty(subscribeResponse.data.toString())) {
                        this.subscribeResponse.setValue(subscribeResponse)
                    } else {
                        this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
                    }
                } else {
                    this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
                }
            } else if (subscribeResponse.resultCode == "7") {
                this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(777, ""))
            } else {
                if (StringUtils.isNotEmpty(subscribeResponse.resultDesc)) {
                    this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(789, subscribeResponse.resultDesc))
                } else {
                    this.subscribeErrorResponse.setValue(
                        AzerAPIErrorHelperResponse(
                            456,
                            ""
                        )
                    )
                }
            }
        } else {
            if (StringUtils.isNotEmpty(subscribeResponse.resultDesc)) {
                this.subscribeErrorResponse.setValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        subscribeResponse.resultDesc
                    )
                )
            } else {
                this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(456, ""))
            }
        }
        view?.hideLoading()
    }


    /**
     * Builds the offers request from the two names plus the special offer ids in
     * AppSession.customerData, then routes the result through handleSupplementaryResponse.
     */
    fun requestSupplementaryOffers(offeringName: String, brandName: String) {
        Logger.logError("suppleOffers","called:::offeringName:::$offeringName brandName:::$brandName",
            tag,"requestSupplementaryOffers"
        )
        view?.showLoading()
        // Starts empty so the request always carries a list, even when there is no customer data
        // or no special offer data.
        var listOfOffersSpecialIds: List<String> = emptyList()
        if (AppSession.customerData?.specialOffersTariffData != null) {
            if (AppSession.customerData?.specialOffersTariffData?.offersSpecialIds != null) {
                val specialOffersTariffData: SpecialOffersTariffData? =
                    AppSession.customerData?.specialOffersTariffData
                // filterNotNull drops null entries, so ids ["A", null, "B"] are sent as ["A",
                // "B"].
                listOfOffersSpecialIds = specialOffersTariffData?.offersSpecialIds!!.filterNotNull()
            }
        }
        val request = SupplementaryOffersRequest(
            offeringName, brandName,
            listOfOffersSpecialIds
        )
        disposable = mSupplementaryOffersRepositry.getSupplementaryOffers(request).onErrorReturn { null }
            .compose<SupplementaryResponse>(applyIoToMain<SupplementaryResponse>())
            .subscribe(this::handleSupplementaryResponse, {
                // The error path ends with the same hideLoading() call as the handler, so the
                // pairing with showLoading() holds on failure too.
                view?.hideLoading()
                // A stream failure reports code 123, the same code the handler uses for missing
                // data.
                this.errorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
            })
        // With a null disposables collection, the subscription is not tracked anywhere beyond the
        // overwritten field.
        disposables?.add(disposable)
    }

    /**
     * The six strings are passed to SupplementaryOfferSubscribeRequest in the order received, with
     * no checks.
     */
    fun subscribeToSupplementaryOffer(offeringName:String,offeringId:String,actionType:String,loyaltyPoints:String,loyaltyBonusOnPurchase:String,isBonusPurchase:String) {
        view?.showLoading()
        val request = SupplementaryOfferSubscribeRequest(
            offeringName,offeringId,actionType,
            loyaltyPoints,loyaltyBonusOnPurchase,isBonusPurchase
        )
        disposable = mSupplementaryOffersRepositry.subscribeToOffer(request).onErrorReturn { null }
            .compose(applyIoToMain())
            .subscribe({
                // Posts to the LiveData and hides loading before the analytics event is logged.
                handleSubscribeResponse(it)
                // The true flag is logged only for a response with code "00" and data; any other
                // response logs the false flag, as the error path does.
                FirebaseEventLogger.logStatusEvent(PackageSubscriptionEventNames.packageSubscription,
                    PackageSubscriptionEventNames.subscription,
                    if (it.resultCode == "00" && it.data != null) FlagValues.trueValue else FlagValues.falseValue)
            }, {
                view?.hideLoading()
                this.subscribeErrorResponse.setValue(AzerAPIErrorHelperResponse(123, ""))
                // Every stream failure records the subscription event with the false flag.
                FirebaseEventLogger.logStatusEvent(PackageSubscriptionEventNames.packageSubscription,
                    PackageSubscriptionEventNames.subscription,FlagValues.falseValue)
            })
        disposables?.add(disposable)
    }


    /**
     * Uploads the survey and reports the result through the dialog, surveyErrorResponse and
     * callback. Both the success and error paths hide loading before calling the callback.
     */
    fun submitSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String, callback: SurveyCompletionCallback?) {
        view?.showLoading()
        disposable = mSupplementaryOffersRepositry.uploadSurvey(uploadSurvey).onErrorReturn { null }
            .compose(applyIoToMain())
            .subscribe({
                view?.hideLoading()
                // A response with data is stored in AppSession.inAppSurvey before the thank-you
                // dialog is built from the given context and onTransactionComplete.
                if (it?.data != null) {
                    AppSession.inAppSurvey = it
                    SurveyThankYouDialog(context, onTransactionComplete).show()
                } else {
                    if (it?.resultDesc != null) {
                        surveyErrorResponse.setValue(AzerAPIErrorHelperResponse(123, it.resultDesc))
                    }  else {
                        // Without data or resultDesc, the message comes from a string resource
                        // resolved through the passed context.
                        surveyErrorResponse.setValue(AzerAPIErrorHelperResponse(123, context.getString(R.string.server_stopped_responding_please_try_again)))
                    }
                }
                // Runs for every response, including those posted as errors. The error path below
                // also calls it after hideLoading().
                callback?.onComplete()
            }, {
                view?.hideLoading()
                // The throwable message may be null, in which case the error carries no text.
                surveyErrorResponse.setValue(AzerAPIErrorHelperResponse(123, it.message))
                callback?.onComplete()
            })
        disposables?.add(disposable)
    }

}

/*
 * Fetches special offers, subscribes to a supplementary offer and uploads an in-app survey, each
 * through SpecialOffersRepository. Each public request shows the view's loading state, subscribes
 * to the repository stream composed with RxSchedulers.applyIoToMain(), and routes the result to a
 * handler that classifies it by resultCode. The handler then posts either the response or an
 * AzerAPIErrorHelperResponse with a numeric code to LiveData that the screen observes. All three
 * requests share one disposable field, and each subscription is also added to the base class's
 * disposables.
 */
package com.talnotia.ui.activities.specialoffers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.SpecialOfferEventNames
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.data.RxSchedulers
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import app.util.Logger
import strings.StringUtils.isNotEmpty
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.SpecialOffersRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import app.repository.SpecialOffersRepository
import io.reactivex.disposables.Disposable

class SpecialOffersViewModel(private val mSpecialOffersRepositry: SpecialOffersRepository) : BaseViewModel() {

    /**
     * Tag passed to Logger for the request log line in requestSpecialOffers.
     */
    private val logTag = "spOff"
    private val className = SpecialOffersViewModel::class.java.simpleName
    /**
     * Reassigned by every request, so it only references the most recent subscription; earlier
     * ones are still tracked through disposables.
     */
    private lateinit var disposable: Disposable

    /**
     * Receives the response only when resultCode is "00" and data is present.
     */
    val specialOffersResult = MutableLiveData<SupplementaryResponse>()
    /**
     * Kept private and exposed through getSpecialOffersErrorValue; codes posted are 123, 777, 789
     * and 456.
     */
    private val specialOffersError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled by handleSubscribeResponse and by the subscribe error lambda, with the same code
     * scheme as specialOffersError.
     */
    var subscribeError = MutableLiveData<AzerAPIErrorHelperResponse>()
    val subscribeResult = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>()




    private val mySubscriptionsResult =
        MutableLiveData<MySubscriptionResponse?>()
    private val mySubscriptionsError =
        MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Every value posted here uses code 123; only the message differs by case.
     */
    val surveyError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Decision order: a non-empty resultCode is checked first. "00" with data posts the response,
     * and "00" without data posts 123. "7" posts 777. Any other code with a non-empty resultDesc
     * posts 789 carrying that text, otherwise 456. For example, resultCode "12" with resultDesc
     * "Invalid" posts (789, "Invalid"). An empty resultCode skips the "00" and "7" checks and goes
     * straight to the resultDesc test.
     */
    private fun handleSpecialOffersResponse(response: SupplementaryResponse) {
        when {
            isNotEmpty(response.resultCode.toString()) -> {
                when {
                    response.resultCode == "00" -> {
                        when {
                            response.data != null -> {
                                when {
                                    // The data is turned into text by the string template, so this
                                    // test only fails if that text is empty; the else below is
                                    // then the only way a "00" response with data becomes an
                                    // error.
                                    isNotEmpty("${response.data}") -> {
                                        specialOffersResult.postValue(response)
                                    }
                                    else -> {
                                        specialOffersError.postValue(AzerAPIErrorHelperResponse(123, ""))
                                    }
                                }
                            }
                            else -> {
                                specialOffersError.postValue(AzerAPIErrorHelperResponse(123, ""))
                            }
                        }
                    }
                    response.resultCode == "7" -> {
                        specialOffersError.postValue(
                            AzerAPIErrorHelperResponse(
                                777,
                                ""
                            )
                        )
                    }
                    // Reached for any resultCode other than "00" and "7".
                    isNotEmpty(response.resultDesc) -> {

                        specialOffersError.postValue(
                            AzerAPIErrorHelperResponse(
                                789,
                                response.resultDesc
                            )
                        )

                    }
                    else -> {
                        specialOffersError.postValue(
                            AzerAPIErrorHelperResponse(
                                456,
                                ""
                            )
                        )
                    }
                }

            }
            isNotEmpty(response.resultDesc) -> {

                specialOffersError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )

            }
            else -> {
                specialOffersError.postValue(
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
                )
            }
        }
        // Runs after every branch above, so loading is cleared whichever value was posted.
        view?.hideLoading()
    }

    /**
     * Same classification as handleSpecialOffersResponse, plus an analytics status event. It logs
     * true only on the success branch and false on both 123 branches. The "7", 789 and 456
     * outcomes post an error but log no event.
     */
    private fun handleSubscribeResponse(response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        when {
            isNotEmpty("${response.resultCode}") -> {
                when {
                    response.resultCode == "00" -> {
                        when {
                            response.data != null -> {
                                when {
                                    // data is already known to be non-null, so this checks only
                                    // that its text form is non-empty.
                                    isNotEmpty("${response.data.toString()}") -> {
                                        subscribeResult.postValue(response)
                                        FirebaseEventLogger.logStatusEvent(
                                            SpecialOfferEventNames.specialOfferSubscription,
                                            SpecialOfferEventNames.subscription,
                                            FlagValues.trueValue
                                        )
                                    }
                                    else -> {
                                        subscribeError.postValue(
                                            AzerAPIErrorHelperResponse(
                                                123,
                                                ""
                                            )
                                        )
                                        FirebaseEventLogger.logStatusEvent(
                                            SpecialOfferEventNames.specialOfferSubscription,
                                            SpecialOfferEventNames.subscription,
                                            FlagValues.falseValue
                                        )
                                    }
                                }
                            }
                            else -> {
                                subscribeError.postValue(
                                    AzerAPIErrorHelperResponse(
                                        123,
                                        ""
                                    )
                                )
                                FirebaseEventLogger.logStatusEvent(
                                    SpecialOfferEventNames.specialOfferSubscription,
                                    SpecialOfferEventNames.subscription,
                                    FlagValues.falseValue
                                )
                            }
                        }
                    }
                    // Unlike the 123 cases, this branch and the two below send no analytics event.
                    response.resultCode == "7" -> {
                        subscribeError.postValue(
                            AzerAPIErrorHelperResponse(
                                777,
                                ""
                            )
                        )
                    }
                    isNotEmpty(response.resultDesc) -> {

                        subscribeError.postValue(
                            AzerAPIErrorHelperResponse(
                                789,
                                response.resultDesc
                            )
                        )

                    }
                    else -> {
                        subscribeError.postValue(
                            AzerAPIErrorHelperResponse(
                                456,
                                ""
                            )
                        )
                    }
                }

            }
            isNotEmpty(response.resultDesc) -> {

                subscribeError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )

            }

            else -> {
                subscribeError.postValue(
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
                )
            }
        }
        view?.hideLoading()
    }

    /**
     * Builds a SpecialOffersRequest from the given name, the ids and a group id read from
     * AppSession, then hands the response to handleSpecialOffersResponse. The same ids are printed
     * under the label brandName in the log line.
     */
    fun requestSpecialOffers(offeringName: String, specialOfferIds: List<String>){
        Logger.logError(
            logTag,
            "calling SpecialOffers:::offeringName:::$offeringName brandName:::$specialOfferIds",
            className,
            "requestSpecialOffers"
        )

        view?.showLoading()
        // Stays empty unless customer data exists and its groupIds is non-null and non-empty. In
        // every other case the request still goes out, with only a log entry marking it.
        var groupId = ""
        when {
            AppSession.customerData != null -> {
                when {
                    AppSession.customerData!!.groupIds != null -> {
                        when {
                            isNotEmpty(AppSession.customerData!!.groupIds) -> {
                                // The !! calls rely on the null checks just above; they could
                                // still throw if AppSession.customerData changed between those
                                // reads.
                                groupId = AppSession.customerData!!.groupIds!!
                                Logger.logError(
                                    "gIdX",
                                    "groupId:::$groupId",
                                    className,
                                    "requestSpecialOffers"
                                )
                            }
                            else -> {
                                Logger.logError(
                                    "gIdX",
                                    "groupId:::nullllll",
                                    className,
                                    "requestSpecialOffers"
                                )
                            }
                        }
                    }
                    else -> {
                        Logger.logError(
                            "gIdX",
                            "groupId:::nullllll",
                            className,
                            "requestSpecialOffers"
                        )
                    }
                }
            }
            else -> {
                Logger.logError(
                    "gIdX",
                    "groupId:::nullllll",
                    className,
                    "requestSpecialOffers"
                )
            }
        }

        val specialOffersRequest = SpecialOffersRequest(
            offeringName,
            specialOfferIds,
            groupId
        )
        // In RxJava 2 an onErrorReturn function that returns null is reported downstream as a
        // NullPointerException. A failed call therefore still ends in the error lambda rather than
        // reaching the handler with null.
        disposable = mSpecialOffersRepositry.getSpecialOffers(specialOffersRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                handleSpecialOffersResponse(result)
            }, {
                // Any stream failure is reported as the generic 123 error after clearing loading.
                view?.hideLoading()
                specialOffersError.postValue(AzerAPIErrorHelperResponse(123,""))
            })
        // Uses a safe call, so if the base class has no container the subscription is not tracked
        // for disposal.
        disposables?.add(disposable)


    }


    /**
     * Returns the private MutableLiveData itself, so callers can observe it and also post to it.
     */
    fun getSpecialOffersErrorValue(): MutableLiveData<AzerAPIErrorHelperResponse> {
        return specialOffersError
    }

    /**
     * The six string arguments are passed to SupplementaryOfferSubscribeRequest in this exact
     * positional order, so reordering parameters here changes what is sent.
     */
    fun subscribeSupplementaryOffer(offeringName: String,offeringId: String, actionType: String, loyaltyPoints: String, loyaltyBonusOnPurchase: String, isBonusPurchase: String){
        view?.showLoading()
        val supplementaryOfferSubscribeRequest = SupplementaryOfferSubscribeRequest(
            offeringName,
            offeringId,
            actionType,
            loyaltyPoints,
            loyaltyBonusOnPurchase,
            isBonusPurchase
        )


        // Same error handling as requestSpecialOffers: a failure surfaces in the error lambda,
        // which posts 123.
        disposable = mSpecialOffersRepositry.subscribeSupplementaryOffer(supplementaryOfferSubscribeRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                handleSubscribeResponse(result)
            }, {
                view?.hideLoading()
                subscribeError.postValue(AzerAPIErrorHelperResponse(123,""))
                // Stream failures count as a failed subscription in analytics, matching the
                // handler's 123 branches.
                FirebaseEventLogger.logStatusEvent(SpecialOfferEventNames.specialOfferSubscription,SpecialOfferEventNames.subscription, FlagValues.falseValue)

            })
        disposables?.add(disposable)





    }

    /**
     * Has no onErrorReturn, so repository errors go straight to the throwable lambda. A response
     * with data is stored in AppSession and a SurveyThankYouDialog is shown with the passed
     * context. A response without data posts an error, using resultDesc if present or a localized
     * fallback string.
     */
    fun uploadSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String, surveyCallback: SurveyCallback?) {
        view?.showLoading()
        disposable = mSpecialOffersRepositry.uploadSurvey(uploadSurvey)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ appSurvey ->

                view?.hideLoading()
                // The safe calls let a null response fall through to the fallback message branch.
                if (appSurvey?.data != null) {
                    AppSession.setInAppSurvey(appSurvey)
                    SurveyThankYouDialog(context, onTransactionComplete).show()
                } else if (appSurvey?.resultDesc != null) {
                    surveyError.postValue(AzerAPIErrorHelperResponse(123, appSurvey.resultDesc))
                } else {
                    surveyError.postValue(AzerAPIErrorHelperResponse(123, context.getString(R.string.server_stopped_responding_please_try_again)))
                }
                // Called after every emitted response, whether the survey was accepted or
                // rejected, but not when the stream fails.
                if (surveyCallback != null) {
                    surveyCallback.onComplete()
                }
            }) { throwable ->
                view?.hideLoading()
                // throwable.message can be null; it is passed on unchanged as the error text.
                surveyError.postValue(AzerAPIErrorHelperResponse(123, throwable.message))
            }
        disposables?.add(disposable)
    }

}

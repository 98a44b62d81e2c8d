/*
 * Bridges a screen to CoreServicesRepository: it fetches the core services list in the foreground
 * or the background, sends process requests for core service actions (one path for offerings and
 * one for number forwarding), and subscribes supplementary offers. Each request goes through the
 * repository, is moved by RxSchedulers.applyIoToMain, and ends in a handler. The handler sorts the
 * reply by resultCode and posts either the response or an AzerAPIErrorHelperResponse to that
 * flow's own pair of LiveData fields. Foreground calls show the view's loading indicator before
 * the request and hide it in the handler. Results also write to the shared AppSession and
 * EventRegistry.
 */
package com.talnotia.ui.activities.privedor

import androidx.lifecycle.MutableLiveData

import app.coreservices.CoreServicesRepository
import app.data.RxSchedulers
import app.session.AppSession
import app.extensions.isValid
import app.util.EventRegistry
import app.util.Logger

import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.CoreServiceProcessRequest
import com.talnotia.api.pojo.request.CoreServicesRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.bases.BaseViewModel

import io.reactivex.disposables.Disposable

class CoreServicesViewModel(private val mCoreServicesRepositry: CoreServicesRepository) : BaseViewModel() {

    /**
     * Passed as the tag argument to every Logger.logError call in this class, so log lines can be
     * filtered by view model.
     */
    private val TAG = "CoreServicesViewModel"

    /**
     * Holds only the most recent subscription, because every request method overwrites it. Each
     * subscription is also added to the base class's disposables collection when that is non-null.
     */
    private lateinit var disposable: Disposable


    /**
     * Receives the full response only when the foreground list request returns resultCode "00"
     * with usable data; every other outcome goes to coreServicesError.
     */
    val coreServices = MutableLiveData<CoreServicesResponse>()
    /**
     * Error codes posted here and on the other error fields: 123 for a stream failure or a "00"
     * reply without data, 777 for resultCode "7", 789 with the server's resultDesc, and 456 when
     * no description is usable.
     */
    val coreServicesError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Filled by requestCoreServicesBackground with the raw response, without any resultCode check,
     * so observers must inspect the code themselves.
     */
    val backgroundCoreServices = MutableLiveData<CoreServicesResponse>()

    val processOfferingData = MutableLiveData<CoreServicesProcessResponse>()
    val processOfferingError = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * Kept apart from processOfferingData so that number-forwarding results reach only their own
     * observers, even though both flows call the same repository method.
     */
    val forwardNumberData = MutableLiveData<CoreServicesProcessResponse>()
    val forwardNumberError = MutableLiveData<AzerAPIErrorHelperResponse>()


    val subscribeData = MutableLiveData<MySubscriptionsSuccessAfterOfferSubscribeResponse>()
    val subscribeError = MutableLiveData<AzerAPIErrorHelperResponse>()


    fun requestCoreServices(groupType: String, brand: String, userType: String, isFrom: String) {

        // The default stays "Individual" when the session has no customer data, when its type
        // fails isValid, or when none of the substrings below match.
        var customerType = "Individual"
        if (AppSession.customerData != null && AppSession.customerData?.customerType.isValid()) {
            // The checks run in order and the first substring match wins. For example, "Corporate
            // Customer" skips the first four checks and gives "corporate", while any text
            // containing "Data Sim Prepaid" gives "wxxt" whatever else it contains.
            if (AppSession.customerData?.customerType!!.contains("Data Sim Prepaid"))
                customerType = "wxxt"
            else if (AppSession.customerData!!.customerType!!.contains("Data Sim Postpaid"))
                customerType = "wxxt"
            else if (AppSession.customerData!!.customerType!!.contains("Individual Customer"))
                customerType = "individual"
            else if (AppSession.customerData!!.customerType!!.contains("full"))
                customerType = "full"
            else if (AppSession.customerData!!.customerType!!.contains("Corporate Customer"))
                customerType = "corporate"
        }

        Logger.logError("coreServices", "called:::requestCoreServices", TAG, "requestCoreServicesBackground")

        // The loading indicator opened here is closed by handleCoreServicesResponse or
        // onCoreServicesError once the request finishes.
        view?.showLoading()

        // The mapped customerType leads the request, followed by the caller's group type, brand,
        // user type and isFrom values in that order.
        mCoreServicesRepositry.getCoreServices(
            CoreServicesRequest(customerType, groupType, brand, userType, isFrom)
        )
            .onErrorReturn { this@CoreServicesViewModel.ignoreCoreServicesError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response: CoreServicesResponse -> onCoreServicesResponse(response) },
                { e: Throwable -> onCoreServicesError(e) })
            .also {
                disposable = it
                disposables?.add(disposable)
            }
    }


    private fun onCoreServicesResponse(response: CoreServicesResponse) {
        Logger.logError(
            "coreServices",
            "response1:::$response",
            TAG,
            "subscribe"
        )
        handleCoreServicesResponse(response)
    }

    /**
     * Chooses exactly one LiveData post per reply. For example, resultCode "7" posts 777;
     * resultCode "12" with resultDesc "Blocked" posts 789 with "Blocked"; resultCode "12" with no
     * usable description posts 456.
     */
    private fun handleCoreServicesResponse(response: CoreServicesResponse) {
        if (response.resultCode.toString().isValid()) {
            when {
                // A success code alone is not enough: the data field must also be non-null and
                // pass isValid, otherwise error 123 is posted.
                response.resultCode == "00" -> {
                    if (response.data != null && response.data.toString().isValid()) {
                        coreServices.postValue(response)
                    } else {
                        coreServicesError.postValue(
                            AzerAPIErrorHelperResponse(
                                123,
                                ""
                            )
                        )
                    }
                }
                response.resultCode == "7" -> coreServicesError.postValue(
                    AzerAPIErrorHelperResponse(
                        777,
                        ""
                    )
                )
                // Reached only when resultCode is neither "00" nor "7", so any other code that
                // carries a usable description surfaces that text to the user.
                response.resultDesc.toString().isValid() -> coreServicesError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
                else -> coreServicesError.postValue(
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
                )
            }

        } else {
            // When the result code itself fails isValid, the description still decides between 789
            // and 456, the same as in the fall-through branches above.
            if (response.resultDesc.toString().isValid()) {
                coreServicesError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
            } else {
                coreServicesError.postValue(AzerAPIErrorHelperResponse(456, ""))
            }
        }
        // Runs after every branch, so the indicator closes whether the reply succeeded or failed.
        view?.hideLoading()
    }

    /**
     * Covers errors that reach the subscriber's error callback; they always become code 123, with
     * no detail from the throwable.
     */
    private fun onCoreServicesError(e: Throwable) {
        view?.hideLoading()
        coreServicesError.postValue(AzerAPIErrorHelperResponse(123, ""))
    }

    private fun ignoreCoreServicesError(it: Throwable)= null


    /**
     * Same request as requestCoreServices, but silent: it shows no loading indicator and forwards
     * the reply to backgroundCoreServices without any resultCode classification.
     */
    fun requestCoreServicesBackground(
        groupType: String,
        brand: String,
        userType: String,
        isFrom: String
    ) {
        // Repeats the substring-to-customer-type mapping from requestCoreServices; any change to
        // one copy must be made in the other, or the two paths will send different types.
        var customerType = "Individual"
        if (AppSession.customerData != null && AppSession.customerData?.customerType.isValid()) {
            if (AppSession.customerData?.customerType!!.contains("Data Sim Prepaid"))
                customerType = "wxxt"
            else if (AppSession.customerData!!.customerType!!.contains("Data Sim Postpaid"))
                customerType = "wxxt"
            else if (AppSession.customerData!!.customerType!!.contains("Individual Customer"))
                customerType = "individual"
            else if (AppSession.customerData!!.customerType!!.contains("full"))
                customerType = "full"
            else if (AppSession.customerData!!.customerType!!.contains("Corporate Customer"))
                customerType = "corporate"
        }

        Logger.logError("coreServices", "calledBG:::requestCoreServices", TAG, "requestCoreServicesBackground")

        mCoreServicesRepositry.getCoreServices(CoreServicesRequest(customerType,groupType,brand,userType, isFrom))
            .onErrorReturn { this@CoreServicesViewModel.ignoreBackgroundCoreServicesError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response: CoreServicesResponse ->

                    Logger.logError("coreServices", "response1BG:::$response", TAG, "requestCoreServicesBackground")
                    // The response is posted whatever its resultCode, including failure codes.
                    backgroundCoreServices.postValue(response) },
                { e: Throwable ->
                    onBackgroundCoreServicesError(
                        e
                    )
                })
            .also {
                disposable = it
                disposables?.add(disposable)
            }
    }


    private fun ignoreBackgroundCoreServicesError(it: Throwable)= null

    /**
     * Posts no error value, so a failed background fetch leaves backgroundCoreServices unchanged
     * and only hides the indicator.
     */
    private fun onBackgroundCoreServicesError(e: Throwable) { view?.hideLoading() }

    /**
     * msisdnToForwardNumberOn and accountType are passed straight into CoreServiceProcessRequest,
     * and offeringId is also carried through to the response handler.
     */
    fun requestProcessCoreService(
        actionType: String,
        offeringId: String,
        groupType: String,
        msisdnToForwardNumberOn: String,
        accountType: String
    ) {

        Logger.logError("coreServices", "called:::requestProcessCoreService", TAG, "requestProcessCoreService")

        view?.showLoading()

        mCoreServicesRepositry.processCoreService(CoreServiceProcessRequest(actionType, offeringId, groupType, msisdnToForwardNumberOn, accountType))
            .onErrorReturn { this@CoreServicesViewModel.ignoreProcessCoreServicesError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onProcessOfferingResponse(offeringId,response) },
                { e: Throwable -> onProcessOfferingError(e) })
            .also {
                disposable = it
                disposables?.add(disposable)
            }
    }


    private fun onProcessOfferingResponse(offeringId: String, response: CoreServicesProcessResponse) {
        Logger.logError("coreServices", "response:::$response", TAG, "requestProcessCoreService")
        handleProcessOfferingResponse(response,offeringId)
    }

    /**
     * Uses the same classification as handleCoreServicesResponse. The one addition is a session
     * write on success, which happens only for "00" replies with usable data.
     */
    private fun handleProcessOfferingResponse(response: CoreServicesProcessResponse,offeringId : String) {
        if (response.resultCode.toString().isValid()) {
            when {
                response.resultCode == "00" -> {
                    if (response.data != null && response.data.toString().isValid()) {
                        // Stored before the LiveData post, so observers that react to
                        // processOfferingData can already read the new value from AppSession.
                        AppSession.successOfferingId = offeringId
                        processOfferingData.postValue(response)
                    } else {
                        processOfferingError.postValue(
                            AzerAPIErrorHelperResponse(
                                123,
                                ""
                            )
                        )
                    }
                }
                response.resultCode == "7" -> {
                    processOfferingError.postValue(
                        AzerAPIErrorHelperResponse(
                            777,
                            ""
                        )
                    )
                }
                response.resultDesc.toString().isValid() -> processOfferingError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
                else -> processOfferingError.postValue(
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
                )
            }

        } else {
            if (response.resultDesc.toString().isValid()) {
                processOfferingError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
            } else
                processOfferingError.postValue(AzerAPIErrorHelperResponse(456, ""))
        }
        // Reached on every path through the classification above, so the loading indicator never
        // stays open after a reply.
        view?.hideLoading()
    }

    /**
     * As in the other flows, the throwable is dropped and the view only sees code 123.
     */
    private fun onProcessOfferingError(e: Throwable) {
        view?.hideLoading()
        processOfferingError.postValue(AzerAPIErrorHelperResponse(123, ""))
    }

    private fun ignoreProcessCoreServicesError(it: Throwable)= null


    /**
     * Sends the same CoreServiceProcessRequest as requestProcessCoreService. The difference is
     * that results go to the forwardNumber fields and no offering id is saved to AppSession.
     */
    fun requestSetForwardNumber(
        actionType: String, offeringId: String,
        groupType: String, msisdnToForwardNumberOn: String, accountType: String
    ) {

        Logger.logError("forwardNumber", "called:::requestSetForwardNumberForCore", TAG, "requestSetForwardNumberForCore")

        view?.showLoading()

        mCoreServicesRepositry.processCoreService(CoreServiceProcessRequest(actionType, offeringId, groupType, msisdnToForwardNumberOn, accountType))
            .onErrorReturn { this@CoreServicesViewModel.ignoreForwardNumberError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response: CoreServicesProcessResponse ->
                    onForwardNumberResponse(response)
                },
                { e: Throwable -> onForwardNumberError(e) })
            .also {
                disposable = it
                disposables?.add(disposable)
            }

    }

    private fun onForwardNumberResponse(response: CoreServicesProcessResponse) {
        Logger.logError(
            "coreServices",
            "response1:::$response",
            TAG,
            "subscribe"
        )
        handleForwardNumberResponse(response)
    }

    /**
     * Same result-code ladder as the other handlers: "00" with data posts to forwardNumberData,
     * "00" without data posts 123, "7" posts 777, then 789 or 456 depending on resultDesc.
     */
    private fun handleForwardNumberResponse(response: CoreServicesProcessResponse) {
        if (response.resultCode.toString().isValid()) {
            when {
                response.resultCode == "00" -> {
                    if (response.data != null && response.data.toString().isValid()) {
                        forwardNumberData.postValue(response)
                    } else {
                        forwardNumberError.postValue(
                            AzerAPIErrorHelperResponse(
                                123,
                                ""
                            )
                        )
                    }
                }
                response.resultCode == "7" -> forwardNumberError.postValue(
                    AzerAPIErrorHelperResponse(
                        777,
                        ""
                    )
                )
                response.resultDesc.toString().isValid() -> forwardNumberError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
                else -> forwardNumberError.postValue(AzerAPIErrorHelperResponse(456, ""))
            }

        } else {
            if (response.resultDesc.toString().isValid()) {
                forwardNumberError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
            } else
                forwardNumberError.postValue(AzerAPIErrorHelperResponse(456, ""))
        }
        // Hides loading after the post; because postValue delivers later on the main thread,
        // observers may see the value after the indicator has closed.
        view?.hideLoading()
    }

    private fun onForwardNumberError(e: Throwable) {
        view?.hideLoading()
        forwardNumberError.postValue(AzerAPIErrorHelperResponse(123, ""))
    }

    private fun ignoreForwardNumberError(it: Throwable)= null


    /**
     * All six values are passed unchanged to SupplementaryOfferSubscribeRequest in this order.
     * offeringId is also kept for the success event.
     */
    fun subscribeOffer(
        offeringName: String,
        offeringId: String,
        actionType: String,
        loyaltyPoints: String,
        loyaltyBonusOnPurchase: String,
        isBonusPurchase: String
    ) {

        view?.showLoading()

        mCoreServicesRepositry.changeSupplementaryOffer(
            SupplementaryOfferSubscribeRequest(
                offeringName,
                offeringId,
                actionType,
                loyaltyPoints,
                loyaltyBonusOnPurchase,
                isBonusPurchase
            )
        )
            .onErrorReturn { this@CoreServicesViewModel.ignoreSubscribeError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onSubscribeResponse(offeringId, response) },
                { e -> handleSubscribeError(e) })
            .also {
                disposable = it
                disposables?.add(disposable)
            }
    }

    /**
     * Maps any stream failure to code 123 and closes the loading indicator opened in
     * subscribeOffer.
     */
    private fun handleSubscribeError(e: Throwable) {
        view?.hideLoading()
        subscribeError.postValue(AzerAPIErrorHelperResponse(123, ""))
    }

    private fun onSubscribeResponse(offerId: String, response: MySubscriptionsSuccessAfterOfferSubscribeResponse) {
        handleSubscribeResponse(response, offerId)
    }

    /**
     * Unlike the other handlers, success here also notifies EventRegistry, so lists observing core
     * service adapter updates can refresh the entry for offerId.
     */
    private fun handleSubscribeResponse(
        response: MySubscriptionsSuccessAfterOfferSubscribeResponse,
        offerId: String
    ) {


        if (response.resultCode.toString().isValid()) {
            if (response.resultCode == "00") {
                if (response.data != null && response.data.toString().isValid()) {
                    subscribeData.postValue(response)
                    // Fires only after subscribeData has been posted, and only on the
                    // "00"-with-data path; failures leave the adapter listeners untouched.
                    EventRegistry.getCoreServiceAdapterUpdaterEvents().onSuccess(offerId)
                } else {
                    subscribeError.postValue(AzerAPIErrorHelperResponse(123, ""))
                }
            } else if (response.resultCode == "7") {
                // Code 777 keeps resultCode "7" apart from generic failures, the same as in the
                // other three flows.
                subscribeError.postValue(AzerAPIErrorHelperResponse(777, ""))
            } else if (response.resultDesc.toString().isValid()) {
                subscribeError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
            } else subscribeError.postValue(AzerAPIErrorHelperResponse(456, ""))
        } else {
            if (response.resultDesc.toString().isValid()) {
                subscribeError.postValue(
                    AzerAPIErrorHelperResponse(
                        789,
                        response.resultDesc
                    )
                )
            } else
                subscribeError.postValue(AzerAPIErrorHelperResponse(456, ""))
        }

        // Closes the indicator that subscribeOffer opened, whatever result was posted above.
        view?.hideLoading()
    }

    private fun ignoreSubscribeError(it: Throwable)= null
}

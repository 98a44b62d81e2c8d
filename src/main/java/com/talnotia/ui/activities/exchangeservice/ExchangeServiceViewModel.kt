/*
 * Runs the exchange-service screen's network calls: it fetches the exchange values for the
 * customer's current offering, and it submits an exchange request. Each call builds its request
 * from AppSession customer data and runs the repository call composed with
 * RxSchedulers.applyIoToMain. The outcome goes to the attached view and to LiveData that the
 * screen observes. Every subscription is stored in the shared disposable field and then added to
 * the base class's disposables collection. requestExchange also logs a success or failure event to
 * Firebase, tagged by exchange direction.
 */
package com.talnotia.ui.activities.exchangeservice

import androidx.lifecycle.MutableLiveData
import app.analytics.ExchangeEventNames
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.data.RxSchedulers
import app.session.AppSession
import com.talnotia.api.pojo.request.ExchangeServiceRequest
import com.talnotia.api.pojo.request.ExchangeServiceValuesRequest
import com.talnotia.api.pojo.response.exchangeserviceresponse.ExchangeServiceResponse
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.ExchangeServicesValuesResponse
import com.talnotia.bases.BaseViewModel
import repository.ServiceRepository
import io.reactivex.disposables.Disposable

class ExchangeServiceViewModel(
    private val mServiceRepository: ServiceRepository
) : BaseViewModel() {

    /**
     * Backing LiveData for exchangeValues and exchangeResponse; the getters return these same
     * mutable instances, so code outside the view model can also set values on them.
     */
    private val valuesLiveData = MutableLiveData<ExchangeServicesValuesResponse>()
    private val responseLiveData = MutableLiveData<ExchangeServiceResponse>()
    /**
     * Holds only the latest subscription, since each call overwrites it; earlier subscriptions
     * stay reachable only through the disposables collection, when that exists.
     */
    private lateinit var disposable: Disposable

    val exchangeValues: MutableLiveData<ExchangeServicesValuesResponse>
        get() = valuesLiveData

    val exchangeResponse: MutableLiveData<ExchangeServiceResponse>
        get() = responseLiveData

    /**
     * Shows loading and publishes the values only when the view's handleResponse returns false; if
     * no view is attached when the result arrives, valuesLiveData is not updated.
     */
    fun fetchExchangeValues() {
        view?.showLoading()
        // offeringId and offeringName are null when AppSession has no customer data, and are sent
        // that way.
        val exchangeServiceRequest = ExchangeServiceValuesRequest(
            AppSession.getCustomerData()?.offeringId,
            AppSession.getCustomerData()?.offeringName
        )
        disposable = mServiceRepository.getExchangeValues(exchangeServiceRequest)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                view?.hideLoading()
                view?.let {
                    if (!it.handleResponse(result)) {
                        valuesLiveData.value = result
                    }
                }
            }, { error ->
                view?.hideLoading()
                // Errors only reach the view's onError and leave valuesLiveData untouched, so
                // observers keep the previous values.
                view?.onError(error)
            })
        // With ?., the subscription is not tracked when disposables is null; the cast only
        // restates the type.
        disposables?.add(disposable as Disposable)
    }

    /**
     * Sends the same request as fetchExchangeValues but skips showLoading and handleResponse, so
     * every successful result is written to valuesLiveData even with no view attached. Errors only
     * hide loading and never reach onError.
     */
    fun refreshExchangeValues() {
        val exchangeServiceRequest = ExchangeServiceValuesRequest(
            AppSession.getCustomerData()?.offeringId,
            AppSession.getCustomerData()?.offeringName
        )
        disposable = mServiceRepository.getExchangeValues(exchangeServiceRequest)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                view?.hideLoading()
                valuesLiveData.setValue(result)
            }) { view?.hideLoading() }
        disposables?.add(disposable as Disposable)
    }

    /**
     * supplementaryOfferingIds and the two selected values are forwarded unchanged, with the
     * customer's offeringId added last; isDataToVoice goes into the request and also picks the
     * analytics event name.
     */
    fun requestExchange(
        isDataToVoice: Boolean,
        supplementaryOfferingIds: String,
        selectExchangeValueOne: String?,
        selectExchangeValueTwo: String?
    ) {
        view?.showLoading()
        val request =
            ExchangeServiceRequest(
                isDataToVoice,
                supplementaryOfferingIds,
                selectExchangeValueOne,
                selectExchangeValueTwo,
                AppSession.getCustomerData()?.offeringId
            )
        disposable = mServiceRepository.requestExchange(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                view?.hideLoading()
                view?.let {
                    // Only results the view does not handle are published and counted as a
                    // success; a handled result fires no analytics event at all.
                    if (!it.handleResponse(result)) {
                        /**
                         * FIREBASE_TRACKING_KEY
                         * exchangeOffer dataToVoice false/true
                         * exchangeOffer voiceToData false/true
                         */
                        responseLiveData.value = result
                        if (isDataToVoice)
                            FirebaseEventLogger.logStatusEvent(
                                ExchangeEventNames.exchangeOffer,
                                ExchangeEventNames.dataToVoice,
                                FlagValues.trueValue
                            )
                        else
                            FirebaseEventLogger.logStatusEvent(
                                ExchangeEventNames.exchangeOffer,
                                ExchangeEventNames.voiceToData,
                                FlagValues.trueValue
                            )
                    }
                }
            }, { error ->
                view?.hideLoading()
                view?.onError(error)
                // A failure is logged with falseValue for the same direction, after the view has
                // been told of the error.
                if (isDataToVoice)
                    FirebaseEventLogger.logStatusEvent(
                        ExchangeEventNames.exchangeOffer,
                        ExchangeEventNames.dataToVoice,
                        FlagValues.falseValue
                    )
                else
                    FirebaseEventLogger.logStatusEvent(
                        ExchangeEventNames.exchangeOffer,
                        ExchangeEventNames.voiceToData,
                        FlagValues.falseValue
                    )
            })
        disposables?.add(disposable as Disposable)
    }
}

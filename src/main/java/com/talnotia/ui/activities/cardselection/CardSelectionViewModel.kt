/*
 * Starts the initiate-payment call and publishes responses through paymentResult for the activity
 * to observe. requestPayment shows loading and subscribes through the shared scheduler
 * transformer. Each subscription is registered with the base class's disposables. On success,
 * loading is hidden and the view gets the first chance to handle the response. Only when
 * handleResponse returns false is the response published and a success event logged. On error,
 * loading is hidden, the error goes to the view, and a failure event is logged.
 */
package com.talnotia.ui.activities.cardselection

import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.TopUpEventNames
import app.cardselection.CardSelectionRepository
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class CardSelectionViewModel(
    private val cardSelectionRepository: CardSelectionRepository) : BaseViewModel() {

    /**
     * Holds only the latest subscription. Each call to requestPayment replaces it.
     */
    private lateinit var disposable: Disposable
    val paymentResult = MutableLiveData<InitiatePaymentResponse>()

    fun requestPayment(initiatePaymentRequest: InitiatePaymentRequest) {
        view?.showLoading()
        val observable = cardSelectionRepository.initiatePayment(initiatePaymentRequest).onErrorReturn(::nullOnError)
        disposable = observable.compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                onPaymentSuccess(result)
            }, { error ->
                onPaymentError(error)
            })
        // disposables may be null, and then the subscription is not tracked.
        disposables?.add(disposable)
    }

    private fun nullOnError(throwable: Throwable): InitiatePaymentResponse? {
        return null
    }

    private fun onPaymentError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
        FirebaseEventLogger.logStatusEvent(
            TopUpEventNames.topUp,
            TopUpEventNames.narCard,
            FlagValues.falseValue
        )
    }

    private fun onPaymentSuccess(response: InitiatePaymentResponse) {
        view?.hideLoading()
        // With no view attached, nothing is published and no event is logged.
        view?.let { nnView ->
            if (!nnView.handleResponse(response)) {
                // Only responses the view did not handle itself reach the activity's observer.
                // Only these log a success event.
                paymentResult.value = response
                FirebaseEventLogger.logStatusEvent(
                    TopUpEventNames.topUp,
                    TopUpEventNames.narCard,
                    FlagValues.trueValue
                )
            }
        }
    }
}

/*
 * Loads saved cards and submits payment schedules through the repository, publishing the results
 * in LiveData that the activity observes. Each call shows loading on the view, hides it on either
 * outcome, reports errors and logs a failed status event. Both calls store their subscription in
 * one shared field and also add it to disposables.
 */
package com.talnotia.ui.activities.newautopayment

import androidx.lifecycle.MutableLiveData
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.TopUpEventNames
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.AddPaymentSchedulerRequest
import com.talnotia.api.pojo.response.autopaymentresponse.daily.AddSchedulePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseViewModel
import injection.NewAutoPaymentRepository
import io.reactivex.disposables.Disposable

class NewAutoPaymentViewModel(
    private val newAutoPaymentRepository: NewAutoPaymentRepository,
) : BaseViewModel() {

    /**
     * The activity treats a null value as no cards and shows its empty state.
     */
    val savedCardsResult = MutableLiveData<SavedCardsResponse?>()
    val addPaymentResult = MutableLiveData<AddSchedulePaymentResponse?>()
    /**
     * Holds only the most recent subscription from either method. It is always assigned before
     * use, so lateinit never fails here.
     */
    private lateinit var disposable: Disposable


    fun loadSavedCards() {

        view?.showLoading()

        disposable = newAutoPaymentRepository.fetchSavedCards()
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { baseResponse ->

                    view?.hideLoading()

                    // Setting value must happen on the main thread, so the scheduler transformer
                    // in the chain must deliver results there.
                    savedCardsResult.value = baseResponse
                },
                {
                    view?.hideLoading()
                    view?.onError(it!!)
                    FirebaseEventLogger.logStatusEvent(
                        TopUpEventNames.topUp,
                        TopUpEventNames.paymentCard,
                        FlagValues.falseValue
                    )
                }
            )

        // Adds the subscription to disposables so it can be disposed with them. If disposables is
        // null, it is not tracked.
        disposables?.add(disposable)
    }


    fun schedulePayment(
        addPaymentSchedulerRequest: AddPaymentSchedulerRequest
    ) {
        view?.showLoading()

        disposable = newAutoPaymentRepository.addSchedulePayment(addPaymentSchedulerRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response ->
                    view?.hideLoading()
                    // handleResponse returns a nullable Boolean. Only false publishes the
                    // response, so true, or null when there is no view, means no result dialog is
                    // shown.
                    val hasError = view?.handleResponse(response)
                    if (hasError == false) {
                        addPaymentResult.value = response
                    }
                },
                { throwable ->
                    view?.hideLoading()
                    view?.onError(throwable)
                    FirebaseEventLogger.logStatusEvent(
                        TopUpEventNames.topUp,
                        TopUpEventNames.paymentCard,
                        FlagValues.falseValue
                    )
                }
            )
        disposables?.add(disposable)
    }
}

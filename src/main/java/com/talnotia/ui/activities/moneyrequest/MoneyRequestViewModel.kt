/*
 * Sends a money request for a phone number and amount through the repository, running it on an IO
 * thread and handling the reply on the main thread. A loading indicator is shown while the call is
 * pending. A success reaches the result LiveData only when a view is attached and does not handle
 * it. Errors go to the view instead.
 */
package com.talnotia.ui.activities.moneyrequest

import androidx.lifecycle.MutableLiveData

import com.talnotia.api.pojo.request.RequestMoneyRequest
import com.talnotia.api.pojo.response.requestmoneyresponse.RequestMoneyResponse
import com.talnotia.bases.BaseViewModel

import app.data.RxSchedulers
import app.moneyrequest.MoneyRequestRepository
import io.reactivex.disposables.Disposable

class MoneyRequestViewModel(private val mMoneyRequestRepositry: MoneyRequestRepository) : BaseViewModel() {

    val result = MutableLiveData<RequestMoneyResponse>()

    /**
     * Holds the most recent request's subscription, which is also added to the shared disposables.
     */
    private lateinit var disposable: Disposable


    /**
     * The activity passes a number that has already been validated, with the prefix removed.
     */
    fun requestMoney(friends_msisdn: String, amount: String){
        view?.showLoading()
        val request = RequestMoneyRequest(
            friends_msisdn,
            amount
        )

        disposable = mMoneyRequestRepositry.requestMoney(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                {
                    onRequestSuccess(it)
                },
                {
                    onRequestError(it)
                }
            )

        // If disposables is null, the subscription is not tracked there.
        disposables?.add(disposable)
    }

    private fun onRequestSuccess(response: RequestMoneyResponse){
        view?.hideLoading()
        // the result is only published when a view is attached and did not handle the response itself
        if (view != null && !view!!.handleResponse(response)) {
            result.value = response
        }
    }

    /**
     * On an error, result is not updated, so the activity's success dialog and home page reset do
     * not run.
     */
    private fun onRequestError(error: Throwable){
        view?.hideLoading()
        view?.onError(error)
    }

}

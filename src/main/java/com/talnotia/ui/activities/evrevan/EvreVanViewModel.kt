/*
 * Loads the subscription list and sends migration requests through the repository, turning each
 * reply into a LiveData update that the activity observes. Both calls show loading, build a
 * request, compose the repository stream through RxSchedulers.applyIoToMain and add the
 * subscription to the base class's disposables. Success and error callbacks both hide loading. A
 * success reaches LiveData only when handleResponse returns false.
 */
package com.talnotia.ui.activities.evrevan

import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.request.EvreVanMigrationRequest
import com.talnotia.api.pojo.request.EvreVanSubscriptionsRequest
import com.talnotia.api.pojo.response.nartvmigrationresponse.EvreVanMigrationResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.EvreVanSubscriptionResponse
import com.talnotia.bases.BaseViewModel
import app.data.RxSchedulers
import app.session.AppSession
import app.evrevan.EvreVanRepository
import io.reactivex.disposables.Disposable

class EvreVanViewModel(
    private val evreVanRepositry: EvreVanRepository
) : BaseViewModel() {

    /**
     * Holds only the latest subscription, because each call overwrites it; every subscription is
     * also added to disposables.
     */
    private lateinit var disposable: Disposable

    val subscriptionLiveData = MutableLiveData<EvreVanSubscriptionResponse>()
    val migrationLiveData = MutableLiveData<EvreVanMigrationResponse>()

    fun fetchSubscriptions() {
        view?.showLoading()
        val request = EvreVanSubscriptionsRequest(
            AppSession.instance.customerData?.offeringId
        )
        disposable = evreVanRepositry
                .getSubscriptions(request)
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(::onSubscriptionsSuccess, ::onSubscriptionsError)
        disposables?.add(disposable)
    }

    fun requestMigration() {
        view?.showLoading()
        val request = EvreVanMigrationRequest()
        disposable = evreVanRepositry
            .requestMigration(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(::onMigrationSuccess, ::onMigrationError)
        disposables?.add(disposable)
    }

    private fun onMigrationSuccess(response: EvreVanMigrationResponse) {
        view?.hideLoading()
        // With no attached view the safe call yields null, and null == false is false, so the
        // response is dropped; true from handleResponse also keeps it out of LiveData.
        if (view?.handleResponse(response) == false) {
            migrationLiveData.value = response
        }
    }

    private fun onMigrationError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private fun onSubscriptionsSuccess(response: EvreVanSubscriptionResponse) {
        view?.hideLoading()
        // This is the same gate as migration: only an explicit false posts the response.
        if (view?.handleResponse(response) == false) {
            subscriptionLiveData.value = response
        }
    }
    private fun onSubscriptionsError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private val tag: String = "EvreVanViewModel"
}

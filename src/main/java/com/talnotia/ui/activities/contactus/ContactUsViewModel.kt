/*
 * Loads contact details from ContactUsRepository through two entry points that differ in loading
 * state and in where results go. fetchContactUs shows no loading indicator and posts successes to
 * refreshLiveData. refreshContactUs shows loading, lets the view's handleResponse see the response
 * first, and posts to responseLiveData only when it returns false. Both run the call through
 * RxSchedulers.applyIoToMain and add the subscription to the base disposables.
 */
package com.talnotia.ui.activities.contactus

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import com.talnotia.bases.BaseViewModel
import contactus.ContactUsRepository
import io.reactivex.disposables.Disposable

class ContactUsViewModel
constructor(
        private val contactUsRepositry: ContactUsRepository
) : BaseViewModel() {
    // Holds only the most recent subscription; each call overwrites it, while earlier ones stay
    // tracked in disposables.
    private lateinit var disposable: Disposable
    val responseLiveData = MutableLiveData<ContactUsResponse>()
    val refreshLiveData = MutableLiveData<ContactUsResponse>()
    fun fetchContactUs() {
        disposable = contactUsRepositry.fetchContactUsDetails()
                .onErrorReturn { return@onErrorReturn ignoreErrorWithNull(it) }
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                        { response -> this.onFetchSuccess(response) },
                        { throwable -> this.onFetchError(throwable) }
                )
        disposables?.add(disposable)
    }

    private fun ignoreErrorWithNull(throwable: Throwable): ContactUsResponse? {
        return null
    }

    private fun onFetchSuccess(response: ContactUsResponse) {
        view?.hideLoading()
        refreshLiveData.value = response
    }

    private fun onFetchError(e: Throwable) {
        view?.hideLoading()
    }

    fun refreshContactUs() {
        view?.showLoading()
        disposable = contactUsRepositry.fetchContactUsDetails()
                .onErrorReturn { return@onErrorReturn ignoreErrorWithNullRefresh(it) }
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                        { response -> onRefreshSuccess(response) },
                        { throwable -> onRefreshError(throwable) }
                )
        disposables?.add(disposable)
    }

    private fun ignoreErrorWithNullRefresh(throwable: Throwable): ContactUsResponse? {
        return null
    }

    private fun onRefreshSuccess(response: ContactUsResponse) {
        this.view?.hideLoading()
        if (this.view != null) {
            // A true result from handleResponse means the view has dealt with the response itself,
            // so responseLiveData is left unchanged.
            if (!this.view?.handleResponse(response)!!) {
                responseLiveData.value = response
            }
        }
    }

    private fun onRefreshError(throwable: Throwable) {
        view?.hideLoading()
        // Failures here reach view.onError; in the fetchContactUs path they only call hideLoading.
        view?.onError(throwable)
    }
}

/*
 * Fetches store details from the repository, publishes them through storeResult, and saves each
 * delivered response with saveStoreLocator. The two entry points share the same pipeline and
 * differ only in loading display and error handling. Each subscription is kept in disposable and
 * also added to the base class container when that container exists.
 */
package com.talnotia.ui.activities.storelocator

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import io.reactivex.disposables.Disposable
import app.util.saveStoreLocator
import app.storelocator.StoreLocatorRepository
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.bases.BaseViewModel

class StoreLocatorViewModel(private val mStoreRepository: StoreLocatorRepository) :
        BaseViewModel() {

    /**
     * Overwritten by each fetch. Earlier subscriptions stay reachable only through disposables.
     */
    private lateinit var disposable: Disposable

    /**
     * The activity also posts a saved response straight into this field.
     */
    val storeResult = MutableLiveData<StoreLocatorResponse?>()

    /**
     * This is a background refresh. On failure it only calls hideLoading and reports no error,
     * while success posts and caches the response.
     */
    fun fetchStores() {
            disposable = mStoreRepository
                .fetchStoreDetails()
                    .onErrorReturn {
                        return@onErrorReturn null
                    }
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                        this::onStoreSuccess,
                        this::onStoreFailureDismiss
                )
            val disposables = disposables
            // With a null container the add is skipped and the subscription is tracked only
            // through disposable.
            disposables?.add(disposable)
    }

    /**
     * This visible fetch sends the response through view.handleResponse before posting it, and
     * failures are passed to onError.
     */
    fun fetchStoresWithLoading() {
        // With no view attached, the fetch still runs but no loading is shown.
        view?.showLoading()
            disposable = mStoreRepository
                    .fetchStoreDetails()
                    .onErrorReturn {
                        return@onErrorReturn null
                    }
                    .compose(RxSchedulers.applyIoToMain())
                    .subscribe(
                            this::onStoreResponse,
                            this::onStoreFailure
                    )
            val disposables = disposables
            disposables?.add(disposable)

    }
    private fun onStoreResponse(response: StoreLocatorResponse) {
        view?.hideLoading()

        val isIntercepted = view?.handleResponse(response)
        // isIntercepted is null when no view is attached, so both null and false post and save the
        // response. Only true suppresses them.
        if(isIntercepted != true) {
            storeResult.postValue(response)
            saveStoreLocator(response)
        }
    }

    private fun onStoreSuccess(response: StoreLocatorResponse) {
        view?.hideLoading()
        storeResult.postValue(response)
        // Unlike onStoreResponse, the view gets no chance to intercept the response.
        saveStoreLocator(response)
    }

    private fun onStoreFailure(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private fun onStoreFailureDismiss(error: Throwable?) {
        view?.hideLoading()
    }

}

/*
 * Loads the operation history for a date range for the customer held in AppSession and exposes the
 * whole response through LiveData. fetchHistory reads the account and customer ids and builds the
 * request. It logs the call, runs it on the IO scheduler with results on main, and hands the
 * outcome to the attached view.
 */
package com.talnotia.ui.activities.operationshistory

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.session.AppSession
import app.util.Logger
import strings.StringUtils
import com.talnotia.api.pojo.request.OperationsHistoryRequest
import com.talnotia.api.pojo.response.operationshistory.OperationHistoryResponse
import com.talnotia.bases.BaseViewModel
import operationshistory.OperationsHistoryRepository
import io.reactivex.disposables.Disposable

class OperationsHistoryViewModel(mOperationsHistoryRepositry: OperationsHistoryRepository) : BaseViewModel() {
    private val repository = mOperationsHistoryRepositry
    private lateinit var disposable: Disposable
     private val historyLiveData = MutableLiveData<OperationHistoryResponse>()

    private val logTag =  "opHis"
    private val viewModelTag = "TopupViewModel"
    fun getHistory() = historyLiveData

    fun fetchHistory(startDate: String, endDate: String) {
        val appSession = AppSession.instance
        // A null or empty accountId becomes "", so the request is still sent; customerId below
        // follows the same rule.
        val accountId = if (appSession.customerData?.accountId != null && StringUtils.isNotNullOrEmpty(appSession.customerData!!.accountId)) {
            appSession.customerData!!.accountId!!
        } else {
            ""
        }

        val customerId = if (appSession.customerData?.customerId != null && StringUtils.isNotNullOrEmpty(appSession.customerData!!.customerId)) {
            appSession.customerData!!.customerId!!
        } else {
            ""
        }
        
        Logger.logError(logTag, "calling Op History:::"+ "StartDate:::" + startDate + " endDate:::" + endDate + " accountId:::" + accountId + " accountId:::" + accountId, viewModelTag, "requestOperationsHistory")

        view?.showLoading()
        // The arguments go in the order startDate, endDate, accountId, customerId, each passed
        // exactly as received or derived above.
        val request = OperationsHistoryRequest(startDate, endDate, accountId, customerId)
    // Errors are logged by doOnError before the subscribe error handler hides loading and passes
    // them to the view's onError.
    disposable = repository.fetchOperationsHistory(request)
        .doOnError { error -> Logger.logError(logTag, "Op History error:::" + error.message, viewModelTag, "requestOperationsHistory") }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                    { result ->
                        view?.hideLoading()
                        // The whole response is stored, and only when a view is attached and its
                        // handleResponse returns false.
                        if (view?.handleResponse(result) == false) {
                            historyLiveData.value = result
                        }
                    },
                    { error ->
                        view?.hideLoading()
                        view?.onError(error)
                    }

            )
        // The subscription is added to the inherited disposables collection, so it is held
        // alongside the view model's other subscriptions.
        disposable?.let { disposables?.add(it) }
    }


}

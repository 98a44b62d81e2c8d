/*
 * Loads scheduled auto payments and deletes one for AutoPaymentActivity, publishing each outcome
 * through a LiveData the activity observes. Both operations show the view's loading state, run the
 * repository call through RxSchedulers.applyIoToMain and hide loading in whichever callback fires.
 * The view's handleResponse decides whether a schedule response is published, and together with
 * resultCode it decides whether a delete ends in deleteResultLiveData or errorLiveData.
 */
package com.talnotia.ui.activities.autopayment

import androidx.lifecycle.MutableLiveData

import app.data.RxSchedulers

import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentResponse
import com.talnotia.api.pojo.response.autopaymentresponse.deletepayment.DeleteAutoPayment
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.bases.BaseViewModel

import injection.AutoPaymentRepository

import io.reactivex.disposables.Disposable

class AutoPaymentViewModel(mAutoPaymentRepositry: AutoPaymentRepository) : BaseViewModel() {

    /**
     * Holds only the latest subscription, since each call overwrites it; earlier ones remain
     * reachable through disposables.
     */
    private lateinit var disposable: Disposable
    private val repository = mAutoPaymentRepositry
    private val scheduledPaymentLiveData = MutableLiveData<ScheduledPaymentResponse>()
    private val deleteResultLiveData = MutableLiveData<DeleteItemResponse>()
    private val errorLiveData = MutableLiveData<String>()
    fun fetchScheduledPayments() {
        getView()?.showLoading()
        disposable = repository.getScheduledPayments()
            .onErrorReturn { nullOnScheduleError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> handleScheduleSuccess(this, response) },
                { error -> handleScheduleError(this, error) }
            )
        // Added only when the base class's disposables holder is non-null.
        disposables?.add(disposable)
    }

    /**
     * Passed to onErrorReturn; it ignores the throwable and returns null.
     */
    private fun nullOnScheduleError(throwable: Throwable): ScheduledPaymentResponse? {
        return null
    }

    companion object {
        private fun handleScheduleSuccess(
            model: AutoPaymentViewModel,
            response: ScheduledPaymentResponse
        ) {
            model.getView()?.hideLoading()
            // The response reaches the activity only when a view is attached and its
            // handleResponse returns false.
            model.getView()?.apply {

                if (!handleResponse(response)) {
                    model.scheduledPaymentLiveData.value = response
                }
            }


        }

        /**
         * Unlike a delete failure, a fetch failure posts nothing to any LiveData, so the
         * activity's list keeps its last contents.
         */
        private fun handleScheduleError(viewModel: AutoPaymentViewModel, error: Throwable) {
            viewModel.getView()?.hideLoading()
            viewModel.getView()?.apply {
                onError(error)
            }

        }

    }

    /**
     * Loading is shown here and hidden in handleDeleteResponse or handleDeleteError.
     */
    fun deleteAutoPayment(deleteAutoPayment: DeleteAutoPayment) {
        getView()?.showLoading()
        disposable = repository.deleteAutoPayment(deleteAutoPayment)
            .onErrorReturn { nullOnDeleteError(it) }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> handleDeleteResponse(this, response) },
                { error -> handleDeleteError(this, error) }
            )
        disposables?.add(disposable)
    }

    private fun nullOnDeleteError(throwable: Throwable): DeleteItemResponse? {
        return null
    }

    private fun handleDeleteResponse(
        model: AutoPaymentViewModel,
        response: DeleteItemResponse
    ) {
        response.let {
            model.getView()?.hideLoading()
            model.getView()?.apply {

                // With handleResponse true, a resultCode of "00" counts as success and any other
                // code, such as "01", posts "error". With handleResponse false, the response is
                // published as a success whatever its code.
                if (handleResponse(response)) {


                    if (it.resultCode != "00") {
                        model.errorLiveData.value = "error"

                    } else {
                        model.deleteResultLiveData.value = response

                    }

                } else {
                    // Both LiveData posts sit inside the view's apply block, so nothing is posted
                    // when no view is attached.
                    model.deleteResultLiveData.value = response
                }

            }

        }


    }
    private fun handleDeleteError(viewModel: AutoPaymentViewModel, error: Throwable) {
        viewModel.getView()?.hideLoading()
        viewModel.getView()?.apply {
            onError(error)

        }
        // Posted outside the view check, so the activity's pending delete is cleared even when no
        // view is attached.
        viewModel.errorLiveData.value = "error"
    }

    /**
     * These getters return the mutable LiveData objects themselves, so callers could also post to
     * them.
     */
    fun getErrorLiveData(): MutableLiveData<String> {
        return errorLiveData
    }


    fun getDeleteResultLiveData(): MutableLiveData<DeleteItemResponse> {
        return deleteResultLiveData
    }

    public fun getScheduledPaymentLiveData(): MutableLiveData<ScheduledPaymentResponse> {
        return scheduledPaymentLiveData
    }

}

/*
 * Runs three repository calls on an IO thread and delivers results on the main thread, each
 * through its own LiveData for TalreVanActivity: listing saved fast top-ups, deleting one, and
 * paying one. Each call shows the loading indicator first and hides it on success and on error.
 * Each subscription is added to the shared disposables container, and disposable holds only the
 * latest one.
 */
package com.talnotia.ui.activities.talrevan

import androidx.lifecycle.MutableLiveData
import app.talrevan.TalreVanRepository
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.DeleteFastPaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanResponse
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class TalreVanViewModel(talreVanRepository: TalreVanRepository):BaseViewModel() {

    private lateinit var disposable: Disposable
    private val repository: TalreVanRepository = talreVanRepository

    val talreVanLiveData = MutableLiveData<TalreVanResponse>()
    val paymentLiveData = MutableLiveData<MakePaymentTopUpResponse>()
    val deleteLiveData = MutableLiveData<DeleteItemResponse>()
    val errorLiveData = MutableLiveData<String>()

    fun deleteFastPayment(deleteFastPaymentRequest:DeleteFastPaymentRequest){

        view?.run {
            showLoading()
        }

        val call = repository.deleteFastPayment(deleteFastPaymentRequest)
                .onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain())

        disposable = call.subscribe({
            // Success-path LiveData updates in all three calls sit inside view?.run, so with no
            // view attached the result is dropped.
            view?.run {
                hideLoading()
                // A delete counts as failed only when handleResponse returns true and resultCode
                // is not "00". Any other response, including a flagged one with code "00", goes to
                // deleteLiveData and removes the row.
                if (handleResponse(it!!) && it.resultCode != "00") {
                    errorLiveData.value = "error"
                } else {
                    deleteLiveData.value = it
                }
            }
        },{
            view?.run {
                hideLoading()
                onError(it)
            }
            // Set outside view?.run, so the error observer still resets selectedPosition when no
            // view is attached.
            errorLiveData.value = "error"

        })
        disposables?.add(disposable)

    }

    fun loadFastTopUps() {

        view?.run {
            showLoading()
        }

        val call = repository.getFastPayments()
                .onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain())

        disposable = call.subscribe({
            view?.run {
                hideLoading()
                // talreVanLiveData is set only when handleResponse returns false.
                if (!handleResponse(it!!)) {
                    talreVanLiveData.value = it
                }
            }
        },{
            // Errors here, as in makePayment, reach only onError and set no LiveData.
            view?.run {
                hideLoading()
                onError(it)
            }

        })
        disposables?.add(disposable)

    }

    fun makePayment(makePaymentRequest: MakePaymentRequest){

        view?.run {
            showLoading()
        }

        val call = repository.makePayment2(makePaymentRequest)
                .onErrorReturn { null }
                .compose(RxSchedulers.applyIoToMain())

        disposable = call.subscribe({
            view?.run {
                hideLoading()
                if (!handleResponse(it!!)) {
                    // paymentLiveData is set only when handleResponse returns false. Its observer
                    // then resets subscriptionLoaded and calls clearHomePage.
                    paymentLiveData.value = it
                }
            }
        },{
            view?.run {
                hideLoading()
                onError(it)
            }

        })
        disposables?.add(disposable)

    }

}

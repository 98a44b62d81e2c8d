/*
 * Both requests follow one pattern. Each shows loading, subscribes with
 * RxSchedulers.applyIoToMain, hides loading on success or error, and adds the subscription to the
 * base class's disposables. Errors go to view.onError, and successes go first to
 * view.handleResponse.
 */
package com.talnotia.ui.activities.torroren

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.torroren.TorroRenRepository
import com.talnotia.api.pojo.request.SendSMSRequest
import com.talnotia.api.pojo.response.freesmsstatusresponse.TorroRenStatusResponse
import com.talnotia.api.pojo.response.sendsmsresponse.SendSMSResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * Loads the free SMS left and sends a free SMS. Results reach the screen through the two LiveData
 * fields only when the view's handleResponse does not handle them itself.
 */
class TorroRenViewModel(private val mTorroRenRepository: TorroRenRepository) : BaseViewModel() {

    /**
     * Holds only the latest subscription. Each call overwrites it, so earlier ones stay tracked
     * only through disposables.
     */
    private lateinit var disposable: Disposable
    val statusLiveData = MutableLiveData<TorroRenStatusResponse>()
    val sendSmsLiveData = MutableLiveData<SendSMSResponse>()

    fun requestStatus() {
        view?.showLoading()
        disposable = mTorroRenRepository.getTorroRenStatus()
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                view?.hideLoading()
                // If the view is gone when the answer arrives, the result is dropped, and neither
                // handleResponse nor statusLiveData sees it.
                view?.let {
                    if (!it.handleResponse(result)) {
                        statusLiveData.value = result
                    }
                }
            }, { error ->
                view?.hideLoading()
                view?.onError(error)
            })
        // When disposables is null, the subscription is not tracked at all.
        disposables?.add(disposable)
    }

    fun sendSms(receiverMsisdn: String, message: String, language: String) {
        view?.showLoading()
        // The request carries the number, the message and the language in that order, as the
        // activity passed them.
        disposable = mTorroRenRepository.sendSms(SendSMSRequest(receiverMsisdn, message, language))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result ->
                view?.hideLoading()
                view?.let {
                    if (!it.handleResponse(result)) {
                        sendSmsLiveData.value = result
                    }
                }
            }, { error ->
                view?.hideLoading()
                view?.onError(error)
            })
        disposables?.add(disposable)
    }
}

/*
 * Sends an email update through EmailRepository on IO and delivers the reply on the main thread.
 * It posts to updateEmailLiveData only when the attached view's handleResponse reports no error.
 */
package com.talnotia.ui.activities.emailactivity

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.UpdateEmailRequest
import com.talnotia.api.pojo.response.updateemailreponse.UpdateEmailResponse
import com.talnotia.bases.BaseViewModel
import email.EmailRepository
import io.reactivex.disposables.Disposable

class EmailViewModel(private val mEmailRepositry: EmailRepository) : BaseViewModel() {

    private lateinit var disposable: Disposable
    val updateEmailLiveData = MutableLiveData<UpdateEmailResponse>()


    /**
     * Loading is hidden before the response is checked. If no view is attached when the reply
     * arrives, nothing is posted.
     */
    fun updateEmail(email: String) {
        view?.showLoading()
        disposable = mEmailRepositry.updateEmail(UpdateEmailRequest(email))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({
                view?.hideLoading()
                view?.let { currentView ->
                    val hasError = currentView.handleResponse(it)
                    // handleResponse returns true when it found an error, so only error-free
                    // replies reach observers.
                    if (!hasError) {
                        updateEmailLiveData.value = it
                    }
                }

            }, { e ->
                view?.hideLoading()
                // Stream errors go to the view's onError and never reach updateEmailLiveData.
                view?.onError(e)
            })
        disposables?.add(disposable)
    }
}

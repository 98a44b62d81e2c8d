/*
 * Fetches the FAQ from the repository on an IO thread and delivers it on the main thread into one
 * of two LiveData fields, chosen by whether loadFaq or refreshFaq started the call. Each call
 * keeps its subscription in disposable and adds it to the shared disposables container.
 */
package com.talnotia.ui.activities.faq

import androidx.lifecycle.MutableLiveData
import faq.FaqRepository
import app.data.RxSchedulers
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class FaqViewModel(faqRepositry: FaqRepository) : BaseViewModel() {

    private lateinit var disposable:Disposable
    private  val repository: FaqRepository = faqRepositry
    val faqResult=MutableLiveData<FAQResponse>()
    val faqRefresh=MutableLiveData<FAQResponse>()
     fun refreshFaq(){
       val call=repository.faq.onErrorReturn { null }
           .compose(RxSchedulers.applyIoToMain())
            // refreshFaq never calls showLoading but hides the indicator on both paths, posts
            // every response to faqRefresh without handleResponse, and does not pass errors to
            // onError.
            disposable = call.subscribe({

                view?.run { hideLoading() }
                faqRefresh.value = it
            }, {
                view?.run { hideLoading() }
            })
      disposables?.add(disposable)
    }
    fun loadFaq()

    {
        view?.run { showLoading() }

        val  call=repository.faq
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
        disposable= call.subscribe({
            view?.run {
                hideLoading()
                // faqResult is set only when handleResponse returns false.
                if (!handleResponse(it!!))
                    faqResult.value = it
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

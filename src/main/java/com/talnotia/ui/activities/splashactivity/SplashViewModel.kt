/*
 * Asks the repository whether the given app version needs an update, and exposes the outcome
 * through two LiveData fields that the splash screen observes. The call runs on the IO scheduler
 * and delivers on the main thread. It posts either the response or a fixed error object.
 */
package com.talnotia.ui.activities.splashactivity

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import repository.SplashRepository
import io.reactivex.disposables.Disposable
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.CheckAppUpdateRequest
import com.talnotia.api.pojo.response.checkappupdate.CheckAppUpdateResponse
import com.talnotia.bases.BaseViewModel

class SplashViewModel(private val mSplashRepository: SplashRepository) :
    BaseViewModel() {

    private val tag = "SplashViewModel"

    /**
     * Reassigned on every checkAppUpdate call, so only the most recent subscription is held here.
     */
    lateinit var disposable: Disposable
    /**
     * Nullable so that observers can receive a response-less result.
     */
    val appUpdateResult: MutableLiveData<CheckAppUpdateResponse?> = MutableLiveData()
    val errorResult :MutableLiveData<AzerAPIErrorHelperResponse> = MutableLiveData()

    fun checkAppUpdate(currentAppVersion:String){
        disposable = mSplashRepository.checkAppUpdate(CheckAppUpdateRequest(currentAppVersion))
            .onErrorReturn {
                return@onErrorReturn null
            }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({
               postAppUpdateResult(it)
            },{
                emitUpdateError(it)
            })
    }

    private fun postAppUpdateResult(result: CheckAppUpdateResponse?) {
        // postValue may be called from any thread. Observers get the latest value on the main
        // thread.
        appUpdateResult.postValue(result)
    }

    private fun emitUpdateError(t: Throwable?) {
        errorResult.postValue(AzerAPIErrorHelperResponse(123,""))
    }
}

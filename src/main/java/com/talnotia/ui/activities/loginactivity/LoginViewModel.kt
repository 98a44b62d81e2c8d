package com.talnotia.ui.activities.loginactivity

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import com.talnotia.api.pojo.request.LoginRequest
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import com.talnotia.bases.BaseViewModel
import di.LoginRepository

class LoginViewModel(private val mLoginRepository: LoginRepository) : BaseViewModel() {

    /**
     * "login.add.account" when another account is being added; empty for a plain login.
     */
    var useCaseType: String = ""
    val loginResult = MutableLiveData<LoginAppResumeResponse>()

    /**
     * The reply reaches loginResult only when the attached view finds no error in it.
     */
    fun login(msisdn: String, password: String) {
        view?.showLoading()
        addDisposable(mLoginRepository.login(LoginRequest(msisdn, password))
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({
                view?.hideLoading()
                if (view?.handleResponse(it) == false) {
                    loginResult.value = it
                }
            }, { e ->
                view?.hideLoading()
                view?.onError(e)
            }))
    }
}

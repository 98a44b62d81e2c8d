package com.talnotia.ui.activities.manageaccount

import app.data.RxSchedulers
import app.manageaccount.LogoutRepository
import com.talnotia.api.pojo.request.LogoutRequest
import com.talnotia.api.pojo.response.logoutresponse.LogOutResponse
import com.talnotia.bases.BaseViewModel

/**
 * Behind the manage-accounts screen: removing a stored account other than the current one logs
 * that account out on the server. The list itself is kept by the screen's adapter.
 */
class ManageAccountViewModel(private val logoutRepository: LogoutRepository) : BaseViewModel() {

    /**
     * Logs out the one account with this msisdn. A refusal shows the server's description; a
     * failed call goes to the view's error handling.
     */
    fun logout(msisdn: String) {
        val logoutRequest = LogoutRequest(listOf(msisdn))
        val disposable = logoutRepository.logOut(logoutRequest)
            .compose(RxSchedulers.applyIoToMain<LogOutResponse>())
            .subscribe(
                { response -> handleLogoutResponse(response) },
                { throwable -> view?.onError(throwable) }
            )
        addDisposable(disposable)
    }

    private fun handleLogoutResponse(response: LogOutResponse) {
        if (response.resultCode != "00") {
            response.resultDesc?.let { view?.showMessage(it) }
        }
    }
}

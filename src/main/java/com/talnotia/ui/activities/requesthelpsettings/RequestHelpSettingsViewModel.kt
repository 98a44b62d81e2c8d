/*
 * Loads and edits the help request settings and the blacklist of numbers for the settings screen.
 * Each public call shows the view's loader, runs one repository request on the IO scheduler and
 * routes the main-thread result to a private handler. That handler hides the loader and lets the
 * view's handleResponse deal with the response first, and only then updates LiveData or shows a
 * dialog. Settings responses, whether fetched or returned by an update, are cached in AppSession
 * and mapped by applySettings to three boolean LiveData values. Adding or removing a blacklist
 * entry shows the server's message and reloads the list once the user acts on the dialog.
 */
package com.talnotia.ui.activities.requesthelpsettings

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.request.RequestHelpBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpRemoveBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpUpdateSettingsRequest
import com.talnotia.api.pojo.response.requesthelp.Blacklist
import com.talnotia.api.pojo.response.requesthelp.GetRequestHelpSettingsResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpGetBlacklistResponse
import com.talnotia.api.pojo.response.requesthelp.RequestHelpRemoveBlacklistResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import app.dialog.PopupDialogs
import io.reactivex.disposables.Disposable
import app.util.ActionCallback
import requesthelp.RequestHelpSettingsRepository
import app.session.AppSession
import app.data.RxSchedulers

class RequestHelpSettingsViewModel(private val requestHelpSettingsRepository: RequestHelpSettingsRepository) : BaseViewModel() {

    /* constant field */
    private val tag = "javaClass"

    /* rx disposable objects */
    private var disposable: Disposable? = null

    fun getBlacklist() {
        view?.showLoading()
        disposable = requestHelpSettingsRepository.getBlacklist()
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onGetBlacklistSuccess(response) },
                { error -> onGetBlacklistError(error) }
            )
    }

    /**
     * blacklistFor is always sent as "0". The context must be a RequestHelpSettingsActivity, since
     * the success handler casts it to show the dialog.
     */
    fun addToBlacklist(context: Context, msisdn: String) {
        view?.showLoading()
        disposable = requestHelpSettingsRepository.addToBlacklist(
            RequestHelpBlacklistRequest(
                blacklistMsisdn = msisdn,
                blacklistFor = "0"
            )
        ).compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onAddBlacklistSuccess(context, response) },
                { error -> onAddBlacklistError(error) }
            )
    }

    /**
     * Has the same context requirement as addToBlacklist; the list is refreshed only after the
     * user acts on the result dialog.
     */
    fun removeFromBlacklist(context: Context, id: String) {
        view?.showLoading()
        disposable = requestHelpSettingsRepository.removeFromBlacklist(
            RequestHelpRemoveBlacklistRequest(
                id = id
            )
        ).compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onRemoveBlacklistSuccess(context, response) },
                { error -> onRemoveBlacklistError(error) }
            )
    }

    fun getSettings() {
        view?.showLoading()
        disposable = requestHelpSettingsRepository.getHelpRequestSettings()
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onSettingsSuccess(response) },
                { error -> onSettingsError(error) }
            )
    }

    /**
     * The reply is the full settings response and is applied like getSettings, so the three flags
     * reflect what the server returned rather than what was sent.
     */
    fun updateSettings(allowKey: String, allowValue: String) {
        view?.showLoading()
        disposable = requestHelpSettingsRepository.updateHelpRequestSettings(
            RequestHelpUpdateSettingsRequest(
                allowKey = allowKey,
                allowValue = allowValue
            )
        ).compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { response -> onUpdateSettingsSuccess(response) },
                { error -> onUpdateSettingsError((error)) }
            )
    }

    /**
     * Applies help request settings to the user interface.
     * @param getRequestHelpSettingsResponse Help request settings response object.
     */
    fun applySettings(getRequestHelpSettingsResponse: GetRequestHelpSettingsResponse?) {
        // Each flag is true only for the exact string "1"; a null response, null data, a missing
        // field or any other value gives false. For example, dashboardIcon "1", allowCallRequest
        // "0" and allowMoneyRequest null yield true, false and false.
        val isCallRequest = getRequestHelpSettingsResponse?.data?.dashboardIcon
        if (isCallRequest == "1") {
            dashboardIconMutableLiveData.value = true
        } else {
            dashboardIconMutableLiveData.value = false
        }

        val isAllowCallRequest = getRequestHelpSettingsResponse?.data?.allowCallRequest
        if (isAllowCallRequest == "1") {
            allowCallRequestMutableLiveData.value = true
        } else {
            allowCallRequestMutableLiveData.value = false
        }

        val isAllowMoneyRequest = getRequestHelpSettingsResponse?.data?.allowMoneyRequest
        if (isAllowMoneyRequest == "1") {
            allowMoneyRequest.value = true
        } else {
            allowMoneyRequest.value = false
        }
    }

    /* mutable live data */
    val blacklistMutableLiveData = MutableLiveData<List<Blacklist>?>()
    /**
     * Set to true only after an add is acted on in the dialog; removals do not set it.
     */
    val blacklistChangedLiveData = MutableLiveData<Boolean>()
    val allowCallRequestMutableLiveData = MutableLiveData<Boolean>()
    val dashboardIconMutableLiveData = MutableLiveData<Boolean>()
    val allowMoneyRequest = MutableLiveData<Boolean>()

    /* api success and error handler */
    private fun onGetBlacklistSuccess(responseObject: RequestHelpGetBlacklistResponse) {
        view?.hideLoading()
        // If the view is gone nothing is posted, and when handleResponse reports the response as
        // handled, the list is left unchanged.
        view?.let {
            if (it.handleResponse(responseObject)) return
            blacklistMutableLiveData.value = responseObject.data.blacklistData
        }
    }

    /**
     * Each error handler hides the loader and passes the throwable to the view without touching
     * LiveData, so the previous list or flags stay shown.
     */
    private fun onGetBlacklistError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private fun onAddBlacklistSuccess(context: Context, responseObject: RequestHelpBlacklistResponse) {
        view?.hideLoading()
        view?.let {
            if (!it.handleResponse(responseObject)) {
                // The cast throws ClassCastException unless the context is a
                // RequestHelpSettingsActivity. The flag is raised before the reload starts, so
                // observers see it while the new list is still loading.
                PopupDialogs.showMessageDialogWithAction(context, context as RequestHelpSettingsActivity, context.getString(R.string.popup_note_title),
                    responseObject.data.message, object : ActionCallback {
                        override fun onAction() {
                            blacklistChangedLiveData.value = true
                            getBlacklist()
                        }
                    })
            }
        }
    }

    private fun onAddBlacklistError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private fun onRemoveBlacklistSuccess(context: Context, responseObject: RequestHelpRemoveBlacklistResponse) {
        view?.hideLoading()
        view?.let {
            if (it.handleResponse(responseObject)) return
            PopupDialogs.showMessageDialogWithAction(context, context as RequestHelpSettingsActivity, context.getString(R.string.popup_note_title),
                responseObject.data.message, object : ActionCallback {
                    override fun onAction() {
                        getBlacklist()
                    }
                })

        }
    }

    private fun onRemoveBlacklistError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    private fun onSettingsSuccess(getRequestHelpSettingsResponse: GetRequestHelpSettingsResponse) {
        view?.hideLoading()
        view?.let { viewIt ->
            if (viewIt.handleResponse(getRequestHelpSettingsResponse)) return
            // The cache is written before applying, so the session copy and these LiveData values
            // come from the same response.
            AppSession.requestHelpSettingsResponse = getRequestHelpSettingsResponse
            this@RequestHelpSettingsViewModel.applySettings(getRequestHelpSettingsResponse)
        }
    }

    private fun onSettingsError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    /**
     * Follows the same steps as onSettingsSuccess, so the update reply replaces the cached
     * settings in AppSession.
     */
    private fun onUpdateSettingsSuccess(getRequestHelpSettingsResponse: GetRequestHelpSettingsResponse) {
        view?.hideLoading()
        view?.let { viewIt ->
            if (viewIt.handleResponse(getRequestHelpSettingsResponse)) return
            AppSession.requestHelpSettingsResponse = getRequestHelpSettingsResponse
            this@RequestHelpSettingsViewModel.applySettings(getRequestHelpSettingsResponse)
        }
    }

    private fun onUpdateSettingsError(error: Throwable) {
        view?.hideLoading()
        view?.onError(error)
    }

    /* loader visibility */
    fun hideLoader() {
        view?.hideLoading()
    }

    /**
     * These public wrappers drive the same view loader that every request shows and hides.
     */
    fun showLoader() {
        view?.showLoading()
    }
}

/*
 * Encrypts the three password values, sends them through ChangePasswordRepository, and sorts the
 * reply into the two LiveData outputs that ChangePasswordActivity observes. changePassword shows
 * loading, builds a ChangePasswordRequest and subscribes. handleResponse or handleError then hides
 * loading and posts either the response to changePasswordResult or an AzerAPIErrorHelperResponse
 * code to errorResult. The subscription is kept in disposable and added to disposables.
 */
package com.talnotia.ui.activities.changepassword

import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.ChangePasswordRequest
import com.talnotia.api.pojo.response.changepassword.ChangePasswordResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable
import changepassword.ChangePasswordRepository
import app.data.RxSchedulers
import app.util.EncryptDecryptService
import app.util.EventRegistry
import app.util.Logger
import strings.StringUtils

class ChangePasswordViewModel(private val mChangePasswordRepositry: ChangePasswordRepository) : BaseViewModel() {
    private val TAG: String = "ChangePasswordViewModel"

    fun changePassword(oldPass: String, newPass: String, confirmPass: String, msisdn: String) {
        Logger.logError("changePassword", "called:::changingPassword:::", TAG, "changePassword")
        view?.showLoading()
        var oldPassEnc: String = ""
        var newPassEnc: String = ""
        var confirmPassEnc: String = ""
        // The key from EventRegistry is stored encrypted; decryptAes with the IV gives the AES
        // key, which is trimmed before each use. If any step throws, the error is logged, fields
        // not yet assigned keep their initial values, and the request is still built and sent.
        try {
            val encKey = EventRegistry.getEncryptionKey()
            val eIV = EventRegistry.getEncryptionIv()
            // decrypt the AES key once and use it for all three fields
            val key = EncryptDecryptService.decryptAes(encKey, eIV)
            val pEncrypted = EncryptDecryptService.encryptAes(oldPass, key.trim())
            oldPassEnc = pEncrypted
            val cEncrypted = EncryptDecryptService.encryptAes(newPass, key.trim())
            newPassEnc = cEncrypted
            val confPCEncrypted =
                EncryptDecryptService.encryptAes(confirmPass, key.trim())
            confirmPassEnc = confPCEncrypted
        } catch (e: Exception) {
            Logger.logError("changePassword", "error:::" + e.message, TAG, "changePassword")
        }
        // The constructor takes its arguments by position in the order confirm, old, new, msisdn;
        // reordering them would put values in the wrong request fields.
        val changePasswordPayload: ChangePasswordRequest = ChangePasswordRequest(confirmPassEnc, oldPassEnc, newPassEnc, msisdn)
        disposable = mChangePasswordRepositry.changePassword2(changePasswordPayload)
            .onErrorReturn { throwable -> null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ result -> handleResponse(result) }, { error -> handleError(error) })
        // Adding the subscription to disposables lets it be disposed of along with the view
        // model's other subscriptions.
        disposables?.add(disposable)
    }

    val changePasswordResult = MutableLiveData<ChangePasswordResponse?>()

    val errorResult = MutableLiveData<AzerAPIErrorHelperResponse>()

    /**
     * "00" with non-empty data posts the response; "00" without data posts 123; "7" posts 777; any
     * other code posts 789 with resultDesc, or 456 when the description is empty. Example: code
     * "12" with description "Wrong password" posts 789, and the activity shows that text.
     */
    private fun handleResponse(response: ChangePasswordResponse) {
        if (StringUtils.isNotEmpty(response.resultCode.toString())) {
            if (response.resultCode == "00") {
                if (response.data != null) {
                    if (StringUtils.isNotEmpty(response.data.toString())) {
                        changePasswordResult.setValue(response)
                    } else {
                        errorResult.setValue(AzerAPIErrorHelperResponse(123, ""))
                    }
                } else {
                    errorResult.setValue(AzerAPIErrorHelperResponse(123, ""))
                }
            } else if (response.resultCode == "7") {
                errorResult.setValue(AzerAPIErrorHelperResponse(777, ""))
            } else {
                if (StringUtils.isNotEmpty(response.resultDesc.toString())) {
                    errorResult.setValue(AzerAPIErrorHelperResponse(789, response.resultDesc))
                } else {
                    errorResult.setValue(AzerAPIErrorHelperResponse(456, ""))
                }
            }
        } else {
            if (StringUtils.isNotEmpty(response.resultDesc.toString())) {
                errorResult.setValue(AzerAPIErrorHelperResponse(789, response.resultDesc))
            } else {
                errorResult.setValue(AzerAPIErrorHelperResponse(456, ""))
            }
        }
        // Loading is hidden only after the outcome has been posted.
        view?.hideLoading()
    }

    /**
     * Every stream error maps to code 123, which the activity shows as the generic retry message,
     * or as no-internet when offline.
     */
    private fun handleError(error: Throwable) {
        view?.hideLoading()
        errorResult.setValue(AzerAPIErrorHelperResponse(123, ""))
    }

    lateinit var disposable: Disposable
}

/*
 * Sends four profile requests through the repository (change billing language, suspend number,
 * upload and update a profile picture) and turns their results into LiveData for observers. Each
 * public method shows the view's loading indicator, builds a request object, runs the call through
 * RxSchedulers.applyIoToMain and routes the result to a private handler that hides loading again.
 * The billing and suspension handlers let the view's handleResponse decide first, while the
 * picture handlers post without asking it. The error handlers only pass the throwable to
 * view.onError. Each subscription is also added to the inherited disposables collection.
 */
package com.talnotia.ui.activities.userprofile

import androidx.lifecycle.MutableLiveData

import repositories.UserProfileRepository

import com.talnotia.api.pojo.request.ChangeBillingRequest
import com.talnotia.api.pojo.request.ProfilePictureUploadRequest
import com.talnotia.api.pojo.request.SuspendNumberRequest
import com.talnotia.api.pojo.response.changebillinglanguagereponse.ChangeBillingResponse
import com.talnotia.api.pojo.response.profilepictureupload.ProfilePictureUpdateResponse
import com.talnotia.api.pojo.response.suspendnumber.SuspendNumberResponse
import com.talnotia.bases.BaseViewModel

import strings.StringUtils

import app.data.RxSchedulers

import io.reactivex.disposables.Disposable

class UserProfileViewModel (private val mUserProfileRepositry: UserProfileRepository) : BaseViewModel() {

    /**
     * Holds only the latest subscription; each call overwrites it, so earlier ones are reachable
     * only through disposables.
     */
    private lateinit var disposable: Disposable
    private val TAG = "UserProfileViewModel"

    /**
     * changeBillingResponse and suspendNumberResponse receive a value only when the view reports
     * that it did not handle the response itself.
     */
    val changeBillingResponse = MutableLiveData<ChangeBillingResponse>()
    val suspendNumberResponse = MutableLiveData<SuspendNumberResponse>()
    val profilePictureUpdateResponse = MutableLiveData<ProfilePictureUpdateResponse>()
    /**
     * Filled by the upload handler with the response's result description string, not by any
     * delete call in this class.
     */
    val profilePictureDeleteResponse = MutableLiveData<String>()
    fun changeBillingLanguage(language: String) {
        view?.showLoading()
        disposable = mUserProfileRepositry.changeBillingLanguage(ChangeBillingRequest(language)).onErrorReturn { t: Throwable? -> null }
                .compose(RxSchedulers.applyIoToMain())
                .subscribe(
                    { r -> onChangeBillingResponse(r) },
                    { e -> onChangeBillingError(e) }
                )
        // Because of the ?. operator, a null disposables leaves this subscription untracked.
        disposables?.add(disposable)
    }

    fun uploadProfilePicture( imageBase64: String, imgExt: String, actionType: String){
        view?.showLoading()
        disposable = mUserProfileRepositry.uploadProfilePicture(ProfilePictureUploadRequest(imageBase64, imgExt, actionType))
            .onErrorReturn { t: Throwable? -> null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { r -> onProfilePictureUploadResponse(r) },
                { e -> onProfilePictureUploadError(e) }
            )
        disposables?.add(disposable)

    }

    fun suspendNumber(reasonCode: String){
        view?.showLoading()
        disposable = mUserProfileRepositry.suspendNumber(SuspendNumberRequest(reasonCode))
            .onErrorReturn { t: Throwable? -> null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { r -> onSuspendNumberResponse(r)},
                { e -> onSuspendNumberError(e)}
            )
        disposables?.add(disposable)
    }
fun updateProfilePicture( imageBase64: String, imgExt: String, actionType: String){
        view?.showLoading()
        disposable = mUserProfileRepositry.updateProfilePicture(ProfilePictureUploadRequest(imageBase64, imgExt, actionType))
            .onErrorReturn { t: Throwable? -> null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                { r -> onProfilePictureUpdateResponse(r) },
                { e -> onProfilePictureUpdateError(e) }
            )
        disposables?.add(disposable)

    }

    private fun onChangeBillingResponse(response: ChangeBillingResponse) {
        view?.hideLoading()
        // Comparing with == false means a null view gives null rather than false, so nothing is
        // posted; only an explicit false from handleResponse publishes the response.
        if (view?.handleResponse(response) == false) {
            changeBillingResponse.postValue(response)
        }
    }

    private fun onChangeBillingError(e: Throwable) {
        view?.hideLoading()
        view?.onError(e)
    }

    private fun onProfilePictureUploadResponse(response: ProfilePictureUpdateResponse?) {
        view?.hideLoading()
        // Only a non-blank resultDesc is published; the response object itself is never exposed
        // for this call.
        if(response?.resultDesc!=null && StringUtils.hasText(response.resultDesc)) {
            profilePictureDeleteResponse.postValue(response.resultDesc)
        }
    }

    private fun onProfilePictureUploadError(e: Throwable) {
        view?.hideLoading()
        view?.onError(e)
    }

    private fun onSuspendNumberResponse(response: SuspendNumberResponse){
        view?.hideLoading()
        if (view?.handleResponse(response) == false) {
            suspendNumberResponse.postValue(response)
        }
    }

    private fun onSuspendNumberError(e: Throwable){
        view?.hideLoading()
        view?.onError(e)
    }
 private fun onProfilePictureUpdateResponse(response: ProfilePictureUpdateResponse?) {
        view?.hideLoading()
        // The nullable response is posted as it is, null included, without consulting
        // handleResponse, so observers of profilePictureUpdateResponse may receive null.
        profilePictureUpdateResponse.postValue(response)
    }

    private fun onProfilePictureUpdateError(e: Throwable) {
        view?.hideLoading()
        view?.onError(e)
    }

}

/*
 * Manages a customer's list of phone numbers tied to their offering: it fetches the list, adds,
 * deletes or replaces numbers, and uploads in-app survey answers. Each public method shows loading
 * on the attached view, builds a request carrying the offeringId from AppSession, and runs the
 * repository call off the main thread, with results delivered on the main thread. A result is
 * passed first to the view's handleResponse and is posted to its LiveData only if the view does
 * not consume it. Fetch results are instead sorted into data or error LiveData here, and survey
 * outcomes go to surveyLiveData. Every subscription is added to the inherited disposables
 * collection.
 */
package com.talnotia.ui.activities.fnf

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.ApiView
import app.data.RxSchedulers
import app.session.AppSession
import app.survey.SurveyThankYouDialog
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.AddFnfRequest
import com.talnotia.api.pojo.request.DeleteFnfRequest
import com.talnotia.api.pojo.request.FnFRequest
import com.talnotia.api.pojo.request.UpdateFNFRequest
import com.talnotia.api.pojo.response.addfnfresponse.AddFnfResponse
import com.talnotia.api.pojo.response.deletefnfresponse.DeleteFnfResponse
import com.talnotia.api.pojo.response.fnfresponse.FNFResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.updatefnfresponse.UpdateFNFResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import strings.StringUtils
import io.reactivex.disposables.Disposable
import repository.FnfRepository

/**
 * The repository is passed in through the constructor, so tests or factories can supply their own
 * FnfRepository.
 */
class FnFViewModel(fnfRepositry: FnfRepository) : BaseViewModel() {

    /**
     * One field is reused by every call, so it only ever holds the latest subscription. Earlier
     * ones stay reachable through disposables alone.
     */
    private lateinit var disposable: Disposable

    private val fnfRepository: FnfRepository = fnfRepositry

    val fnfLiveData = MutableLiveData<FNFResponse>()
    val fnfErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    val addFnfLiveData = MutableLiveData<AddFnfResponse?>()
    val updateFnfLiveData = MutableLiveData<UpdateFNFResponse>()
    val deleteFnfLiveData = MutableLiveData<DeleteFnfResponse>()
    val surveyLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()

    private val tag = "FNFViewModel"

    /**
     * Sent as the third argument of AddFnfRequest. It is a public var, so a caller can change it
     * before calling addFnf.
     */
    var flag = "true"

//************************************ API CALLS ******************************************

    fun addFnf(msisdnToBeAdded: String) {

        view?.showLoading()

        // If AppSession has no customer data, offeringId is null and the request is still sent
        // with it.
        val addFnfRequest = AddFnfRequest(msisdnToBeAdded, AppSession.getCustomerData()?.offeringId, flag)

        disposable =
                fnfRepository.addFnf(addFnfRequest)
                        .onErrorReturn { null }
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe(
                                {
                                    view?.hideLoading()
                                    // When handleResponse returns true, the view has dealt with
                                    // the response itself and addFnfLiveData is left unchanged.
                                    view?.let { viewModel ->
                                        if (!viewModel.handleResponse(it)) {
                                            addFnfLiveData.value = it
                                        }
                                    }
                                }, {
                            view?.hideLoading()
                            view?.onError(it)
                        })
        disposables?.add(disposable)

    }

    fun deleteFnf(listOfMsisdnsToDelete: List<String>) {

        view?.showLoading()

        // The offeringId comes first and the list of numbers last. The whole list goes out in one
        // request, so one response covers every number in it.
        val deleteFnfRequest = DeleteFnfRequest(AppSession.getCustomerData()?.offeringId, "", listOfMsisdnsToDelete)

        // This chain has no onErrorReturn, so every failure reaches the error callback and
        // onError.
        disposable =
                fnfRepository.deleteFnf(deleteFnfRequest)
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe(
                                {
                                    view?.hideLoading()
                                    view?.let { viewModel ->
                                        if (!viewModel.handleResponse(it)) {
                                            // Posted only when the view's handleResponse leaves
                                            // the response unhandled, as in addFnf.
                                            deleteFnfLiveData.value = it
                                        }
                                    }
                                }, {
                            view?.hideLoading()
                            view?.onError(it)
                        })
        disposables?.add(disposable)
    }

    fun fetchFnf() {

        view?.showLoading()

        val fnfRequest = FnFRequest(AppSession.getCustomerData()?.offeringId)

        disposable =
                fnfRepository.fetchFnf(fnfRequest)
                        .onErrorReturn { null }
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe(
                                {
                                    // Like add, delete and update, a failure here calls onError.
                                    handleFnfResponse(it)
                                }, {
                            view?.hideLoading()
                            view?.onError(it)
                        })
        disposables?.add(disposable)
    }

    fun updateFnf(actionType: String, oldMsisdn: String, newMsisdn: String) {

        view?.showLoading()

        // The same request carries both the old and the new number along with actionType, so one
        // call can replace an entry.
        val updateFNFRequest =
                UpdateFNFRequest(actionType, oldMsisdn, newMsisdn, AppSession.getCustomerData()?.offeringId)

        disposable =
                fnfRepository.updateFnf(updateFNFRequest)
                        .onErrorReturn { null }
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe(
                                {
                                    view?.hideLoading()
                                    view?.let { viewModel ->
                                        if (!viewModel.handleResponse(it)) {
                                            updateFnfLiveData.value = it
                                        }
                                    }
                                }, {
                            view?.hideLoading()
                            view?.onError(it)
                        })
        disposables?.add(disposable)
    }

    fun uploadSurvey(context: Context, uploadSurvey: UploadSurvey, onTransactionComplete: String) {

        view?.showLoading()

        disposable =
                fnfRepository.uploadSurvey(uploadSurvey)
                        .onErrorReturn { null }
                        .compose(RxSchedulers.applyIoToMain())
                        .subscribe({ model ->
                            view?.hideLoading()

                            // Data is checked first: a response holding both data and resultDesc
                            // counts as success. It is stored in AppSession and a thank-you dialog
                            // is shown with the given context.
                            if (model?.data != null) {
                                AppSession.setInAppSurvey(model)
                                SurveyThankYouDialog(context, onTransactionComplete).show()
                            }
                            else if (model?.resultDesc != null) {
                                // All survey outcomes posted to surveyLiveData use code 123. Only
                                // the message differs: the server's resultDesc, a local string, or
                                // the throwable's message.
                                surveyLiveData.value = AzerAPIErrorHelperResponse(123, model.resultDesc)
                            }
                            else {
                                // server error
                                surveyLiveData.value = AzerAPIErrorHelperResponse(123,
                                        context.getString(R.string.server_stopped_responding_please_try_again))
                            }

                        },
                                {
                                    // The throwable's message can be null, so observers may get a
                                    // 123 response with no text.
                                    surveyLiveData.value = AzerAPIErrorHelperResponse(123, it.message)
                                }
                        )

        disposables?.add(disposable)
    }

//************************************ API RESPONSES ******************************************

    private fun handleFnfResponse(fnfResponse: FNFResponse) {

        // Decision trace: resultCode "00" with non-empty data posts to fnfLiveData. Code "7" posts
        // (777, ""). Any other code posts (789, resultDesc) if resultDesc is non-empty, otherwise
        // (456, "").
        if (StringUtils.isNotEmpty(fnfResponse.resultCode.toString())) {
            when (fnfResponse.resultCode) {
                "00" -> {
                    // A "00" result with null or empty data posts to neither LiveData, so
                    // observers see nothing. Only the loading state is cleared.
                    if (fnfResponse.data != null && StringUtils.isNotEmpty(fnfResponse.data.toString())) {
                        fnfLiveData.value = fnfResponse
                    }
                }
                "7" -> {
                    fnfErrorLiveData.value =
                            AzerAPIErrorHelperResponse(777, "")
                }
                else -> {
                    if (StringUtils.isNotEmpty(fnfResponse.resultDesc.toString())) {
                        fnfErrorLiveData.value =
                                AzerAPIErrorHelperResponse(789, fnfResponse.resultDesc)
                    } else {
                        fnfErrorLiveData.value =
                                AzerAPIErrorHelperResponse(456, "")
                    }
                }
            }
        } else {
            // Same mapping as the else branch of the when, used when resultCode is empty.
            if (StringUtils.isNotEmpty(fnfResponse.resultDesc.toString())) {
                fnfErrorLiveData.value =
                        AzerAPIErrorHelperResponse(789, fnfResponse.resultDesc)
            } else {
                fnfErrorLiveData.value =
                        AzerAPIErrorHelperResponse(456, "")
            }
        }

        // Runs after every branch, so the loading state is cleared for a successful fetch whether
        // or not anything was posted.
        view?.hideLoading()
    }
}

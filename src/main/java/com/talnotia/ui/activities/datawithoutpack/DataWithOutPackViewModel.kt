/*
 * Fetches a status through getCurrentPayGStatus2 and submits core-service actions through the
 * repository, then sorts each reply into either a success LiveData or an error LiveData for the
 * screen to observe. Both public calls show loading and subscribe on IO with results delivered to
 * the main thread. Each call stores its subscription in the shared disposable field and in
 * disposables. Replies go to one of two handlers that apply the same result-code tree and then
 * hide loading. Stream failures are handled in the subscribe error callback instead. A successful
 * core-service action also records its offering id in AppSession.
 */
package com.talnotia.ui.activities.datawithoutpack

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.repository.DataWithOutPackRepository
import app.session.AppSession
import app.util.Logger
import strings.StringUtils
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.CoreServiceProcessRequest
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.payg.WithOutPackResponse
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class DataWithOutPackViewModel(private val dataWithOutPackRepository: DataWithOutPackRepository) : BaseViewModel() {

    /**
     * Holds only the latest subscription: each call to loadWithOutPack or processCoreService
     * overwrites it, so earlier ones are tracked only through disposables.
     */
    private lateinit var disposable: Disposable

    private val coreServicesLiveData = MutableLiveData<CoreServicesResponse>()
    val withOutPackLiveData = MutableLiveData<WithOutPackResponse>()
    /**
     * errorLiveData serves the loadWithOutPack path and processErrorLiveData the
     * processCoreService path, so a screen can tell which request failed.
     */
    val errorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    val processErrorLiveData = MutableLiveData<AzerAPIErrorHelperResponse>()
    val processResponseLiveData = MutableLiveData<CoreServicesProcessResponse>()
    private val tag = "dataWithOutPackViewModel"


    /**
     * On success, handleWithOutPackResponse posts the result and hides loading itself. On a stream
     * error, the callback hides loading and posts code 123 with an empty message.
     */
    fun loadWithOutPack() {
        view?.showLoading()
        disposable = dataWithOutPackRepository.getCurrentPayGStatus2()
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({
                handleWithOutPackResponse(it)
            }, { e ->
                view?.hideLoading()
                errorLiveData.value = AzerAPIErrorHelperResponse(123, "")
            })

        // With the safe call, a null disposables leaves this subscription untracked by the base
        // class.
        disposables?.add(disposable)
    }


    /**
     * The caller's msisdnToForwardNumberOn is sent as the request's number field; the other four
     * strings keep their own names.
     */
    fun processCoreService(
        actionType: String,
        offeringId: String,
        groupType: String,
        msisdnToForwardNumberOn: String,
        accountType: String
    ) {
        // Logged through logError even though this is a normal call path, tagged so it can be
        // matched with the response log below.
        Logger.logError(
            "coreServices",
            "called:::requestProcessCoreService",
            tag,
            "requestProcessCoreService"
        )

        view?.showLoading()
        val coreServiceProcessRequest = CoreServiceProcessRequest(
            actionType = actionType, offeringId = offeringId,
            groupType = groupType, number = msisdnToForwardNumberOn,
            accountType = accountType
        )
        disposable = dataWithOutPackRepository.processCoreService(coreServiceProcessRequest)
            .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({
                Logger.logError(
                    "coreServices",
                    "response:::" + it,
                    tag,
                    "requestProcessCoreService"
                )
                // offeringId is passed on so that it reaches AppSession only when the reply counts
                // as a success.
                handleProcessResponse(it, offeringId)
            }, { e ->
                view?.hideLoading()
                processErrorLiveData.value = AzerAPIErrorHelperResponse(123, "")
            })

        disposables?.add(disposable)
    }


    /**
     * Result-code tree: code "00" with non-null data whose text has a value posts to
     * withOutPackLiveData, while "00" with null or blank data posts 123. Code "7" posts 777. Any
     * other code, or a resultCode without a value, posts 789 with resultDesc if that has a value,
     * else 456. For example, resultCode "12" with resultDesc "Busy" gives 789/"Busy".
     */
    private fun handleWithOutPackResponse(
        withOutPackResponse: WithOutPackResponse
    ) {

        if (StringUtils.hasValue(withOutPackResponse.resultCode.toString())) {
            // The match is exact string equality, so a code such as "0" or "000" falls through to
            // the resultDesc branch.
            if (withOutPackResponse.resultCode.equals("00")) {
                if (withOutPackResponse.data != null) {

                    if (StringUtils.hasValue(
                            withOutPackResponse.data.toString()
                        )
                    ) {
                        withOutPackLiveData.value = withOutPackResponse
                    } else {
                        errorLiveData.value =
                            AzerAPIErrorHelperResponse(
                                123,
                                ""
                            )
                    }
                } else {
                    errorLiveData.value =
                        AzerAPIErrorHelperResponse(
                            123,
                            ""
                        )
                }
            } else if (withOutPackResponse.resultCode.equals("7")) {
                errorLiveData.value = AzerAPIErrorHelperResponse(
                    777,
                    ""
                )
            } else {
                if (StringUtils.hasValue(withOutPackResponse.resultDesc.toString())) {
                    errorLiveData.value = AzerAPIErrorHelperResponse(
                        789, withOutPackResponse
                            .resultDesc
                    )
                } else {
                    errorLiveData.value =
                        AzerAPIErrorHelperResponse(
                            456,
                            ""
                        )
                }
            }
        } else {
            if (StringUtils.hasValue(withOutPackResponse.resultDesc.toString())) {
                errorLiveData.value = AzerAPIErrorHelperResponse(
                    789, withOutPackResponse
                        .resultDesc
                )
            } else {
                errorLiveData.value =
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
            }
        }
        // Runs after every branch, so loading is hidden only once a LiveData has been set.
        view?.hideLoading()
    }


    /**
     * Applies the same code tree as handleWithOutPackResponse but posts errors to
     * processErrorLiveData. On "00" with usable data, it first saves strOfferingId to AppSession.
     */
    private fun handleProcessResponse(
        processResponse: CoreServicesProcessResponse,
        strOfferingId: String
    ) {

        if (StringUtils.hasValue(processResponse.resultCode.toString())) {
            if (processResponse.resultCode.equals("00")) {
                if (processResponse.data != null) {

                    if (StringUtils.hasValue(
                            processResponse.data.toString()
                        )
                    ) {
                        // Set before the LiveData is posted, because assigning the value
                        // dispatches to active observers synchronously on the main thread.
                        // Observers reading AppSession.successOfferingId then see this id.
                        AppSession.successOfferingId = strOfferingId
                        processResponseLiveData.value = processResponse
                    } else {
                        processErrorLiveData.value =
                            AzerAPIErrorHelperResponse(
                                123,
                                ""
                            )
                    }
                } else {
                    processErrorLiveData.value =
                        AzerAPIErrorHelperResponse(
                            123,
                            ""
                        )
                }
            } else if (processResponse.resultCode.equals("7")) {
                processErrorLiveData.value = AzerAPIErrorHelperResponse(
                    777,
                    ""
                )
            } else {
                if (StringUtils.hasValue(processResponse.resultDesc.toString())) {
                    processErrorLiveData.value = AzerAPIErrorHelperResponse(
                        789, processResponse
                            .resultDesc
                    )
                } else {
                    processErrorLiveData.value =
                        AzerAPIErrorHelperResponse(
                            456,
                            ""
                        )
                }
            }
        } else {
            if (StringUtils.hasValue(processResponse.resultDesc.toString())) {
                processErrorLiveData.value = AzerAPIErrorHelperResponse(
                    789, processResponse
                        .resultDesc
                )
            } else {
                processErrorLiveData.value =
                    AzerAPIErrorHelperResponse(
                        456,
                        ""
                    )
            }
        }
        view?.hideLoading()
    }

}

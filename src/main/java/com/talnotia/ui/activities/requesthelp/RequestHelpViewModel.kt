/*
 * Loads and changes help requests through RequestHelpRepository, subscribing each call with
 * IO-to-main schedulers and reporting to the view from BaseViewModel. fetchHelpRequests publishes
 * the user's own requests and the requests sent to them into two LiveData. Generate, delete and
 * approve/decline show the server message in a dialog and then reload the lists, and generate also
 * sets generateSuccessLiveData once the dialog action runs. Every call stores its subscription in
 * the one disposable field.
 */
package com.talnotia.ui.activities.requesthelp

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.request.RequestHelpApproveDeclineRequest
import com.talnotia.api.pojo.request.RequestHelpBlacklistRequest
import com.talnotia.api.pojo.request.RequestHelpDeleteRequest
import com.talnotia.api.pojo.request.RequestHelpGenerateRequest
import com.talnotia.api.pojo.response.requesthelp.IncomingRequest
import com.talnotia.api.pojo.response.requesthelp.MyRequest
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import app.dialog.PopupDialogs
import io.reactivex.disposables.Disposable
import app.requesthelp.RequestHelpRepository
import app.data.RxSchedulers
import app.util.ActionCallback

class RequestHelpViewModel(private val repository: RequestHelpRepository) : BaseViewModel() {
    private val javaClassName = "javaClass"
    /**
     * Holds only the latest subscription, since every request method overwrites it.
     */
    private var disposable: Disposable? = null
    private val myRequestsLiveData = MutableLiveData<List<MyRequest>>()
    private val incomingRequestsLiveData = MutableLiveData<List<IncomingRequest>>()
    private val generateSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Written by the activity from its intent extra; "" when none was given.
     */
    var requestType: String = ""
    /**
     * Sent with every generateRequest call, "1" unless changed before the call.
     */
    var requestTypeCode: String = "1"
    /**
     * The getters hand out the mutable LiveData objects themselves.
     */
    fun getMyRequests(): MutableLiveData<List<MyRequest>> {
        return myRequestsLiveData
    }

    fun getIncomingRequests(): MutableLiveData<List<IncomingRequest>> {
        return incomingRequestsLiveData
    }

    fun getGenerateSuccess(): MutableLiveData<Boolean> {
        return generateSuccessLiveData
    }

    fun showLoader() {
        getView()?.showLoading()
    }

    fun hideLoader() {
        getView()?.hideLoading()
    }

    /**
     * The loader is hidden on both success and error.
     */
    fun fetchHelpRequests() {
        getView()?.showLoading()
        this.disposable = repository.getHelpRequests()
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                getView()?.let { view ->
                    if (!view.handleResponse(response)) {
                        myRequestsLiveData.value = response.data.myRequests
                        incomingRequestsLiveData.value = response.data.requestToMe
                    }else {
                        myRequestsLiveData.value = null
                        incomingRequestsLiveData.value = null
                    }
                }
            }, { error ->
                getView()?.hideLoading()
                getView()?.onError(error)
            })
    }

    /**
     * ctx must be the RequestHelpActivity itself, because it is cast to that type when the dialog
     * is shown.
     */
    fun generateRequest(ctx: Context, requestMsisdn: String, amount: String) {
        getView()?.showLoading()
        val request = RequestHelpGenerateRequest(requestMsisdn, amount, requestTypeCode)
        this.disposable = repository.generateHelpRequest(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                getView()?.let { view ->
                    if (!view.handleResponse(response)) {
                        PopupDialogs.showMessageDialogWithAction(
                            ctx,
                            ctx as RequestHelpActivity,
                            ctx.getString(R.string.popup_note_title),
                            response.data.message,
                            object : ActionCallback{
                                override fun onAction() {
                                    // The success flag and the reload happen only when the user
                                    // triggers the dialog action, not when the response arrives.
                                    generateSuccessLiveData.value = true
                                    fetchHelpRequests()
                                }
                            }
                        )
                    }
                }
            }, { error ->
                getView()?.hideLoading()
                getView()?.onError(error)
            })
    }

    fun deleteRequest(ctx: Context, requestId: String) {
        getView()?.showLoading()
        val request = RequestHelpDeleteRequest(requestId)
        this.disposable = repository.deleteHelpRequest(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                getView()?.let { view ->
                    if (!view.handleResponse(response)) {
                        PopupDialogs.showMessageDialogWithAction(
                            ctx,
                            ctx as RequestHelpActivity,
                            ctx.getString(R.string.popup_note_title),
                            response.data.message,
                            object : ActionCallback{
                                override fun onAction() {
                                    // As with generate, the lists reload only after the dialog
                                    // action.
                                    fetchHelpRequests()
                                }
                            }

                        )
                    }
                }
            }, { error ->
                getView()?.hideLoading()
                getView()?.onError(error)
            })
    }

    fun approveOrDeclineRequest(ctx: Context, requestId: String, requestMsisdn: String, requestTypeGet: String, status: String) {
        getView()?.showLoading()
        val request = RequestHelpApproveDeclineRequest(requestId, status)
        this.disposable = repository.approveDeclineHelpRequest(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                getView()?.let { view ->
                    if (!view.handleResponse(response)) {
                        // Only requestTypeGet "2" together with status "2" opens the dialer. Every
                        // other pair shows the server message instead.
                        if (requestTypeGet == "2" && status == "2") {
                            val callIntent = Intent("android.intent.action.DIAL")
                            // The number is placed after the "+994 " prefix in a tel: URI for the
                            // dial intent.
                            callIntent.setData(Uri.parse("tel:+994 " + requestMsisdn))
                            ctx.startActivity(callIntent)
                        } else {
                            PopupDialogs.showMessageDialogWithAction(
                                ctx,
                                ctx as RequestHelpActivity,
                                ctx.getString(R.string.popup_note_title),
                                response.data.message,
                                object : ActionCallback{
                                    // The empty action means the dialog only closes.
                                    override fun onAction() {

                                    }
                                }
                            )
                        }
                        // The reload runs right after a handled response in both branches, without
                        // waiting for the dialog.
                        fetchHelpRequests()
                    }
                }
            }, { error ->
                getView()?.hideLoading()
                getView()?.onError(error)
            })
    }

    fun blacklistNumber(ctx: Context, requestMsisdn: String, requestTypeGet: String) {
        // Unlike the other calls, this shows no loader and has empty success and error handlers,
        // so neither the view nor the lists learn the outcome.
        val request = RequestHelpBlacklistRequest(requestMsisdn, requestTypeGet)
        this.disposable = repository.requestBlacklist(request)
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ }, { })
    }
}

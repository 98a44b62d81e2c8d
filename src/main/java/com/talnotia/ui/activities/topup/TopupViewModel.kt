/*
 * Runs the top-up screen's network calls through TopupRepository and publishes each outcome into a
 * LiveData field the screen observes. Every public request method follows the same path: show the
 * loader, take the repository observable, subscribe on IO and observe on main via RxSchedulers,
 * hide the loader, then store the reply. Most replies are first passed to the view's
 * handleResponse, but saved cards and the survey are judged here instead. Each subscription is
 * added to the base class's disposables, and top-up, initiate-payment and saved-card results also
 * log an analytics status event.
 */
package com.talnotia.ui.activities.topup

import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.TopUpEventNames
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.request.DeleteSavedCardRequest
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.request.TopupRequest
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse
import com.talnotia.api.pojo.response.topup.TopupResponse
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import com.talnotia.bases.BaseViewModel
import com.nar.ecare.R
import io.reactivex.disposables.Disposable
import app.topup.TopupRepository
import app.data.RxSchedulers
import app.session.AppSession
import app.survey.SurveyThankYouDialog

class TopupViewModel(private val repository: TopupRepository) : BaseViewModel() {

    /**
     * Holds only the most recent subscription and is overwritten by every request, so the base
     * disposables collection is what keeps earlier subscriptions reachable for clearing.
     */
    private lateinit var disposable: Disposable
    private val tag = "TopupViewModel"
    val topupResult = MutableLiveData<TopupResponse>()
    val makePaymentResult = MutableLiveData<MakePaymentTopUpResponse>()
    val savedCardsResult = MutableLiveData<SavedCardsResponse>()
    val initiatePaymentResult = MutableLiveData<InitiatePaymentResponse>()
    val deleteItemResult = MutableLiveData<DeleteItemResponse>()
    /**
     * Only deleteSavedCard writes here, always with the literal "error".
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Only uploadSurvey writes here, always with code 123.
     */
    val apiError = MutableLiveData<AzerAPIErrorHelperResponse>()

    fun deleteSavedCard(deleteSavedCardRequest: DeleteSavedCardRequest) {
        getView()?.showLoading()
        val apiObservable =
            repository.deleteTalreVan(deleteSavedCardRequest)

        disposable = apiObservable
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                // With no attached view, neither deleteItemResult nor errorMessage is updated for
                // a successful reply.
                getView()?.let { view ->
                    if (view.handleResponse(response) && response.resultCode != "00") {
                        errorMessage.value = "error"
                    } else {
                        deleteItemResult.value = response
                    }
                }

            }, { throwable ->
                getView()?.hideLoading()
                getView()?.onError(throwable)
                // Unlike the success path, this runs even when no view is attached.
                errorMessage.value = "error"
            })
        disposables?.add(disposable)
    }

    fun initiatePayment(initiatePaymentRequest: InitiatePaymentRequest) {
        getView()?.showLoading()
        val apiObservable =
            repository.initiatePayment(initiatePaymentRequest)
                .onErrorReturn { null }

        disposable = apiObservable
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                // Comparing to false matters because a missing view yields null, not false. In
                // that case nothing is stored and no analytics event is logged. The reply reaches
                // initiatePaymentResult only when a view exists and handleResponse returns false.
                if (getView()?.handleResponse(response) == false) {
                    initiatePaymentResult.value = response
                    FirebaseEventLogger.logStatusEvent(
                        TopUpEventNames.topUp,
                        TopUpEventNames.narCard,
                        FlagValues.trueValue
                    )
                }

            }, { throwable ->
                getView()?.hideLoading()
                // The view's onError is followed by a failure status event with the same event
                // names as the success path.
                getView()?.onError(throwable)
                FirebaseEventLogger.logStatusEvent(
                    TopUpEventNames.topUp,
                    TopUpEventNames.narCard,
                    FlagValues.falseValue
                )

            })
        disposables?.add(disposable)
    }

    fun makePayment(makePaymentRequest: MakePaymentRequest) {
        getView()?.showLoading()
        val apiObservable =
            repository.makePayment(makePaymentRequest)
                .onErrorReturn { null }

        disposable = apiObservable
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                // Same gating as initiatePayment: the result is stored only when an attached
                // view's handleResponse returns false. This method logs no analytics.
                if (getView()?.handleResponse(response) == false) {
                    makePaymentResult.value = response
                }

            }, { throwable ->
                getView()?.hideLoading()
                getView()?.onError(throwable)

            })
        disposables?.add(disposable)
    }

    fun topup(
        cardNumber: String,
        recieverNumber: String,
        subscribeType: String
    ) {
        getView()?.showLoading()

        // Arguments are passed positionally, so their order must match the TopupRequest
        // constructor.
        val topupRequest = TopupRequest(cardNumber, recieverNumber, subscribeType)

        val apiObservable =
            repository.requestTopUp(topupRequest)
                .onErrorReturn { null }

        disposable = apiObservable
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                if (getView()?.handleResponse(response) == false) {
                    // The success path stores the result and logs the success flag under the
                    // narCard event, the same names initiatePayment uses.
                    topupResult.value = response
                    FirebaseEventLogger.logStatusEvent(
                        TopUpEventNames.topUp,
                        TopUpEventNames.narCard,
                        FlagValues.trueValue
                    )
                }
            }, { throwable ->
                getView()?.hideLoading()
                // The failure path reports through the view and logs the failure flag.
                getView()?.onError(throwable)
                FirebaseEventLogger.logStatusEvent(
                    TopUpEventNames.topUp,
                    TopUpEventNames.narCard,
                    FlagValues.falseValue
                )
            })
        disposables?.add(disposable)
    }

    fun fetchSavedCards() {
        getView()?.showLoading()
        val apiObservable = repository.getSavedCards().onErrorReturn { null }

        disposable = apiObservable
            .compose(RxSchedulers.applyIoToMain())
            .subscribe({ response ->
                getView()?.hideLoading()
                // No handleResponse check is made here. The reply and the success event are
                // published whenever a value arrives, whether or not a view is attached.
                savedCardsResult.value = response
                FirebaseEventLogger.logStatusEvent(
                    TopUpEventNames.topUp,
                    TopUpEventNames.narCard,
                    FlagValues.trueValue
                )

            }, { throwable ->
                getView()?.hideLoading()
                getView()?.onError(throwable)
                // The failure status event mirrors the success one above, differing only in its
                // flag value.
                FirebaseEventLogger.logStatusEvent(
                    TopUpEventNames.topUp,
                    TopUpEventNames.narCard,
                    FlagValues.falseValue
                )
            })
        disposables?.add(disposable)

    }

    /**
     * The context is used both for the thank-you dialog and for the fallback error string.
     * onTransactionComplete is only forwarded to the dialog.
     */
    fun uploadSurvey(
        context: Context,
        uploadSurvey: UploadSurvey,
        onTransactionComplete: String
    ) {
        getView()?.showLoading()
        val apiObservable = repository.saveInAppSurvey(uploadSurvey)
            .onErrorReturn { null }

        disposable =
            apiObservable.compose(RxSchedulers.applyIoToMain()).subscribe({ response ->
                getView()?.hideLoading()
                // Three outcomes are possible. If data is present, the reply is saved to
                // AppSession and the thank-you dialog is shown. If data is absent but resultDesc
                // is present, that description becomes the error. Otherwise a localized "server
                // stopped responding" message is used.
                if (response?.data != null) {
                    AppSession.setInAppSurvey(response)
                    val surveyThankYouDialog = SurveyThankYouDialog(context, onTransactionComplete)
                    surveyThankYouDialog.show()
                } else if (response?.resultDesc != null) {
                    apiError.value = AzerAPIErrorHelperResponse(123, response.resultDesc)
                } else {
                    apiError.setValue(
                        AzerAPIErrorHelperResponse(
                            123,
                            context.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    )
                }
            }, { t: Throwable? ->
                getView()?.hideLoading()
                // The error text comes straight from the throwable's message, which may be null.
                apiError.value = AzerAPIErrorHelperResponse(123, t?.message)
            })
        disposables?.add(disposable)
    }

    /**
     * Calls hideLoading, the same call every request makes once it finishes.
     */
    fun hideLoader() {
        // Gives the screen a way to dismiss the loader itself, for example after it has consumed a
        // result.
        getView()?.hideLoading()
    }

}

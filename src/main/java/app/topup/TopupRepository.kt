/*
 * Passes top-up, payment, saved-card and survey requests straight to the shared server API and
 * returns each reply as an RxJava Observable, with no caching, mapping or error handling of its
 * own. The class holds no state, and every method looks up ApiClient.getInstance() on each call,
 * so threading and failures are left to whoever subscribes.
 */
package app.topup

import com.talnotia.api.pojo.request.DeleteSavedCardRequest
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.request.TopupRequest
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse
import com.talnotia.api.pojo.response.topup.TopupResponse
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsResponse
import app.api.ApiClient
import io.reactivex.Observable

class TopupRepository  {



    /**
     * Sends the given request to the server API's deleteSavedCard endpoint and hands back its
     * DeleteItemResponse stream unchanged.
     */
    fun deleteTalreVan(deleteSavedCardRequest: DeleteSavedCardRequest): Observable<DeleteItemResponse> {
        return ApiClient.getInstance().serverApi.deleteSavedCard( deleteSavedCardRequest)
    }

    fun initiatePayment(initiatePaymentRequest: InitiatePaymentRequest): Observable<InitiatePaymentResponse> {
        return ApiClient.getInstance().serverApi.requestInitiatePayment( initiatePaymentRequest)
    }

    fun makePayment(makePaymentRequest: MakePaymentRequest): Observable<MakePaymentTopUpResponse> {
        return ApiClient.getInstance().serverApi.makePayment( makePaymentRequest)
    }

    /**
     * Takes no arguments, so the server decides whose saved cards come back.
     */
    fun getSavedCards(): Observable<SavedCardsResponse> {
        return ApiClient.getInstance().serverApi.requestSavedCards()
    }

    fun requestTopUp(topupRequest: TopupRequest): Observable<TopupResponse> {
        return ApiClient.getInstance().serverApi.requestTopUp( topupRequest)
    }

    /**
     * Uploads the survey answers and returns the server's InAppSurvey reply.
     */
    fun saveInAppSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.getInstance().serverApi.saveInAppSurvey(uploadSurvey)
    }
}

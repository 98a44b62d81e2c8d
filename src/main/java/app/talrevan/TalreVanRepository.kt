/*
 * Wraps three payment calls: deleting a saved fast payment, listing the saved fast payments, and
 * making a payment. No scheduler, retry or error handling is added here, so all of that is left to
 * whoever subscribes to the returned Observable.
 */
package app.talrevan

import app.api.ApiClient
import com.talnotia.api.pojo.request.DeleteFastPaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanResponse
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.api.pojo.response.makepayment.MakePaymentTopUpResponse
import io.reactivex.Observable

/**
 * Holds no state: every method forwards straight to ApiClient.instance.serverApi and returns that
 * Observable as is.
 */
class TalreVanRepository {

    fun deleteFastPayment(deleteFastPaymentRequest: DeleteFastPaymentRequest): Observable<DeleteItemResponse> {
        return ApiClient.instance.serverApi.deleteTalreVanPayment(deleteFastPaymentRequest)
    }

    /**
     * Takes no arguments, so the server decides which fast payments are returned.
     */
    fun getFastPayments(): Observable<TalreVanResponse> {
        return ApiClient.instance.serverApi.requestGetFastPayments()
    }

    /**
     * The server endpoint used here is makePayment; the request object is passed on unchanged.
     */
    fun makePayment2(makePaymentRequest: MakePaymentRequest): Observable<MakePaymentTopUpResponse> {
        return ApiClient.instance.serverApi.makePayment(makePaymentRequest)
    }

}

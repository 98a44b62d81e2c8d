/*
 * Forwards a payment-initiation request to the shared ApiClient server API and returns that
 * Observable unchanged, so subscribing, threading and error handling stay with the caller.
 */
package app.cardselection

import app.api.ApiClient
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import io.reactivex.Observable

class CardSelectionRepository {

    fun initiatePayment(initiatePaymentRequest:InitiatePaymentRequest): Observable<InitiatePaymentResponse> {
        return ApiClient.instance.serverApi.requestInitiatePayment(initiatePaymentRequest)
    }
}

/*
 * Each method looks up ApiClient.getInstance() at call time and returns the serverApi Observable
 * unchanged, leaving subscribing, threading and errors to the caller.
 */
package injection

import app.api.ApiClient
import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentResponse
import com.talnotia.api.pojo.response.autopaymentresponse.deletepayment.DeleteAutoPayment
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import io.reactivex.Observable

/**
 * Holds no state: lists and deletes the customer's auto-payment schedules.
 */
class AutoPaymentRepository {

    fun getScheduledPayments(): Observable<ScheduledPaymentResponse> {
        return ApiClient.getInstance().serverApi.requestGetScheduledPayments()
    }

    /**
     * The DeleteAutoPayment body is passed as given, and the answer is typed as
     * DeleteItemResponse.
     */
    fun deleteAutoPayment(deleteAutoPayment: DeleteAutoPayment): Observable<DeleteItemResponse> {
        return ApiClient.getInstance().serverApi.deletePaymentScheduler(deleteAutoPayment)
    }
}

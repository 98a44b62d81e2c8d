/*
 * Gives the loan view model its network calls for loans, request and payment history and in-app
 * surveys, each returning the server API's Observable.
 */
package app.loan

import app.api.ApiClient
import com.talnotia.api.pojo.request.GetLoanRequest
import com.talnotia.api.pojo.request.PaymentHistoryRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.loan.GetLoanResponse
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryResponse
import com.talnotia.api.pojo.response.requesthistory.RequestHistoryResponse
import io.reactivex.Observable

/**
 * Holds no state; each method passes its request to the shared server API and returns that call's
 * Observable unchanged.
 */
class LoanRepository {
    /**
     * Sends the GetLoanRequest as is and emits the GetLoanResponse.
     */
    fun requestLoan(getLoanRequest: GetLoanRequest): Observable<GetLoanResponse> {
        return ApiClient.instance.serverApi.requestGetLoan(getLoanRequest)
    }

    /**
     * Shares PaymentHistoryRequest with requestPaymentHistory2 but calls the request-history
     * endpoint, yielding a RequestHistoryResponse.
     */
    fun requestHistory2(paymentHistoryRequest: PaymentHistoryRequest): Observable<RequestHistoryResponse> {
        return ApiClient.instance.serverApi.requestHistory(paymentHistoryRequest)
    }

    /**
     * Same request type as requestHistory2; only the called endpoint and the response type differ.
     */
    fun requestPaymentHistory2(paymentHistoryRequest: PaymentHistoryRequest): Observable<PaymentHistoryResponse> {
        return ApiClient.instance.serverApi.requestPaymentHistory(paymentHistoryRequest)
    }

    /**
     * Sends the UploadSurvey and emits the server's InAppSurvey reply.
     */
    fun saveInAppSurvey2(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey)
    }
}

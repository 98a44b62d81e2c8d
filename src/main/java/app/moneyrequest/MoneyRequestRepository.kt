/*
 * Forwards a money request to the shared ApiClient's serverApi and returns its Observable
 * unchanged. ApiClient.init must have run first.
 */
package app.moneyrequest

import app.api.ApiClient
import com.talnotia.api.pojo.request.RequestMoneyRequest
import com.talnotia.api.pojo.response.requestmoneyresponse.RequestMoneyResponse
import io.reactivex.Observable

class MoneyRequestRepository {
    fun requestMoney(moneyTransferRequest: RequestMoneyRequest): Observable<RequestMoneyResponse> {
        return ApiClient.getInstance().serverApi.requestMoneyRequest(moneyTransferRequest)
    }

}

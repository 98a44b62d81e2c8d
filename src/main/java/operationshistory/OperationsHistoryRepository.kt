package operationshistory

import app.api.ApiClient
import com.talnotia.api.pojo.request.OperationsHistoryRequest
import com.talnotia.api.pojo.response.operationshistory.OperationHistoryResponse
import io.reactivex.Observable

class OperationsHistoryRepository {
    /**
     * Returns the server API's operations-history call for the given period unchanged; subscribing
     * and threading are left to the caller.
     */
    fun fetchOperationsHistory(request: OperationsHistoryRequest): Observable<OperationHistoryResponse> {
        return ApiClient.instance.serverApi.requestOperationsHistory(request)
    }
}

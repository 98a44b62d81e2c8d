package app.repository

import com.talnotia.api.pojo.request.CoreServiceProcessRequest
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.payg.WithOutPackResponse
import app.api.ApiClient
import io.reactivex.Observable

class DataWithOutPackRepository {

    /**
     * Both methods return the server API's Observable result unchanged; nothing is checked, cached or
     * retried here.
     */
    fun processCoreService(coreServiceProcessRequest: CoreServiceProcessRequest): Observable<CoreServicesProcessResponse> {
        return ApiClient.getInstance().serverApi.requestProcessCoreService(coreServiceProcessRequest)
    }

    fun getCurrentPayGStatus2(): Observable<WithOutPackResponse> {
        return ApiClient.getInstance().serverApi.getCurrentPayGStatus()
    }

}

/*
 * Each method reads ApiClient.instance when called and returns the serverApi Observable unchanged.
 * ViewModelFactoryProvider.provide passes a new instance into the factory branch that builds
 * ExchangeServiceViewModel.
 */
package repository

import app.api.ApiClient
import com.talnotia.api.pojo.request.ExchangeServiceRequest
import com.talnotia.api.pojo.request.ExchangeServiceValuesRequest
import com.talnotia.api.pojo.response.exchangeserviceresponse.ExchangeServiceResponse
import com.talnotia.api.pojo.response.exchangeservicesvaluesresponse.ExchangeServicesValuesResponse
import io.reactivex.Observable

/**
 * Passes the exchange-service requests straight to the shared server API.
 */
class ServiceRepository {
    /**
     * Goes to getExchangeServicesValues with the request as given.
     */
    fun getExchangeValues(request: ExchangeServiceValuesRequest): Observable<ExchangeServicesValuesResponse> {
        return ApiClient.instance.serverApi.getExchangeServicesValues(request)
    }

    /**
     * Goes to requestExchangeService with the request as given.
     */
    fun requestExchange(request: ExchangeServiceRequest): Observable<ExchangeServiceResponse> {
        return ApiClient.instance.serverApi.requestExchangeService(request)
    }
}

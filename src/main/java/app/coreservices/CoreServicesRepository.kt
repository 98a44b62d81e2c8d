/*
 * Passes core-service listing, processing and supplementary-offer changes straight to
 * ApiClient.instance.serverApi. Each method looks the client up on every call and returns the
 * endpoint's Observable as it is. No scheduler, caching or error mapping is applied, so callers
 * own subscribing and threading.
 */
package app.coreservices

import app.api.ApiClient
import com.talnotia.api.pojo.request.CoreServiceProcessRequest
import com.talnotia.api.pojo.request.CoreServicesRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.coreservices.CoreServicesResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import io.reactivex.Observable

class CoreServicesRepository {

    fun getCoreServices(coreServicesRequest: CoreServicesRequest): Observable<CoreServicesResponse> {

        return ApiClient.instance.serverApi.requestCoreServices(coreServicesRequest)
    }

    fun processCoreService(
        coreServiceProcessRequest: CoreServiceProcessRequest
    ): Observable<CoreServicesProcessResponse> {

        return ApiClient.instance.serverApi.requestProcessCoreService(coreServiceProcessRequest)
    }

    fun changeSupplementaryOffer(
        supplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest
    ): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {

        // This takes the same SupplementaryOfferSubscribeRequest type as
        // MainRepository.subscribeToSupplementaryOffer but goes to the call-divert endpoint
        // instead.
        return ApiClient.instance.serverApi
            .changeSupplementaryOfferForCallDivert(supplementaryOfferSubscribeRequest)
    }
}

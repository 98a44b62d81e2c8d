/*
 * Forwards subscription and survey requests to the shared API client and returns its Observable
 * responses unchanged, so callers choose the threads and subscribe. The repository holds no state,
 * and each call looks up the client singleton afresh.
 */
package app.subscriptions

import app.api.ApiClient
import com.talnotia.api.pojo.request.MySubscriptionRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.MySubscriptionResponse
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import io.reactivex.Observable

class MySubscriptionsRepository {
    /**
     * Passes the request straight to the server API, with no caching or mapping of the response.
     */
    fun fetchMySubscriptions(mySubscriptionRequest: MySubscriptionRequest):Observable<MySubscriptionResponse> {
        return ApiClient.getInstance().serverApi.requestMySubscriptions(mySubscriptionRequest)
    }

    fun subscribeToSupplementaryOffer(supplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest):Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse>{
        return ApiClient.getInstance().serverApi.subscribeToSupplementaryOffer(supplementaryOfferSubscribeRequest)
    }

    /**
     * Uploads survey answers and yields the server's survey reply.
     */
    fun saveInAppSurvey(uploadSurvey: UploadSurvey):Observable<InAppSurvey>{
        return ApiClient.getInstance().serverApi.saveInAppSurvey(uploadSurvey)
    }
}

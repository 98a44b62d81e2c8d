/*
 * Wraps the shared ApiClient's server API and returns its RxJava Observables to callers, for
 * uploading an in-app survey and for subscribing to a supplementary offer. It keeps no state of
 * its own and fetches the ApiClient instance again on every call.
 */
package app.gifts

import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import app.api.ApiClient
import io.reactivex.Observable

class GiftsRepository {

    fun uploadInAppSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        val api = ApiClient.getInstance().serverApi
        return api.saveInAppSurvey(uploadSurvey)
    }

    fun subscribeToSupplementaryOffer5(supplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {
        return ApiClient.getInstance().serverApi
            .subscribeToSupplementaryOffer(supplementaryOfferSubscribeRequest)

    }

}

/*
 * Passes in-app survey uploads and supplementary offer subscriptions straight to the server API
 * and returns its Observables; it keeps no state and looks up ApiClient.getInstance() on every
 * call.
 */
package norrizo

import app.api.ApiClient
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import io.reactivex.Observable

class RoamingCountryRepository {

    /**
     * The UploadSurvey is sent as given, and the returned Observable emits an InAppSurvey.
     */
    fun saveInAppSurvey4(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.getInstance().getServerApi().saveInAppSurvey(uploadSurvey)
    }

    fun subscribeToSupplementaryOffer4(supplementaryOfferSubscribeRequest: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {
        return ApiClient.getInstance().getServerApi()
            .subscribeToSupplementaryOffer(supplementaryOfferSubscribeRequest)
    }
}

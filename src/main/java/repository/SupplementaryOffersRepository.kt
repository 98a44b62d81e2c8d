/*
 * Each method reads ApiClient.instance when called, so nothing is cached, and leaves subscribing
 * and errors to the caller. RepositoryProvider.getInstance builds a new instance and wraps it in
 * the Repository factory, which hands it to SupplementaryOffersViewModel.
 */
package repository

import app.api.ApiClient
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.request.SupplementaryOffersRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import io.reactivex.Observable

/**
 * Passes the supplementary offers list, subscribe and survey requests straight to the shared server API.
 */
class SupplementaryOffersRepository {
    fun getSupplementaryOffers(request: SupplementaryOffersRequest): Observable<SupplementaryResponse> {
        return ApiClient.instance.serverApi.requestSupplementaryOffers(request)
    }

    /**
     * Goes to subscribeToSupplementaryOffer with the request as given.
     */
    fun subscribeToOffer(request: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {
        return ApiClient.instance.serverApi.subscribeToSupplementaryOffer(request)
    }

    /**
     * This is the same saveInAppSurvey call that FnfRepository and MoneyTransferRepository make.
     */
    fun uploadSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey)
    }
}

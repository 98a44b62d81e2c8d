/*
 * Serves both as the ViewModel factory of the special offers screen and as the repository that
 * view model calls, since create passes this same object into SpecialOffersViewModel. The three
 * request methods return the server API's Observable as is, with no scheduler, caching or mapping
 * here, so the subscriber chooses threads and handles errors.
 */
package app.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import com.talnotia.api.pojo.request.SpecialOffersRequest
import com.talnotia.api.pojo.request.SupplementaryOfferSubscribeRequest
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.successresponse.MySubscriptionsSuccessAfterOfferSubscribeResponse
import com.talnotia.api.pojo.response.supplementaryoffers.response.SupplementaryResponse
import com.talnotia.ui.activities.specialoffers.SpecialOffersViewModel
import io.reactivex.Observable

/**
 * Makes the SpecialOffersViewModel of the special offers screen and passes its special offers
 * list, subscribe and survey requests straight to the shared server API.
 */
class SpecialOffersRepository : ViewModelProvider.NewInstanceFactory() {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is SpecialOffersViewModel or one of its supertypes, so a request
        // for ViewModel itself also gets a SpecialOffersViewModel.
        if (modelClass.isAssignableFrom(SpecialOffersViewModel::class.java)) {
            return SpecialOffersViewModel(this) as T
        }
        // Any unrelated ViewModel class ends here.
        throw IllegalStateException("ViewModel cannot be casted")
    }

    fun getSpecialOffers(request: SpecialOffersRequest): Observable<SupplementaryResponse> {
        return ApiClient.instance.serverApi.requestSpecialOffers(request)
    }

    fun subscribeSupplementaryOffer(request: SupplementaryOfferSubscribeRequest): Observable<MySubscriptionsSuccessAfterOfferSubscribeResponse> {
        return ApiClient.instance.serverApi.subscribeToSupplementaryOffer(request)
    }

    fun uploadSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey)
    }
}

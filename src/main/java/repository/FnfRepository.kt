/*
 * Each method reads ApiClient.instance when called and maps one request object to one serverApi
 * call. It returns that Observable unchanged, with no mapping or caching, so subscribing and
 * errors are the caller's. ViewModelFactoryProvider.create hands a new instance to FnFViewModel.
 */
package repository

import app.api.ApiClient
import com.talnotia.api.pojo.request.AddFnfRequest
import com.talnotia.api.pojo.request.DeleteFnfRequest
import com.talnotia.api.pojo.request.FnFRequest
import com.talnotia.api.pojo.request.UpdateFNFRequest
import com.talnotia.api.pojo.response.addfnfresponse.AddFnfResponse
import com.talnotia.api.pojo.response.deletefnfresponse.DeleteFnfResponse
import com.talnotia.api.pojo.response.fnfresponse.FNFResponse
import com.talnotia.api.pojo.response.inappsurvey.InAppSurvey
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.updatefnfresponse.UpdateFNFResponse
import io.reactivex.Observable

/**
 * Passes the FnF list, add, update, delete and survey requests straight to the shared server API.
 */
class FnfRepository {
    /**
     * Goes to getFNFList with the FnFRequest as given.
     */
    fun fetchFnf(request: FnFRequest): Observable<FNFResponse> {
        return ApiClient.instance.serverApi.getFNFList(request)
    }

    fun addFnf(request: AddFnfRequest): Observable<AddFnfResponse> {
        return ApiClient.instance.serverApi.addFNF(request)
    }

    fun updateFnf(request: UpdateFNFRequest): Observable<UpdateFNFResponse> {
        return ApiClient.instance.serverApi.updateFNF(request)
    }

    fun deleteFnf(request: DeleteFnfRequest): Observable<DeleteFnfResponse> {
        return ApiClient.instance.serverApi.deleteFNF(request)
    }

    /**
     * This is the same saveInAppSurvey call that MoneyTransferRepository and
     * SupplementaryOffersRepository make.
     */
    fun uploadSurvey(uploadSurvey: UploadSurvey): Observable<InAppSurvey> {
        return ApiClient.instance.serverApi.saveInAppSurvey(uploadSurvey)
    }
}

package repository

import app.api.ApiClient
import com.talnotia.api.pojo.request.CheckAppUpdateRequest
import com.talnotia.api.pojo.response.checkappupdate.CheckAppUpdateResponse
import io.reactivex.Observable

/**
 * Passes the update check straight to the shared ApiClient serverApi.
 */
class SplashRepository {
    fun checkAppUpdate(checkAppUpdateRequest: CheckAppUpdateRequest): Observable<CheckAppUpdateResponse> {
        return ApiClient.instance.serverApi.checkAppUpdate(checkAppUpdateRequest)
    }
}

/*
 * Sends a logout request through the shared ApiClient server API and returns its response as an
 * Observable.
 */
package app.manageaccount

import app.api.ApiClient
import com.talnotia.api.pojo.request.LogoutRequest
import com.talnotia.api.pojo.response.logoutresponse.LogOutResponse
import io.reactivex.Observable

class LogoutRepository {

    fun logOut(logoutRequest: LogoutRequest): Observable<LogOutResponse> {
        return ApiClient.instance.serverApi.requestLogOut(logoutRequest)
    }
}

package di

import app.api.ApiClient
import com.talnotia.api.pojo.request.LoginRequest
import com.talnotia.api.pojo.response.loginappresumeresponse.LoginAppResumeResponse
import io.reactivex.Observable

/**
 * Passes the login straight to the shared ApiClient serverApi.
 */
class LoginRepository {
    fun login(loginRequest: LoginRequest): Observable<LoginAppResumeResponse> {
        return ApiClient.instance.serverApi.userLogin(loginRequest)
    }
}

package changepassword

import app.api.ApiClient
import com.talnotia.api.pojo.request.ChangePasswordRequest
import com.talnotia.api.pojo.response.changepassword.ChangePasswordResponse
import io.reactivex.Observable

/**
 * Holds no state; every call fetches ApiClient.getInstance() again and returns its Observable.
 */
class ChangePasswordRepository {

    fun changePassword2(changePassword: ChangePasswordRequest): Observable<ChangePasswordResponse> {
        return ApiClient.getInstance().getServerApi().changePassword(changePassword)
    }
}

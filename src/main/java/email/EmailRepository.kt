package email

import app.api.ApiClient

import com.talnotia.api.pojo.request.UpdateEmailRequest
import com.talnotia.api.pojo.response.updateemailreponse.UpdateEmailResponse

import io.reactivex.l_2

/**
 * Passes the request straight to the shared ApiClient serverApi, with no mapping or caching.
 */
class EmailRepository {
    fun updateEmail(updateRequest: UpdateEmailRequest): l_2<UpdateEmailResponse> {
        return ApiClient.instance.serverApi.requestUpdateEmail(updateRequest)
    }
}

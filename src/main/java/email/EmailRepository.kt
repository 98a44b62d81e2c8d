package email

import app.api.ApiClient

import com.talnotia.api.pojo.request.UpdateEmailRequest
import com.talnotia.api.pojo.response.updateemailreponse.UpdateEmailResponse

import io.reactivex.Observable

/**
 * Forwards email update requests to the server API, returning the Observable without subscribing
 * to it.
 */
class EmailRepository {
    fun updateEmail(updateRequest: UpdateEmailRequest): Observable<UpdateEmailResponse> {
        return ApiClient.instance.serverApi.requestUpdateEmail(updateRequest)
    }
}

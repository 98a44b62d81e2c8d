/*
 * Forwards TorroRen status lookups and SMS sends to the shared server API and returns each reply
 * as an RxJava Observable, keeping no state and adding no handling.
 */
package app.torroren

import com.talnotia.api.pojo.request.SendSMSRequest
import com.talnotia.api.pojo.response.freesmsstatusresponse.TorroRenStatusResponse
import com.talnotia.api.pojo.response.sendsmsresponse.SendSMSResponse
import app.api.ApiClient
import io.reactivex.Observable

class TorroRenRepository  {

    fun getTorroRenStatus(): Observable<TorroRenStatusResponse> {
        return ApiClient.getInstance().serverApi.getTorroRenStatus()
    }

    fun sendSms(forgotPasswordRequest: SendSMSRequest): Observable<SendSMSResponse> {
        return ApiClient.getInstance().serverApi.sendSMS( forgotPasswordRequest)
    }
}

/*
 * Sends the FCM token request straight to the server API, returning its Observable without checks,
 * caching or retries.
 */
package settings

import com.talnotia.api.pojo.request.FCMRequest
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import app.api.ApiClient
import io.reactivex.Observable

class SettingsRepository {

    fun sendFcmToken(fcmRequest: FCMRequest): Observable<FCMResponse> {
        return ApiClient.getInstance().serverApi.requestFCMTokenSentToServerService(fcmRequest)
    }

}

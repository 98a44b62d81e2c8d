/*
 * Fetches notifications by returning the server API's Observable straight through, without mapping
 * or scheduling.
 */
package app.notification

import com.talnotia.api.pojo.response.notification.NotificationResponse

import app.api.ApiClient

import io.reactivex.Observable

class NotificationRepository {
    fun fetchNotifications(): Observable<NotificationResponse> {
        return ApiClient.instance.serverApi.getNotifications()
    }

}

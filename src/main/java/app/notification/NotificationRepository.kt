package app.notification

import com.talnotia.api.pojo.response.notification.NotificationResponse

import app.api.ApiClient

import io.reactivex.l_2

class NotificationRepository {
    /**
     * Returns the server API's notification call directly, with no caching or mapping here.
     */
    fun fetchNotifications(): l_2<NotificationResponse> {
        return ApiClient.instance.serverApi.getNotifications()
    }

}

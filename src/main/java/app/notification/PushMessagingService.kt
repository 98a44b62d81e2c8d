package app.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talnotia.ui.activities.notification.NotificationActivity

/**
 * Receives the operator's push messages from Firebase messaging (registered in the manifest) and
 * hands each one on to the notifications screen, which opens as the root of a new task with the
 * message's id as its push key.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationActivity.startWithFcmKey(applicationContext, remoteMessage.messageId ?: remoteMessage.from ?: "push")
    }
}

package badge

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app-icon badge: the launcher counts the app's notifications still shown in the status bar,
 * so clearing it removes them.
 */
object BadgeCounter {
    fun clear(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}

/*
 * Builds only NotificationViewModel, passing in the repository it holds; any other requested class
 * throws IllegalStateException.
 */
package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talnotia.ui.activities.notification.NotificationViewModel

class NotificationViewModelFactory(
    private val notificationRepository: NotificationRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a superclass such as ViewModel is requested, and a
        // NotificationViewModel is returned then too.
        if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NotificationViewModel(notificationRepository) as T
        }
        throw IllegalStateException("ViewModel cannot be casted")
    }
}

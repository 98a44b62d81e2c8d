/*
 * Builds the notification view-model factory, giving it a new repository on every call.
 */
package app.notification

object NotificationModule {

    fun createViewModelFactory(): NotificationViewModelFactory {
        return NotificationViewModelFactory(
            createRepository(),
        )
    }

    fun createRepository(): NotificationRepository {
        return NotificationRepository()
    }
}

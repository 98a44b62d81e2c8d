/*
 * Builds a ManageAccountViewModelFactory that holds a new LogoutRepository on each call.
 */
package app.manageaccount

object ManageAccountInjector {
    fun createManageAccountFactory(): ManageAccountViewModelFactory {
        return ManageAccountViewModelFactory(createLogoutRepository())
    }

    fun createLogoutRepository(): LogoutRepository {
        return LogoutRepository()
    }
}

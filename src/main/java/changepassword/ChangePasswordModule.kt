/*
 * Builds a ChangePasswordViewModelFactory over a newly created ChangePasswordRepository; each call
 * makes new instances, so nothing is cached.
 */
package changepassword

object ChangePasswordModule {

    fun createViewModelFactory(): ChangePasswordViewModelFactory {
        return ChangePasswordViewModelFactory(createRepository())
    }

    fun createRepository(): ChangePasswordRepository {
        return ChangePasswordRepository()
    }
}

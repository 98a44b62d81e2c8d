/*
 * Builds the sign-up ViewModel factory around a newly created sign-up repository.
 */
package signup

object SignUpFactoryProvider {
    fun createViewModelFactory(): SignUpViewModelFactory {
        return SignUpViewModelFactory(createRepository())
    }

    fun createRepository(): SignUpRepository {
        return SignUpRepository()
    }
}

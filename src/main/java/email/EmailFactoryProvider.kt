/*
 * Builds the email ViewModel factory around a newly created email repository.
 */
package email

object EmailFactoryProvider {
    fun createViewModelFactory(): EmailViewModelFactory {
        return EmailViewModelFactory(createRepository())
    }

    fun createRepository(): EmailRepository {
        return EmailRepository()
    }
}

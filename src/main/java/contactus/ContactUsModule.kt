/*
 * Creates a ContactUsViewModelFactory around a fresh ContactUsRepository; nothing is reused
 * between calls.
 */
package contactus

object ContactUsModule {

    fun createViewModelFactory(): ContactUsViewModelFactory {
        return ContactUsViewModelFactory(createRepository())
    }

    fun createRepository(): ContactUsRepository {
        return ContactUsRepository()
    }
}

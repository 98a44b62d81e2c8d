/*
 * Each createFactory call builds a ViewModelFactory over a new TermsRepository; only the module is
 * shared.
 */
package app.terms

class TermsModule {

    fun createFactory(): ViewModelFactory {
        return ViewModelFactory(createRepository())
    }

    fun createRepository(): TermsRepository {
        return TermsRepository()
    }

    companion object {
        /**
         * Created on first use, then the same module every time.
         */
        val instance: TermsModule by lazy { TermsModule() }
    }
}

/*
 * Each createFactory call builds a fresh LoanRepository and wraps it in a new
 * LoanViewModelFactory.
 */
package app.loan

object LoanInjector {
    fun createRepository(): LoanRepository {
        return LoanRepository()
    }
    fun createFactory(): LoanViewModelFactory {
        val repository = createRepository()
        return LoanViewModelFactory(repository)
    }
}

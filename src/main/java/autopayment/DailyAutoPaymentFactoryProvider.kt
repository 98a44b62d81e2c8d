/*
 * Builds the factory for the daily auto-payment ViewModel, giving it a new repository each call.
 */
package autopayment

object DailyAutoPaymentFactoryProvider {

    fun createViewModelFactory(): DailyAutoPaymentViewModelFactory {
        return DailyAutoPaymentViewModelFactory(createRepository())
    }

    private fun createRepository(): DailyAutoPaymentRepository {
        return DailyAutoPaymentRepository()
    }
}

/*
 * Builds the view model factory for the monthly auto-payment screen: buildRepository wraps a new
 * MonthlyAutoPaymentRepository in a MonthlyAutoPaymentViewModelFactory.
 */
package app.autopayment.monthly

object MonthlyAutoPaymentDependencies {

    private fun createDataSource(): MonthlyAutoPaymentRepository {
        return MonthlyAutoPaymentRepository()
    }

    fun buildRepository(): MonthlyAutoPaymentViewModelFactory {
        return MonthlyAutoPaymentViewModelFactory(createDataSource())
    }
}

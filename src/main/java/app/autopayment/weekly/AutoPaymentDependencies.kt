package app.autopayment.weekly

/**
 * Creates the repository used by the weekly auto payment screen.
 */
object AutoPaymentDependencies {

    private fun createApi(): AutoPaymentApi {
        return AutoPaymentApi()
    }

    /**
     * Each call builds a new api and repository.
     */
    fun createRepository(): AutoPaymentRepository {
        val api = createApi()
        return AutoPaymentRepository(api)
    }
}

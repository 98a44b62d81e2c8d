/*
 * Builds the money request view model factory around a new repository on each call.
 */
package app.moneyrequest

internal object MoneyRequestInjector {
    fun createViewModelFactory(): MoneyRequestViewModelFactory {
        return MoneyRequestViewModelFactory(createRepository())
    }

    fun createRepository(): MoneyRequestRepository {
        return MoneyRequestRepository()
    }

}

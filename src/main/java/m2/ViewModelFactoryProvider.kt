/*
 * Each call to get builds a new ViewModelFactory around a new OperationsHistoryRepository.
 */
package m2

import operationshistory.OperationsHistoryRepository

object ViewModelFactoryProvider {

    fun get(): ViewModelFactory {
        return ViewModelFactory(OperationsHistoryRepository())
    }
}

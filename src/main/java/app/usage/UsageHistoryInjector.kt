/*
 * Each createFactory call builds a new UsageHistoryRepository and hands it to a new
 * UsageHistoryViewModelFactory.
 */
package app.usage

object UsageHistoryInjector {
    fun createRepository(): UsageHistoryRepository {
        return UsageHistoryRepository()
    }
    fun createFactory(): UsageHistoryViewModelFactory {
        val repository = createRepository()
        return UsageHistoryViewModelFactory(repository)
    }
}

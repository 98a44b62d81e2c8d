/*
 * Each call builds a new RoamingCountryViewModelFactory over a new RoamingCountryRepository, so no
 * instance is shared.
 */
package norrizo

object RoamingCountryModule {

    fun createViewModelFactory(): RoamingCountryViewModelFactory {
        return RoamingCountryViewModelFactory(createRepository())
    }

    fun createRepository(): RoamingCountryRepository {
        return RoamingCountryRepository()
    }
}

/*
 * Builds a store locator view model factory around a fresh repository on each call.
 */
package app.storelocator

object StoreLocatorProvider {
    fun provideFactory() = StoreLocatorViewModelFactory(provideRepository())

    fun provideRepository() = StoreLocatorRepository()
}

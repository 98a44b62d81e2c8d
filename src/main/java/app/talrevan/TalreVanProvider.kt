/*
 * Each call creates a fresh TalreVanRepository and, for provideFactory, a factory that wraps it.
 */
package app.talrevan

object TalreVanProvider {
    fun provideFactory() = TalreVanViewModelFactory(provideRepository())

    fun provideRepository() = TalreVanRepository()
}

/*
 * Builds the view-model factory, giving it a fresh repository each call.
 */
package app.evrevan

object EvreVanModule {
    fun createViewModelFactory() =
        EvreVanViewModelFactory(createRepository())

    fun createRepository() =
        EvreVanRepository()
}

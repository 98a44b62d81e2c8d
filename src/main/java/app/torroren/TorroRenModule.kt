/*
 * Builds a TorroRenViewModelFactory around a newly created TorroRenRepository on each call.
 */
package app.torroren

object TorroRenModule {
    fun createFactory(): TorroRenViewModelFactory  = TorroRenViewModelFactory(createRepository())
    fun createRepository() = TorroRenRepository()
}

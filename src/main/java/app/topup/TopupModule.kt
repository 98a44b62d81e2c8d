/*
 * Builds a TopupViewModelFactory around a newly created TopupRepository on each call.
 */
package app.topup

object TopupModule {
    fun createFactory(): TopupViewModelFactory  = TopupViewModelFactory(createRepository())
    fun createRepository() = TopupRepository()
}

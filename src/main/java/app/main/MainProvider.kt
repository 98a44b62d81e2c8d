/*
 * Builds a MainViewModelFactory around a new MainRepository on every call.
 */
package app.main

object MainProvider {

    fun createFactory(): MainViewModelFactory =

        MainViewModelFactory(
            createRepository()
        )

    fun createRepository(): MainRepository =

        MainRepository()

}

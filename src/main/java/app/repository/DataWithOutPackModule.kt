/*
 * Each call creates a new repository and wraps it in a new view-model factory.
 */
package app.repository

object DataWithOutPackModule {

    fun getViewModelFactory(): DataWithOutPackViewModelFactory {
        return DataWithOutPackViewModelFactory(getRepository())
    }

    fun getRepository(): DataWithOutPackRepository {
        return DataWithOutPackRepository()
    }
}

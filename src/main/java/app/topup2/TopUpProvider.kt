/*
 * Builds a new TopUpRepository, and a factory wrapping one, on each call.
 */
package app.topup2

object TopUpProvider {
    fun createTopUpMenuViewModelFactory() = TopUpMenuViewModelFactory(createTopUpRepository())
    fun createTopUpRepository()= TopUpRepository()
}

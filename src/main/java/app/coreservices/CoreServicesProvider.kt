/*
 * Builds a CoreServicesViewModelFactory around a new CoreServicesRepository on every call.
 */
package app.coreservices

object CoreServicesProvider {

    fun createFactory(): CoreServicesViewModelFactory =

        CoreServicesViewModelFactory(createRepository())

    fun createRepository(): CoreServicesRepository =

        CoreServicesRepository()
}

/*
 * Builds the subscriptions view model factory, wiring a new repository into each factory it
 * creates.
 */
package app.subscriptions

object MySubscriptionsModule {

    fun createFactory(): MySubscriptionsViewModelFactory{
        return MySubscriptionsViewModelFactory(createRepository())
    }

    fun createRepository(): MySubscriptionsRepository {
        return MySubscriptionsRepository()
    }
}

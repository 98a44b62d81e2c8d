package app.callback

/**
 * The my-subscriptions adapter must be refreshed.
 */
interface MySubscriptionAdapterCallback {
    fun onAdapterUpdate()
}

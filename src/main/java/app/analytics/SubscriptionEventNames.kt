/*
 * Constant event-name strings for subscription analytics events, in snake_case.
 */
package app.analytics

object SubscriptionEventNames {

    val mySubscription: String = "my_subscription"
    val renewal: String = "renewal"
    val deactivation: String = "deactivation"
}

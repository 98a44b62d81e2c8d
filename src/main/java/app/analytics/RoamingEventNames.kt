/*
 * Constant event-name strings for roaming subscription analytics, in snake_case.
 */
package app.analytics

object RoamingEventNames {

    val roamingSubscription: String = "roaming_subscription"
    val subscription: String = "subscription"
}

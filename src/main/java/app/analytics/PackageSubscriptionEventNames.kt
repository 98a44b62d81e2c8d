/*
 * Constant event-name strings for package subscription analytics, in snake_case.
 */
package app.analytics

object PackageSubscriptionEventNames {

    val packageSubscription: String = "package_subscription"
    val subscription: String = "subscription"
}

/*
 * Constant event-name strings for special-offer subscription analytics, in snake_case.
 */
package app.analytics

object SpecialOfferEventNames {

    val specialOfferSubscription: String = "special_offer_subscription"
    val subscription: String = "subscription"
}

/*
 * Constant event-name strings for top-up analytics events, one per property.
 */
package app.analytics

object TopUpEventNames {


    val topUp: String = "top_up"
    val narCard: String = "orbit_card"
    val paymentCard: String = "plastic_card_redirection"
}

/*
 * Constant event-name strings for credit analytics events, in snake_case.
 */
package app.analytics

object CreditEventNames {

    val getCredit: String = "get_credit"
    val meCredit: String = "me_credit"
    val friendsCredit: String = "friends_credit"
}

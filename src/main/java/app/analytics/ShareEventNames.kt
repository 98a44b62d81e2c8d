/*
 * Constant event-name strings for share analytics events, in snake_case.
 */
package app.analytics

object ShareEventNames {

    val share: String = "share"
    val redirectedToInvite: String = "redirected_to_invite"
}

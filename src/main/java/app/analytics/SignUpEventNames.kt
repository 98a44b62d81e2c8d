/*
 * Constant event-name strings for sign-up analytics events, in snake_case.
 */
package app.analytics

object SignUpEventNames {

    val signUp: String = "sign_up"
    val registered: String = "registered"
}

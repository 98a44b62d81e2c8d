/*
 * Constant event-name strings for login analytics events, in snake_case.
 */
package app.analytics

object LoginEventNames {

    val login: String = "login"
    val userLogin: String = "user_login"
}

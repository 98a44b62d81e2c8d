/*
 * Constant event-name strings for password analytics events, in snake_case.
 */
package app.analytics

object PasswordEventNames {

    val forgot: String = "forgot"
    val recovered: String = "recovered"
}

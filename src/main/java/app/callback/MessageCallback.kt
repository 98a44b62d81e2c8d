/*
 * One handler receiving a single non-null message string, with no other context.
 */
package app.callback

interface MessageCallback {
    fun onMessage(message: String)
}

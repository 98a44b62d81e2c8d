/*
 * One handler receiving a single non-null token string, nothing else.
 */
package app.callback

interface TokenCallback {
    fun onToken(token: String)
}

/*
 * One handler receiving an error message as a single non-null string.
 */
package app.callback

interface ErrorMessageCallback {
    fun onErrorMessage(message: String)
}

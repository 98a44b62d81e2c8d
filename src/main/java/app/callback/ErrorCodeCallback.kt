/*
 * One handler receiving an integer error code with a non-null message string.
 */
package app.callback

interface ErrorCodeCallback {
    fun onErrorCode(code: Int, message: String)
}

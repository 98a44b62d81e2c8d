/*
 * Four handlers, accept, reject, cancel and retry, each receiving an action string.
 */
package app.callback

interface NavigationCallback {
    fun onAccept(action: String)
    fun onReject(action: String)
    fun onCancel(action: String)
    fun onRetry(action: String)
}

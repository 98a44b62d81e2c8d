/*
 * Success and failure handlers, each receiving a single state string.
 */
package app.callback

interface TwoActionCallback {
    fun onSuccess(state: String)
    fun onFailure(state: String)
}

/*
 * One completion handler receiving an id, a status and a message string.
 */
package app.callback

interface ThreeFieldCallback {
    fun onCompleted(id: String, status: String, message: String)
}

/*
 * Four handlers that take no arguments: show, hide, close and next.
 */
package app.callback

interface ScreenCallback {
    fun onShow()
    fun onHide()
    fun onClose()
    fun onNext()
}

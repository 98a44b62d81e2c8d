/*
 * Listener contract with four handlers that each receive only a type string.
 */
package app.callback

interface ActionCallback {
    fun onShow(type: String)
    fun onHide(type: String)
    fun onClear(type: String)
    fun onReset(type: String)
}

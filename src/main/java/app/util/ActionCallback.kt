/*
 * Declared as a fun interface, so callers can pass a no-argument lambda for onAction.
 */
package app.util

fun interface ActionCallback {
    fun onAction()
}

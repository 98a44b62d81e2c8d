/*
 * One handler receiving a single boolean value when visibility changes.
 */
package app.callback

interface VisibilityCallback {
    fun onVisibilityChanged(value: Boolean)
}

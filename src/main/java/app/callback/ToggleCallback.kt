/*
 * One handler receiving the new visible state as a single boolean.
 */
package app.callback

interface ToggleCallback {
    fun onToggled(visible: Boolean)
}

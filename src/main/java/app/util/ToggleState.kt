package app.util

/**
 * Process-wide mutable flags shared by every caller; both start false at process start.
 */
object ToggleState {

    var active = false
 	var ready= false

}

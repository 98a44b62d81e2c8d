package app.util

/**
 * Process-wide mutable flags shared by every caller; both start false at process start.
 */
object ToggleState {

    var active = false
 	var ready= false

    /**
     * Function forms of the flags, for callers that use them.
     */
    @JvmName("activate")
    fun setActive(value: Boolean) {
        active = value
    }

    fun isReady(): Boolean = ready

    @JvmName("markReady")
    fun setReady(value: Boolean) {
        ready = value
    }
}

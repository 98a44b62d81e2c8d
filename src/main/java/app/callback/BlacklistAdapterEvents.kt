package app.callback

/**
 * The unblock row of the blacklist popup was tapped.
 */
interface BlacklistAdapterEvents {
    fun onUnblock()
}

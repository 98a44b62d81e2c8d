package app.callback

/**
 * Asks the screen that registered it to close.
 */
interface BackCallback {
    fun onBack()
}

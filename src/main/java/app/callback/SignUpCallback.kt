package app.callback

/**
 * Sign-up events for the pin step: clear the typed pin. Going back clears it too.
 */
interface SignUpCallback {
    fun onClear()

    fun onBack() {
        onClear()
    }
}

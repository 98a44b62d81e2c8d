package app.callback

/**
 * Tells a screen that its offers adapter must redraw.
 */
interface AdapterChangeListener {
    fun onAdapterChanged()

    fun notifyChanged() {
        onAdapterChanged()
    }
}

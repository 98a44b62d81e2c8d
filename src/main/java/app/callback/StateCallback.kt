package app.callback

/**
 * A view, by its id, changed state; the key names the selected entry.
 */
interface StateCallback {
    fun onStateChange(viewId: Int, searchKey: String)
}

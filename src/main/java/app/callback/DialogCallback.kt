package app.callback

/**
 * The block and delete rows of the incoming-request popup.
 */
interface DialogCallback {
    fun onBlock()
    fun onDelete()
}

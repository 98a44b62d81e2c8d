package app.callback

/**
 * The edit button of a friends-and-family row was tapped; the number comes without its prefix.
 */
interface FnFEditButtonCallback {
    fun onEdit(msisdnToEdit: String)

    fun post(msisdnToEdit: String) {
        onEdit(msisdnToEdit)
    }
}

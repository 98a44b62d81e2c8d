package app.callback

/**
 * Text typed in the action bar's search field.
 */
interface SearchListener {
    fun onSearch(searchFilter: String)
}

package app.analytics

/**
 * Names of the search event logged when the user searches a list of offers or tariffs.
 */
object SearchEventKeys {

    val category: String = "search"
    val action: String = "offers_search"

    fun searchEventName(): String = category

    fun searchScreenName(): String = action
}

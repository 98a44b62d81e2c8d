package collections

/**
 * Copies a collection into a list of its own, in the collection's order.
 */
object CollectionSorter {
    fun <T> toList(collection: Collection<T>): List<T> {
        return ArrayList(collection)
    }
}

/*
 * Copies a collection's elements into an Object array. It uses size as a first guess but follows
 * the iterator, so a collection that grows or shrinks during the copy still yields exactly the
 * elements iterated. The one-argument form always builds its own array. The two-argument form
 * fills the caller's array when it is large enough, and otherwise builds one with the same
 * component type.
 */
package runtime

/**
 * One shared empty array, returned for every empty input from the one-argument form.
 */
private val EMPTY_ARRAY = arrayOf<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    when {
        size == 0 -> return EMPTY_ARRAY
        else -> {
            val it = collection.iterator()
            // Covers a collection that reports a nonzero size but yields no elements.
            if (!it.hasNext()) return EMPTY_ARRAY
            var result: Array<Any?> = arrayOfNulls(size)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    // grow by about half; a size not above i means the int overflowed
                    var newSize = (i * 3 + 1) ushr 1
                    // E.g. i = 10 gives (31 ushr 1) = 15. Only when i*3+1 overflows is newSize not
                    // above i; then it is capped at Int.MAX_VALUE - 2, or OutOfMemoryError is
                    // thrown if i is already there.
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // The iterator ended early, so the array is trimmed to the i elements actually
                    // read.
                    return result.copyOf(i)
                }
            }
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    var result: Array<Any?>
    val size = collection.size
    when {
        size == 0 -> {
            // Marks the caller's array as holding no elements by nulling index 0; later slots are
            // left as they were.
            if (array.size > 0) array[0] = null
            return array
        }
        else -> {
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.size > 0) array[0] = null
                return array
            }
            // Reflection keeps the runtime component type of the caller's array when a bigger one
            // is needed.
            result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) {
                        return result
                    }
                    // grow by about half; a size not above i means the int overflowed
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    return if (result === array) {
                        // Only the slot right after the last element is cleared; any slots beyond
                        // it keep their old contents.
                        result[i] = null // null-terminate
                        result
                    } else {
                        result.copyOf(i)
                    }
                }
            }
        }
    }
}

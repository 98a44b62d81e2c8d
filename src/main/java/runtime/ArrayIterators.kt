/*
 * Wraps an array in an ArrayIterator and returns it as a plain Iterator.
 */
package runtime

fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)

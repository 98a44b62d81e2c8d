/*
 * Declares a named callable that returns a result from variadic arguments.
 */
package app.reflect

interface Invocation<out R> {
    val name: String
    fun invoke(vararg arguments: Any): R
}

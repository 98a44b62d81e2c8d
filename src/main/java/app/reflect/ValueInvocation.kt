/*
 * Narrows Invocation to value results and adds no members of its own.
 */
package app.reflect

interface ValueInvocation<out V: Any?> : Invocation<V> {
}

/*
 * A value invocation whose get() takes no receiver and returns V.
 */
package app.reflect

import c8.a_2

interface PropertyGetter<V> : ValueInvocation<V>, a_2<V> {
    fun get(): V
}

/*
 * Joins Property and ValueInvocation without adding any members.
 */
package app.reflect

interface ValueProperty<T, V> : Property<T, V>, ValueInvocation<V> {
}

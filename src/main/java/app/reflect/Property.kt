package app.reflect

import c8.l_2

interface Property<T,V> : ValueInvocation<V>, l_2<T,V> {

    /**
     * The getter carries the same receiver and value types as its property.
     */
    interface Getter<T,V> : Annotated, l_2<T,V> {
    }

    val getter: Getter<T,V>

    /**
     * Get the value for given receiver value.
     */
    fun get(receiver : T): V

}

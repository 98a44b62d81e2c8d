/*
 * Wraps a Java Class. Equality and hashCode use only jClass, so two references with different
 * moduleName values compare equal.
 */
package runtime

class ClassReference(
    override val jClass: Class<*>,
    private val moduleName: String
) : ClassHolder {

    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}

/*
 * Looks up Throwable's addSuppressed and getSuppressed once by reflection, attaches an exception
 * to a cause only when addSuppressed was found, and returns a b_2 as the overridable default
 * strategy.
 */
package throwable

import g8.b_2
import g8.c_2
import java.lang.reflect.Method

open class ThrowableSuppressor {
    private object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun suppressionStrategy(): c_2 = b_2()

    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }
}

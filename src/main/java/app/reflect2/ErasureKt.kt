package app.reflect2

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import m8.a0_2
import m8.x_2

import s8.e_2
import s8.f_2

/**
 * Classes map to themselves and type parameters to a bound. Any other classifier throws rather
 * than defaulting to Any.
 */
fun KClassifier.erasureOfType(): KClass<*> =
    when (this) {
        // a class is its own erasure
        is KClass<*> -> this
        // a type parameter is erased to one of its upper bounds
        is KTypeParameter -> {
            // prefer the first upper bound that is a class, not an interface or an annotation class
            val preSelectedReturnType = upperBounds.firstOrNull {
                val classDescriptor = (it as x_2).e().V0().r() as? e_2
                classDescriptor != null && classDescriptor.t() != f_2.INTERFACE && classDescriptor.t() != f_2.ANNOTATION_CLASS
            }

            // ! if preSelectedReturnType is null, then select the first upper bound (if any)
            val selectedReturnType = preSelectedReturnType ?: upperBounds.firstOrNull()

            // ! if the selected returnType is still null, then default to Any::class
            selectedReturnType?.erasureOfProjection() ?: Any::class
        }
        else -> throw a0_2("Cannot calculate JVM erasure for type: $this")
    }

/**
 * Recurses through bounds, e.g. T : U with U : Number erases T to Number.
 */
fun KType.erasureOfProjection(): KClass<*> {
    // The classifier is null for types Kotlin cannot denote, such as intersection types.
    val thisType = this.classifier
    if (thisType != null)
        return thisType.erasureOfType()
    else
        throw a0_2("Cannot calculate JVM erasure for type: $this")
}

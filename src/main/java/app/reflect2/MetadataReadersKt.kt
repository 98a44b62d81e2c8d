package app.reflect2

import kotlin.Metadata
import kotlin.reflect.KFunction

import m8.i0_2
import m8.j_2

import q9.g_2

@Suppress("UNCHECKED_CAST")
fun <R> Function<R>.readMetadata(): KFunction<R>? {
    val classAnnotations = this::class.java.getAnnotation(Metadata::class.java) ?: return null

    val classDefinitions = classAnnotations.d1.takeIf { it.isNotEmpty() } ?: return null

    /* Read the name resolver and the function proto from d1 & d2 */
    val (nameResolver, classProto) = g_2.j(classDefinitions, classAnnotations.d2)

    val metadataVersion = q9.e_2(
        classAnnotations.mv,
        (classAnnotations.xi and 8) != 0
    )

    /** Load the function descriptor from the provided Metadata Annotation **/
    val classDescriptor = i0_2.g(
        this::class.java,
        classProto,
        nameResolver,
        o9.g_2(classProto.h0()),
        metadataVersion,
        FunctionLoader
    )

    return j_2(m8.b_2, classDescriptor) as KFunction<R>
}

/*
 * Abstract base for a typed channel that keeps its coroutine context, capacity and overflow policy
 * and shows them in toString.
 */
package app.buffer

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import za.c_2

public abstract class BufferedChannelBase<T>(
    @JvmField public val context: CoroutineContext,
    @JvmField public val capacity: Int,
    @JvmField public val onBufferOverflow: BufferOverflow
) : c_2<T> {

    /**
     * Subclasses may override this to lead the bracketed list with their own text; null leaves it
     * out.
     */
    protected open val description: String? get() = null

    public override fun toString(): String = buildString {
        append(this@BufferedChannelBase::class.java.simpleName)
        append('[')
        // Only non-default settings are joined with commas, so no description,
        // EmptyCoroutineContext, capacity -3 and SUSPEND print as SimpleName[].
        append(
            listOfNotNull(
                description,
                "context=$context".takeIf { context !== EmptyCoroutineContext },
                // -3 stands for the default capacity and is left out
                "capacity=$capacity".takeIf { capacity != -3 },
                "onBufferOverflow=$onBufferOverflow".takeIf { onBufferOverflow != BufferOverflow.SUSPEND },
            ).joinToString()
        )
        append(']')
    }
}

/*
 * Single-method callback that creates a view for a tag name, or returns null.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

fun interface InflaterFactory {
    fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View?
}

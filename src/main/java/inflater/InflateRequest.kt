package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A request of inflating views.
 *
 * @param name The view name
 * @param context The view context
 * @param attrs The attribute set
 * @param parent The parent view, could be null
 * @param fallbackViewCreator The fallback view creator
 */
data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
    val fallbackViewCreator: InflaterFactory,
) {

    /**
     * The empty companion object lets extension functions be called as InflateRequest.name().
     */
    companion object
}

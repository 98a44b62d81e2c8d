package tooltip

import android.content.Context
import android.widget.TextView

/**
 * Shows an error message against an input field: the field's own error popup, anchored to it,
 * with the focus moved there. The message goes away when the user edits the field.
 */
object ErrorDisplay {

    fun showErrorTooltip(context: Context, anchorView: TextView, errorDetail: String) {
        anchorView.requestFocus()
        anchorView.error = errorDetail
    }

    fun showError(context: Context, anchorView: TextView, errorDetail: String) {
        showErrorTooltip(context, anchorView, errorDetail)
    }

    fun show(context: Context, anchorView: TextView, errorDetail: String) {
        showErrorTooltip(context, anchorView, errorDetail)
    }
}

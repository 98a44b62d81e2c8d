/*
 * Wraps a string in a SpannableString with one foreground-color span over its whole length, for
 * showing a colored title.
 */
package app.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object ColoredText {
    fun coloredTitle(color: Int, title: String): SpannableString {
        val spannable = SpannableString(title)
        val light = ForegroundColorSpan(color)
        spannable.setSpan(light, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}

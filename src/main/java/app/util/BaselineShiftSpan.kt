/*
 * Shifts the baseline by proportion times the font ascent, which is negative, so positive
 * proportions raise text; measuring and drawing shift identically.
 */
package app.util

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class BaselineShiftSpan(private val proportion: Float) : MetricAffectingSpan() {


    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.baselineShift += (textPaint.ascent() * proportion).toInt()
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.baselineShift += (textPaint.ascent() * proportion).toInt()
    }
}

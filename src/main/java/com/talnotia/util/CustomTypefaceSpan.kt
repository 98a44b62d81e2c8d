/*
 * Applies a given Typeface to spanned text for both drawing and measuring, so measured widths
 * match the drawn glyphs. Bold or italic that the paint asked for but the new typeface lacks is
 * faked on the paint.
 */
package com.talnotia.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(
    family: String, private val typeface: Typeface
) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        applyTypefaceStyle(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        applyTypefaceStyle(paint, typeface)
    }

    private fun applyTypefaceStyle(paint: Paint, newTypeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps only the style bits the new typeface lacks, e.g. BOLD_ITALIC (3) with an ITALIC
        // (2) typeface gives 3 and not 2 = 1, so only fake bold is applied.
        val newStyle = oldStyle and newTypeface.style.inv()

        if (0 != newStyle and Typeface.BOLD) {
            paint.isFakeBoldText = true
        }
        if (0 != newStyle and Typeface.ITALIC) {
            // A negative horizontal skew draws a synthetic slant.
            paint.textSkewX = -0.25f
        }
        paint.typeface = newTypeface
    }
}

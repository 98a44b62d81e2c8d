package app.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Lets an amount field hold at most digitsBeforeDot digits before the dot and digitsAfterDot
 * after it. A change that would break that form is refused and the text stays as it was.
 */
class DecimalDigitsFilter(digitsBeforeDot: Int, digitsAfterDot: Int) : InputFilter {

    private val pattern: Pattern =
        Pattern.compile("[0-9]{0,$digitsBeforeDot}(\\.[0-9]{0,$digitsAfterDot})?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        return if (pattern.matcher(result).matches()) null else dest.subSequence(dstart, dend)
    }
}

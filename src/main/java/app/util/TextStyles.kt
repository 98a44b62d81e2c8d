/*
 * Applies text styling for the UI: enabling or disabling edit fields, building a price with a
 * styled currency suffix, choosing localized empty-state messages, and setting tab typeface,
 * colour, size and marquee behaviour. Every typeface comes from FontProvider. The messages follow
 * the current language of ProjectApplication.localeManager, which is read on each call. The
 * properties and extension functions at the end only forward to the methods above.
 */
package app.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talnotia.ProjectApplication
import com.talnotia.util.CustomTypefaceSpan
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import app.util.EventRegistry as FontProvider

object TextStyles {

/**
 * Returns true as soon as one lowercased character of text falls outside the listed letters,
 * digits, space and punctuation. Returns false for a null context, null text, or text made only of
 * listed characters. For example, "ABC" gives false and "abç" gives true.
 */
fun isAllowedText(context: Context?, text: String?): Boolean {
    if (null == context) return false
    if (null != text) {
        for (s in text.lowercase()) {
            if (!"abcdefghijklmnopqrstuvwxyz1234567890  ~`!@#$%^&*()_+=-]}[{|'\";:/?.>,<".contains("" + s)) {
                return true
            }
        }
    }
    return false
}

/**
 * textSize is passed to getColor as a colour resource id, and enableEditText takes it the same
 * way.
 */
fun disableEditText(editText: EditText, textSize: Int, context: Context) {
    editText.isEnabled = false
    editText.isClickable = false
    editText.setTextColor(context.resources.getColor(textSize))
}

fun enableEditText(editText: EditText, textSize: Int, context: Context) {
    editText.isEnabled = true
    editText.isClickable = true
    editText.setTextColor(context.resources.getColor(textSize))
}

/**
 * Appends manat to oldValue, then styles the range from the first index of manat to the end with a
 * BaselineShiftSpan of -manatTopRatio, superscript, the pixel size of dimenTextSize and the manat
 * typeface. Because indexOf finds the first occurrence, the spans start earlier if oldValue
 * already contains manat. With "12.50" and "₼", they cover index 5 to 6.
 */
fun buildPriceWithSuperscriptCurrency(
    context: Context,
    oldValue: CharSequence,
    manat: String,
    manatTopRatio: Float,
    dimenTextSize: Int
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(oldValue).append(manat)
    builder.setSpan(
        BaselineShiftSpan(-manatTopRatio),
        builder.indexOf(manat),
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.setSpan(
        SuperscriptSpan(),
        builder.indexOf(manat),
        builder.length,
        0
    )
    builder.setSpan(
        AbsoluteSizeSpan(context.resources.getDimensionPixelSize(dimenTextSize)),
        builder.indexOf(manat),
        builder.length,
        0
    )
    // EXCLUSIVE_INCLUSIVE makes text later inserted at the end of the builder take the manat
    // typeface too.
    builder.setSpan(
        CustomTypefaceSpan("", getSpanTypeface()),
        builder.indexOf(manat),
        builder.length,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return builder
}

fun getNoResultsMessage(): String {
    var msg: String = ""
    // Any language other than en or az gets the Russian text.
    if (ProjectApplication.localeManager.getLanguage().equals("en", true)) {
        msg = "Nothing found, please try other keyword."
    } else if (ProjectApplication.localeManager.getLanguage().equals("az", true)) {
        msg = "Məlumat tapılmadı. Zəhmət olmasa axtarış üçün başqa açar söz daxil et."
    } else {
        msg = "Ничего не найдено. Пожалуйста введи другое слово для поиска."
    }
    return msg
}

fun getNoDataMessage(): String {
    var msg: String = ""
    if (ProjectApplication.localeManager.getLanguage().equals("en", true)) {
        msg = "No data"
    } else if (ProjectApplication.localeManager.getLanguage().equals("az", true)) {
        msg = "Məlumat yoxdur"
    } else {
        msg = "Нет информации"
    }
    return msg
}

fun styleSelectedTab(context: Context, textView: TextView) {
    textView.typeface = getSelectedTypeface()
    textView.setTextColor(context.resources.getColor(R.color.colorTabSelectedText))
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context.resources.getDimension(R.dimen._12ssp)
    )
    // The view must be selected for the marquee to scroll. A limit of -1 repeats it without end,
    // and single-line keeps the text on one line so it can scroll.
    textView.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
    textView.isSelected = true
    textView.marqueeRepeatLimit = -1
    textView.isSingleLine = true
    textView.layoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * The label variants set only typeface, colour and size, leaving ellipsize, selection and layout
 * params as they were.
 */
fun styleSelectedTabLabel(context: Context, textView: TextView) {
    textView.typeface = getSelectedTypeface()
    textView.setTextColor(context.resources.getColor(R.color.colorTabSelectedText))
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context.resources.getDimension(R.dimen._12ssp)
    )
}

fun styleNormalTab(context: Context, textView: TextView) {
    textView.typeface = getNormalTypeface()
    textView.setTextColor(context.resources.getColor(R.color.colorTabTextNormal))
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context.resources.getDimension(R.dimen._12ssp)
    )
    textView.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
    textView.isSelected = true
    textView.marqueeRepeatLimit = -1
    textView.isSingleLine = true
    textView.layoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

fun styleNormalTabLabel(context: Context, textView: TextView) {
    textView.typeface = getNormalTypeface()
    textView.setTextColor(context.resources.getColor(R.color.colorTabTextNormal))
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        context.resources.getDimension(R.dimen._12ssp)
    )
}

fun getSelectedTypeface(): Typeface {
    return FontProvider.getBoldTypeface()
}

fun getNormalTypeface(): Typeface {
    return FontProvider.getRegularTypeface()
}

fun getSpanTypeface(): Typeface {
    return FontProvider.getManatTypeface()
}

/**
 * offeringId is used as a colour state list resource id for the default hint colour.
 */
fun setHintColor(view: TextInputLayout, offeringId: Int, context: Context) {
    view.setDefaultHintTextColor(context.resources.getColorStateList(offeringId))
}

/**
 * A getter for selectedTypeface would compile to getSelectedTypeface(), the same JVM signature as
 * the function above, so JvmName renames it. Each read calls the function again.
 */
@get:JvmName("selectedTypefaceValue")
val selectedTypeface: Typeface
    get() = getSelectedTypeface()

@get:JvmName("normalTypefaceValue")
val normalTypeface: Typeface
    get() = getNormalTypeface()

@get:JvmName("noResultsMessageValue")
val noResultsMessage: String
    get() = getNoResultsMessage()

@get:JvmName("noDataMessageValue")
val noDataMessage: String
    get() = getNoDataMessage()

/**
 * Receiver forms of disableEditText and enableEditText; colorRes is the text colour resource.
 */
@JvmName("disableEditTextOf")
fun EditText.disableEditText(colorRes: Int, context: Context) = disableEditText(this, colorRes, context)

/**
 * Inside this object, the three-argument call resolves to the member method, not back to this
 * extension. JvmName keeps the extension's JVM signature from matching that member's.
 */
@JvmName("enableEditTextOf")
fun EditText.enableEditText(colorRes: Int, context: Context) = enableEditText(this, colorRes, context)
}

/*
 * Keeps an EditText starting with the "+994 " prefix by seeding the field and attaching a
 * TextWatcher that restores the prefix whenever an edit removes it.
 */
package app.util

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.widget.EditText

object PhonePrefixFormatter {

    // Keeps the "+994 " prefix at the start of the field.
    fun applyPhonePrefix(view: EditText) {
        view.setText("+994 ")
        var sp: Spannable = SpannableString(view.text)
        // Puts the cursor after the prefix so typing continues from there.
        Selection.setSelection(view.text, view.text.length)

        view.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    if (!editable.toString().startsWith("+994 ")) {
                        // Replacing the text here re-enters afterTextChanged; the new text equals
                        // the prefix, so the second branch runs and the recursion stops.
                        view.setText("+994 ")
                        var sp: Spannable = SpannableString(view.text)
                        Selection.setSelection(view.text, view.text.length)

                    } else if (editable.toString() == "+994 ") {
                        // 5 is the length of "+994 ", which keeps the cursor after the prefix.
                        view.setSelection(5)
                    }
                }
            }
        )
    }
}

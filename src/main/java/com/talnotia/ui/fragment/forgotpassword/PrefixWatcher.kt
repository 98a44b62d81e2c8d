/*
 * Keeps the number field starting with the "+994 " prefix; whenever an edit removes it, it is
 * restored with the cursor at the end.
 */
package com.talnotia.ui.fragment.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.nar.ecare.R

class PrefixWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        if (!input.startsWith("+994 ")) {
            // Put the country-code prefix back when it was edited away
            view.findViewById<TextInputEditText>(R.id.userNameET).apply {
                // Anything else typed into a broken prefix is dropped as well. This setText
                // re-enters the watcher, which then finds the prefix and stops.
                setText("+994 ")
                setSelection(text?.length!!)
            }
        }
    }
}

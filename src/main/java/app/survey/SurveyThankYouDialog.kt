/*
 * Shows a thank-you message in a dialog that back presses and outside taps cannot close; tapping
 * its icon dismisses it.
 */
package app.survey

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import app.databinding.ImageTextBinding2

import com.nar.ecare.R

class  SurveyThankYouDialog(
    context: Context,
    private val thankYouMessage: String
) :
    Dialog(context) {
    private lateinit var binding: ImageTextBinding2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background leaves only the inflated layout's own shape visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the dialog window becomes its parent through
        // setContentView.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_thank_you_survey, null, false)
        binding.text = thankYouMessage
        binding.icon.setOnClickListener {
            dismiss()
        }
        setContentView(binding.root)
    }
}

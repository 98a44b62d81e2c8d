/*
 * Shows a disclaimer popup with a message, an OK button and a "don't show again" checkbox.
 * Pressing OK dismisses the popup and, if the box is checked, clears a per-screen flag through
 * setScreenFlag. Building, showing and wiring the dialog all happen inside one try block, so any
 * failure is logged instead of thrown.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.util.LocalizedLabels
import app.util.Logger
import app.util.TextStyles
import app.util.setScreenFlag
import com.nar.ecare.R
import androidx.core.content.ContextCompat as ContextColorCompat

object DisclaimerDialog {

    @SuppressLint("InflateParams")
    fun showDisclaimerDialog(context : Context, activity: Activity, title: String, msg: String, screenkey: String) {

        try {
            // Showing a dialog over a finishing activity can fail because its window is going
            // away, so that case returns early.
            if (activity.isFinishing) {
                return
            }


            val builder = AlertDialog.Builder(activity)
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with no parent, so the layout parameters of its root are
            // ignored. The lint suppression above covers this.
            val dialogView = inflater.inflate(R.layout.azer_disclaimer_popup, null)
            val linear_rootLayout = dialogView.findViewById<LinearLayout>(R.id.root_layout)!!

            builder.setView(dialogView)

            linear_rootLayout.setBackgroundColor(ContextColorCompat.getColor(activity, R.color.colorWhite))

            val dialog = builder.create()
            dialog.show()
            // The window background is cleared after show, so only the white root layout stays
            // visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btn_ok = dialogView.findViewById<Button>(R.id.btn_okay)!!

            // The selected state lets state-based drawables on the button draw their selected
            // look.
            btn_ok.isSelected = true
            btn_ok.typeface = TextStyles.getSelectedTypeface()

            val tv_msg = dialogView.findViewById<TextView>(R.id.tv_dialog_title)!!
            tv_msg.text = msg
            tv_msg.typeface = TextStyles.getNormalTypeface()

            val checkBox = dialogView.findViewById<AppCompatCheckBox>(R.id.checkMarkIcon)!!

            btn_ok.text = LocalizedLabels.getOkText()
            // The checkbox is read only when the button is clicked, so its state at that moment
            // decides the flag.
            btn_ok.setOnClickListener { view ->
                onOkayClicked(checkBox, screenkey, dialog, view)
            }
        } catch (e: Exception) {
            Logger.logError("disclaimerDialog", "error:::" + e, "BakcellPopUpDialog", "ShowDisclaimerDialog")
        }

    }


    // when "don't show again" is checked, clears the flag for the given screen
    private fun onOkayClicked(checkbox: AppCompatCheckBox, screen: String, dialog: AlertDialog, view: View) {

        // The match ignores case, so "o" or "O" clears flag "o". Any other key, such as "x",
        // clears "u".
        if (checkbox.isChecked) {
            if (screen.equals("o", true))
                setScreenFlag(false, "o")
            else
                setScreenFlag(false, "u")
        }

        dialog.dismiss()
    }
}

/*
 * Counts down the resend wait shown in an EnterPinFragment dialog. It rewrites the title once a
 * second while the dialog shows and the fragment has a context, and dismisses the dialog when time
 * runs out.
 */
package com.talnotia.ui.fragment.forgotpassword

import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nar.ecare.R

class OtpCountDownTimer(
    timeMillis: Long,
    private val otpFragment: EnterPinFragment,
    private val alertDialog: AlertDialog,
    private val timeLeftText: TextView
) : CountDownTimer(timeMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        otpFragment.context?.let {
            if (alertDialog.isShowing) {
                // Calculate remaining time in seconds
                val secondsLeft = millisUntilFinished / 1000
                timeLeftText.text = it.getString(R.string.otp_wait_time, secondsLeft)
            }
        }
    }

    override fun onFinish() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        }
    }
}

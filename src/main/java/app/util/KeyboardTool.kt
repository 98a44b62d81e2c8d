package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardTool {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {

        try {

            //Find the currently focused view, so we can grab the correct window token from it.
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (activity.isFinishing)
                // Nothing is done for an activity that is finishing.
                return
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view = activity.currentFocus
            if (view == null) {
                view = View(activity)
            }
            // A flags value of 0 puts no condition on hiding.
            inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {

            // Every failure is logged and swallowed, so callers never see an error.
            Logger.logError("keyboard", "Error:::$e", "KeyBoardShowHideTool", "hideKeyboard")

        }

    }


}

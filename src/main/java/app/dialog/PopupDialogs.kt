/*
 * Builds and shows one-off modal popups over an Activity, each from its own inflated layout hosted
 * in an AppCompat AlertDialog. Every show function follows the same steps: return early if the
 * activity is finishing, inflate the layout with no parent, create the dialog with a transparent
 * window background, show it, then look up views, set the typeface and localized labels, and wire
 * click listeners that forward to the caller's callback and dismiss. No state is kept between
 * calls, since each call creates a fresh dialog. Any exception along the way is logged and
 * swallowed, not thrown to the caller.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.CardTypeAdapter
import app.callback.BlacklistAdapterEvents
import app.callback.DialogCallback
import app.util.ActionCallback
import app.util.LocalizedLabels
import app.util.Logger
import app.util.TextStyles
import app.util.TimeCallback
import com.talnotia.api.pojo.response.predefinedata.CardType
import com.nar.ecare.R

object PopupDialogs {

/**
 * Shows the title text in popupNumber and a single unblock row. Tapping that row calls onUnblock
 * on the caller's events object and then closes the dialog.
 */
fun showBlacklistDialog(context: Context, activity: Activity, title: String, blacklistAdapterEvents: BlacklistAdapterEvents) {
    try {
        // Showing a window tied to a finishing activity can fail with a bad window token, so
        // nothing is built in that case.
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent leaves the view unattached; setView then makes the
        // AlertDialog its host.
        val customLayout = layoutInflater.inflate(R.layout.blacklist_popup_layout, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        // A transparent window background hides the default dialog frame, so only the layout's own
        // background is seen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        // customLayout is already inflated, so these lookups find their views whether they run
        // before or after show().
        val popupNumber = customLayout.findViewById<View>(R.id.popupNumber) as TextView
        popupNumber.typeface = TextStyles.normalTypeface

        val popupRequestUnblock = customLayout.findViewById<View>(R.id.popupRequestUnblock) as LinearLayout

        popupNumber.text = title
        // The callback runs before dismiss, so the caller acts while the dialog is still attached.
        popupRequestUnblock.setOnClickListener {
            blacklistAdapterEvents.onUnblock()
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showCardTypeSelectionDialog",
        )
    }
}

/**
 * Lets the user pick one card type from dataList in a list and confirm with OK. The adapter
 * reports a tapped item's key through a TimeCallback, which only updates the local
 * selectedCardKey. The caller's onCardTypeClicked receives that key only when OK is pressed, and
 * Cancel closes without calling it.
 */
fun showCardTypeSelectionDialog(context: Context, activity: Activity, title: String, dataList: List<CardType>?, onCardTypeClicked: TimeCallback) {
    try {
        // This is the key sent if OK is tapped before the adapter reports any choice. With no tap,
        // OK sends 1; if the adapter last reported 4, OK sends 4.
        var selectedCardKey = 1L
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.card_selection_popup_layout, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        val popupTitle = customLayout.findViewById<View>(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.normalTypeface

        val okButton = customLayout.findViewById<View>(R.id.okButton) as Button
        val cancelButton = customLayout.findViewById<View>(R.id.cancelButton) as Button
        val recyclerViewSelection = customLayout.findViewById<View>(R.id.rvCardSelection) as RecyclerView

        okButton.text = LocalizedLabels.okText
        cancelButton.text = LocalizedLabels.cancelText

        // The anonymous callback captures selectedCardKey, so each report from the adapter
        // overwrites it and the latest one wins.
        val cardTypeAdapter = CardTypeAdapter(context, dataList as ArrayList<CardType>, object :
            TimeCallback {
            override fun onTime(time: Long) {
                selectedCardKey = time
            }

        })

        popupTitle.text = title
        recyclerViewSelection.layoutManager = LinearLayoutManager(context)
        recyclerViewSelection.adapter = cardTypeAdapter

        okButton.setOnClickListener {
            onCardTypeClicked.onTime(selectedCardKey)
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showCardTypeSelectionDialog",
        )
    }
}

/**
 * Two-button confirmation built from the same pattern. OK runs onClickListener.onAction and then
 * dismisses; Cancel only dismisses, with no callback.
 */
fun showConfirmationDialog(context: Context, activity: Activity, title: String, message: String, onClickListener: ActionCallback) {
    try {
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.azer_ok_cancel_popup_layout_new, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        val popupTitle = customLayout.findViewById<View>(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.normalTypeface

        val okButton = customLayout.findViewById<View>(R.id.okButton) as Button
        val cancelButton = customLayout.findViewById<View>(R.id.cancelButton) as Button

        okButton.text = LocalizedLabels.okText
        cancelButton.text = LocalizedLabels.cancelText

        popupTitle.text = message
        okButton.setOnClickListener {
            onClickListener.onAction()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showConfirmationDialog",
        )
    }
}

/**
 * Two action rows for one entry, with the title shown in popupNumber. Block calls onBlock and
 * Delete calls onDelete on the DialogCallback, each followed by dismiss. There is no cancel
 * button, so other ways of closing rely on the dialog staying cancelable by default.
 */
fun showIncomingRequestsDialog(context: Context, activity: Activity, title: String, incomingRequestsAdapterEvents: DialogCallback) {
    try {
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.incoming_requests_popup_layout, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        val popupNumber = customLayout.findViewById<View>(R.id.popupNumber) as TextView
        popupNumber.typeface = TextStyles.normalTypeface

        val popupRequestBlock = customLayout.findViewById<View>(R.id.popupRequestBlock) as LinearLayout
        val popupRequestDelete = customLayout.findViewById<View>(R.id.popupRequestDelete) as LinearLayout

        popupNumber.text = title
        popupRequestBlock.setOnClickListener {
            incomingRequestsAdapterEvents.onBlock()
            dialog.dismiss()
        }
        popupRequestDelete.setOnClickListener {
            incomingRequestsAdapterEvents.onDelete()
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showCardTypeSelectionDialog",
        )
    }
}

/**
 * InflateParams is the lint warning for inflating with a null parent, which this function does
 * because the AlertDialog owns the container.
 */
@SuppressLint("InflateParams")
fun showSimpleMessageDialog(context: Context, activity: Activity, title: String, message: String) {
    try {
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.azer_popup_layout_new, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        val popupTitle = customLayout.findViewById<View>(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.normalTypeface

        val okButton = customLayout.findViewById<View>(R.id.okButton) as Button
        okButton.text = LocalizedLabels.okText

        popupTitle.text = message
        okButton.setOnClickListener {
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showMessageDialog",
        )
    }
}

/**
 * Uses the same layout as showSimpleMessageDialog, but OK first calls onClickListener.onAction and
 * then dismisses. A back press or outside tap still closes the dialog without calling onAction,
 * because it stays cancelable.
 */
fun showMessageDialogWithAction(context: Context, activity: Activity, title: String, message: String, onClickListener: ActionCallback) {
    try {
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.azer_popup_layout_new, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return
        dialog.show()

        val popupTitle = customLayout.findViewById<View>(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.normalTypeface

        val okButton = customLayout.findViewById<View>(R.id.okButton) as Button
        okButton.text = LocalizedLabels.okText

        popupTitle.text = message
        okButton.setOnClickListener {
            onClickListener.onAction()
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showMessageDialog",
        )
    }
}

/**
 * Like showMessageDialogWithAction, except the dialog cannot be cancelled. The OK button is then
 * the only path this code offers to close it, and onAction runs before that close.
 */
fun showNonCancelableMessageDialog(context: Context, activity: Activity, message: String, onClickListener: ActionCallback) {
    try {
        if (activity.isFinishing) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customLayout = layoutInflater.inflate(R.layout.azer_popup_layout_new, null)

        dialogBuilder.setView(customLayout)
        val dialog = dialogBuilder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if(dialog.isShowing)
            return

        // With cancelable set to false, back presses and taps outside the dialog are ignored from
        // the moment it is shown.
        dialog.setCancelable(false)
        dialog.show()

        val popupTitle = customLayout.findViewById<View>(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.normalTypeface

        val okButton = customLayout.findViewById<View>(R.id.okButton) as Button
        okButton.text = LocalizedLabels.okText

        popupTitle.text = message
        okButton.setOnClickListener {
            onClickListener.onAction()
            dialog.dismiss()
        }
    } catch (exception: Exception) {
        Logger.logError(
            "ExamplePopup",
            exception.toString(),
            "ExamplePopups",
            "showMessageDialog",
        )
    }
}

/**
 * Other names callers use for showSimpleMessageDialog.
 */
fun showMessagePopup(context: Context, activity: Activity, title: String, message: String) =
    showSimpleMessageDialog(context, activity, title, message)

/**
 * Another alias: the same four arguments pass straight through to showSimpleMessageDialog.
 */
fun showSimpleMessage(context: Context, activity: Activity, title: String, message: String) =
    showSimpleMessageDialog(context, activity, title, message)
}

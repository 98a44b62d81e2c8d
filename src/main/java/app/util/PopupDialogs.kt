/*
 * Builds two custom-layout AlertDialogs as Context extensions: an OK-only notice and an OK/Cancel
 * prompt that sends the user to the app's system settings page. Each one inflates its layout,
 * wraps it in a dialog with a transparent window, shows it, then fills in the title and button
 * texts and wires the buttons, every one of which ends by dismissing. The top-level
 * showPostpaidDialog(context) and PermissionDialogs.showShareContactDialog let callers pass the
 * Context as an argument.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nar.ecare.R

/**
 * Displays a simple popup for postpaid user type.
 */
fun Context.showPostpaidDialog() {
    val dialogBuilder = AlertDialog.Builder(this)
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Inflated with no parent, so the view is attached only when the builder below installs it as
    // the dialog content.
    val view = inflater.inflate(R.layout.azer_popup_layout_new, null)

    dialogBuilder.setView(view)
    val alertDialog = dialogBuilder.create()
    val window = alertDialog.window!!
    // Clears the default window background so that only the layout's own drawing shows around the
    // content.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    if (!alertDialog.isShowing) {
        alertDialog.show()
    } else {
        return
    }

    // Text and listeners are set on the inflated view after show; the !! makes a layout without
    // these ids throw here.
    val title = view.findViewById<TextView>(R.id.popupTitle)!!
    title.typeface = TextStyles.getNormalTypeface()
    val okButton = view.findViewById<Button>(R.id.okButton)!!
    okButton.text = getString(R.string.popup_ok)
    title.text = getString(R.string.postpaidMessage)

    // OK only dismisses; nothing else happens on confirm.
    okButton.setOnClickListener {
        dismissDialog(alertDialog, it)
    }
}

/**
 * The same popup for callers that pass the context as an argument.
 */
@JvmName("showPostpaidDialogFor")
fun showPostpaidDialog(context: Context) = context.showPostpaidDialog()

/**
 * Shows contact sharing permission dialog.
 */
fun Context.showMessageDialogContactPermission() {
    val dialogBuilder = AlertDialog.Builder(this)
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = inflater.inflate(R.layout.azer_ok_cancel_popup_layout_new, null)

    dialogBuilder.setView(view)
    val alertDialog = dialogBuilder.create()
    val window = alertDialog.window!!
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    if (!alertDialog.isShowing) {
        alertDialog.show()
    } else {
        return
    }

    val title = view.findViewById<TextView>(R.id.popupTitle)!!
    title.typeface = TextStyles.getNormalTypeface()
    val okButton = view.findViewById<Button>(R.id.okButton)!!
    val cancelButton = view.findViewById<Button>(R.id.cancelButton)!!

    // The button captions come from LocalizedLabels, while the title comes from string resources.
    okButton.text = LocalizedLabels.getOkText()
    cancelButton.text = LocalizedLabels.getCancelText()
    title.text = getString(R.string.you_want_to_share_your_contact)

    okButton.setOnClickListener {
        // Confirming leaves for the system settings page and closes this dialog; cancel only
        // closes it.
        openAppSettingsAndDismiss(this, alertDialog, it)
    }

    cancelButton.setOnClickListener {
        dismissContactDialog(alertDialog, it)
    }
}

/**
 * Open Android settings to manage app permissions.
 */
private fun openAppSettingsAndDismiss(context: Context, dialog: AlertDialog, view: View?) {
    // This settings action with a package: URI for the app's own package opens its app-details
    // page, where its permissions can be changed.
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", context.packageName, null)
    intent.data = uri
    context.startActivity(intent)
    dialog.dismiss()
}

/**
 * Dismisses simple dialog.
 */
private fun dismissDialog(dialog: AlertDialog, view: View?) {
    dialog.dismiss()
}

/**
 * Dismisses contact dialog.
 */
private fun dismissContactDialog(dialog: AlertDialog, view: View?) {
    dialog.dismiss()
}

/**
 * Permission explanations shown by the app's own popups.
 */
object PermissionDialogs {

    /**
     * Explains why the contacts permission is needed and offers the app's settings page.
     */
    fun showShareContactDialog(context: Context) {
        context.showMessageDialogContactPermission()
    }
}

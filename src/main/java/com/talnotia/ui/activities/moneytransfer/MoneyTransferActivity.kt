/*
 * Runs a money-transfer screen: the user types a phone number, picks an amount from a spinner
 * filled from session predefined data, and confirms in a localized popup, after which the view
 * model's transferMoney is called with both values. init registers the transfer and error
 * observers before wiring views and click handlers, so any request made later reports back here. A
 * successful transfer shows either a survey or a plain message, chosen by a visit counter kept in
 * SecurePreferences and the survey rules in AppSession, and then clears the session's
 * subscriptionLoaded flag and the home page. Errors become dialogs chosen by error code, or a
 * no-internet note when the device is offline.
 */
package com.talnotia.ui.activities.moneytransfer

import app.ui.spinner.PrepaidSpinnerAdapter as PrepaidItemSpinnerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.predefinedata.PrepaidItem
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import app.common.ViewIds
import app.data.SecurePreferences
import app.databinding.AccountFormBinding
import app.dialog.PopupDialogs
import repository.ViewModelFactory
import repository.ViewModelFactoryProvider
import app.session.AppSession
import app.survey.SurveyDialog
import app.util.InternetConnectivityChecker
import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.clearHomePage
import app.util.logout as logoutAndRedirect
import validation.PhoneNumberValidator

class MoneyTransferActivity : BaseActivity<AccountFormBinding, ViewModelFactory, MoneyTransferViewModel>() {

    /**
     * Passed to the logout helper when an error forces logout; the "TopUp" fallback there applies
     * only if this is null.
     */
    private val tag: String? = "MoneyTransferActivity"

    override fun init() {
        // Records the visit under a fixed screen key each time init runs, before any view setup.
        ScreenVisitTracker.trackScreenVisit("services_balance_moneytransfer")

        /* Observe Transfer Result */
        observeTransferResult()

        /* Setup views*/
        setupViews()

        /** Add Button Listener */
        setupClickListeners()

        /* Observe Errors */
        observeErrors()
    }


    /**
     * The phone prefix behaviour is applied to the number field first; setupSpinner later sets the
     * same field's hint colour and typeface.
     */
    private fun setupViews() {

        val userIdEditText = findViewById<com.google.android.material.textfield.TextInputEditText>(ViewIds.userNameET)
        PhonePrefixFormatter.applyPhonePrefix(userIdEditText)
        /* Setup Toolbar */
        setupToolbar()

        /* Setting up amount selection */
        setupSpinner()
    }


    /**
     * Leaves only the back icon and the title visible on the shared toolbar; the back icon gets
     * its click handler in setupClickListeners.
     */
    private fun setupToolbar() {
        /* Setup Toolbar */
        findViewById<ImageView>(ViewIds.toolbarBackgroundImage).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut));
        findViewById<ImageView>(ViewIds.toolbarLeftIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarRightIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarBackIcon).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).text = resources.getString(R.string.money_transfer_title)
        findViewById<ImageView>(ViewIds.toolbarMenuIcon).visibility = View.GONE
    }

    /**
     * If any link in topup, moneyTransfer, selectAmount or prepaid is null, no adapter is set and
     * the spinner stays empty, so selectedItem is null later and the transfer is sent with an
     * empty amount.
     */
    private fun setupSpinner() {
        /* Setting hint text color */
        findViewById<TextInputLayout>(ViewIds.userNameInputLayout).defaultHintTextColor =
            resources.getColorStateList(R.color.brown_grey)
        findViewById<TextInputEditText>(ViewIds.userNameET).typeface = TextStyles.getSelectedTypeface()

        /* Setting up amount selection */
        if (AppSession.predefinedData?.topup?.moneyTransfer?.selectAmount?.prepaid != null) {
            // The list is read from the session again rather than reused from the check, and it
            // may hold null items, which the adapter receives as they are.
            val lookupResponseResponseList: List<PrepaidItem?>? =
                AppSession.predefinedData?.topup?.moneyTransfer?.selectAmount?.prepaid
            findViewById<Spinner>(ViewIds.amountSpinner).adapter = PrepaidItemSpinnerAdapter(this, lookupResponseResponseList)
        }
    }


    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.toolbarBackIcon).setOnClickListener {
            onBackPressed()
        }
        // The field is read at click time, so the number confirmed is whatever is typed when the
        // button is pressed.
        findViewById<Button>(ViewIds.transferButton).setOnClickListener {
            val userInput =
                findViewById<com.google.android.material.textfield.TextInputEditText>(ViewIds.userNameET).text.toString()
            // Removes the literal "+994 " text wherever it occurs before validation, so "+994 123"
            // becomes "123"; input without that exact text, including the prefix without its
            // trailing space, is validated unchanged.
            val userPhoneNo = userInput.replace("+994 ", "");
            // Only an explicit true from the validator opens the confirmation; false or null shows
            // the invalid-number dialog, whose title and message use the same string.
            if (PhoneNumberValidator.isValid(userPhoneNo) == true) {

                /* Check Whether Make Transfer or Not */
                val confirmationText = buildConfirmationMessage(userPhoneNo);
                showConfirmationPopup(confirmationText, userPhoneNo)
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.invalid_number),
                    resources.getString(R.string.invalid_number)
                )
            }
        }
    }

    /**
     * Picks the question by locale language, ignoring case: "en" or "EN" gives English, "az" gives
     * Azerbaijani, and any other language, not only "ru", falls back to the Russian sentence with
     * the stripped number embedded.
     */
    private fun buildConfirmationMessage(userPhoneNo: String): String {
        return if (ProjectApplication.getLocaleManager().language.equals(
                "en",
                true
            )
        ) {
            "Are you sure you want to top up $userPhoneNo?"
        } else if (ProjectApplication.getLocaleManager().language.equals(
                "az",
                true
            )
        ) {
            "$userPhoneNo balansını artırmaq istədiyindən əminsən?"
        } else {
            "Ты уверен, что хочешь пополнить баланс $userPhoneNo?"
        }
    }


    /**
     * Builds a custom-layout dialog asking for confirmation; only the yes button starts the
     * transfer, and the no button just dismisses.
     */
    private fun showConfirmationPopup(confirmationText: String, userPhoneNo: String) {
        // A dialog shown on a finishing activity can fail because its window is going away, so the
        // popup is skipped.
        if (isFinishing) return // If activity is finishing, no need to show dialog.

        /** Create alertbuilder */
        val azerBuilder = AlertDialog.Builder(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertlayout: View = inflater.inflate(R.layout.azer_vas_services_confirmation_popup, null)

        /** Setup the view to the alert popup */
        azerBuilder.setView(alertlayout)

        /**Create and show the alertdialog */
        val alertDialog = azerBuilder.create()
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is shown before its views are filled; text and handlers are set on the same
        // inflated layout, so they apply while it is visible.
        alertDialog.show()


        val popupTitle: TextView = alertlayout.findViewById(R.id.popupTitle) as TextView
        popupTitle.typeface = TextStyles.getNormalTypeface()
        popupTitle?.setText(confirmationText)
        val yesButton: Button = alertlayout.findViewById(R.id.yesButton) as Button
        yesButton.typeface = TextStyles.getSelectedTypeface()

        val noButton: Button = alertlayout.findViewById(R.id.noButton) as Button
        noButton.typeface = TextStyles.getSelectedTypeface()

        // These checks are exact and case-sensitive, unlike buildConfirmationMessage, so for any
        // other value, including "EN", the buttons keep the layout's own text; the yes text is the
        // same resource in all three cases.
        if (ProjectApplication.getLocaleManager().language.equals("en")) {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "No"
        }
        if (ProjectApplication.getLocaleManager().language.equals("az")) {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Xeyr"
        }
        if (ProjectApplication.getLocaleManager().language.equals("ru")) {
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Нет"
        }

        /** Yes Button Click Listener */
        yesButton.setOnClickListener {
            // Dismissing first removes the dialog before the request starts.
            alertDialog.dismiss()
            /* Make API Call */
            val spinner = findViewById<Spinner>(ViewIds.amountSpinner)
            // The amount is the spinner's selected item as text through its toString, read when
            // yes is pressed; a missing spinner or no selection sends an empty string.
            viewModel.transferMoney(userPhoneNo, spinner?.selectedItem?.toString() ?: "")
        }

        /** No Button Click Listener */
        noButton.setOnClickListener {
            /* Dismiss the confirmation dialog */
            alertDialog.dismiss()
        }
    }

    /**
     * The network check comes first, so while offline every error, whatever its code, shows only
     * the no-internet note.
     */
    private fun observeErrors() {
        val mActivity: Activity = this

        viewModel.getErrorResult().observe(this,
            Observer { errorResult ->
                if (InternetConnectivityChecker.isNetworkAvailable(mActivity)) {
                    // 789 shows the server's own errorDetail; 777 logs out and redirects instead
                    // of showing a dialog; 123, 456 and any other code all show the same generic
                    // server message.
                    if (errorResult!!.errorCode == 789) {
                        PopupDialogs.showSimpleMessageDialog(
                            mActivity,
                            mActivity,
                            resources.getString(R.string.popup_error_title),
                            errorResult.errorDetail.toString()
                        )
                    } else if (errorResult.errorCode == 777) {
                        logoutAndRedirect(mActivity, mActivity, false, tag ?: "TopUp", "initSupplementaryOffersCardAdapterEventsa34324")
                    } else {
                        if (errorResult.errorCode == 123) {
                            PopupDialogs.showSimpleMessageDialog(
                                mActivity,
                                mActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        } else if (errorResult.errorCode == 456) {
                            PopupDialogs.showSimpleMessageDialog(
                                mActivity,
                                mActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        } else {
                            PopupDialogs.showSimpleMessageDialog(
                                mActivity,
                                mActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        }
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(
                        mActivity,
                        mActivity,
                        resources.getString(R.string.popup_note_title),
                        resources.getString(R.string.message_no_internet)
                    )
                }
            })
    }

    /**
     * The response's resultDesc becomes the message of the survey or dialog; afterwards
     * subscriptionLoaded is set to false for code that checks that flag, and clearHomePage runs.
     */
    private fun observeTransferResult() {
        viewModel.getTransferResult().observe(
            this,
            Observer { moneyTransferResponse ->
                showSurvey(
                    this,
                    resources.getString(R.string.popup_note_title),
                    moneyTransferResponse?.resultDesc!!
                );
                AppSession.subscriptionLoaded = false;
                clearHomePage()
            })
    }

    // Shows the money transfer survey once enough visits are counted, otherwise a plain message dialog
    private fun showSurvey(context: Context, title: String, message: String) {
        // Declared before it is built so the upload callback inside its constructor call can refer
        // back to it and dismiss it.
        var surveyDialog: SurveyDialog? = null
        // Adds one for the current visit to the stored count.
        var visitCount = SecurePreferences(context).getInt("key.transfer.money.page") + 1
        val inAppSurvey = AppSession.inAppSurvey
        if (inAppSurvey?.data != null) {
            val surveys = inAppSurvey.data?.findSurvey("transfer_money")
            if (surveys != null) {
                // A survey needs all three: fewer surveys given than surveyLimit, visitCount at or
                // past visitLimit, and visitLimit not negative. Example: stored 2 gives visitCount
                // 3; with surveyLimit 5, surveyCount 1 and visitLimit 3 the survey opens; with
                // visitLimit 4 the plain dialog shows and 3 is saved; visitLimit -1 never shows
                // it.
                if (surveys.surveyLimit > surveys.surveyCount) {
                    if (surveys.visitLimit <= visitCount && surveys.visitLimit > -1) {
                        surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                            override fun onSurveyUploaded(
                                uploadSurvey: UploadSurvey,
                                onTransactionComplete: String,
                                completionCallback: SurveyCompletionCallback?
                            ) {
                                // The upload's outcome returns through the view model as a
                                // thank-you dialog or an errorResult; this dialog closes right
                                // after the upload starts, without waiting for it.
                                viewModel.submitSurvey(context, uploadSurvey, onTransactionComplete)
                                if (surveyDialog?.isShowing == true) {
                                    surveyDialog?.dismiss()
                                }
                            }
                        })
                        if (surveys.questions != null) {
                            // Resetting only when the survey is really shown makes the next one
                            // wait another full visitLimit visits; when questions are null the
                            // count keeps growing.
                            visitCount = 0
                            surveyDialog?.showWithMessage(surveys, title, message)
                        } else {
                            PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                        }
                    } else {
                        PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(context, this, title, message)
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, title, message)
            }
        } else {
            // With no survey data in the session the title is the note title resource rather than
            // the passed title; as called from observeTransferResult both are the same string.
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                resources.getString(R.string.popup_note_title),
                message
            )
        }
        // Every branch reaches this write, so on each call the count is saved, or reset to 0 after
        // a survey.
        SecurePreferences(this).putInt("key.transfer.money.page", visitCount)
    }


    /**
     * These overrides give BaseActivity the layout, the view-model class and the factory for this
     * screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_money_transfer_activity
    }

    override fun getViewModelClass(): Class<MoneyTransferViewModel> {
        return MoneyTransferViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelFactory {
        return ViewModelFactoryProvider.create()
    }

    companion object Companion {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-Activity context such as
         * the application.
         */
        fun start(context: Context) {
            val intent = Intent(context, MoneyTransferActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

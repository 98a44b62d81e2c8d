/*
 * Lets a signed-in user change their password, then sends them either to account management or
 * back to login, depending on how many accounts are saved locally. init prepares the header and
 * the three masked fields, subscribes to the view model's two LiveData outputs and binds the
 * submit, Enter, Done and back actions. attemptChangePassword checks the inputs and calls
 * ChangePasswordViewModel.changePassword. That view model posts either a response to
 * changePasswordResult or a numeric code to errorResult. handleChangeResponse rewrites the saved
 * account list or clears storage and the session, and the error observer turns each code into a
 * dialog or a logout.
 */
package com.talnotia.ui.activities.changepassword

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.changepassword.ChangePasswordResponse
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.manageaccount.ManageAccountActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R
import app.common.ViewIds
import app.databinding.FormInputsBinding
import app.dialog.PopupDialogs
import changepassword.ChangePasswordModule
import changepassword.ChangePasswordViewModelFactory
import app.session.AppSession
import app.util.InternetConnectivityChecker
import app.util.KeyboardTool
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getUserAccounts
import app.util.logout
import validation.PhoneNumberValidator
import strings.StringUtils

/**
 * The three overrides below give BaseActivity the layout, the view model class and the factory it
 * is built from; viewModel used throughout is the instance the base class holds.
 */
class ChangePasswordActivity :
    BaseActivity<FormInputsBinding, ChangePasswordViewModelFactory, ChangePasswordViewModel>() {

    /**
     * Passed to Logger and logout as the source name for log entries.
     */
    private val TAG: String = "ChangePasswordActivity"

    override fun getLayoutId(): Int = R.layout.layout_change_password
    override fun getViewModelClass(): Class<ChangePasswordViewModel> = ChangePasswordViewModel::class.java
    override fun getViewModelFactory(): ChangePasswordViewModelFactory = ChangePasswordModule.createViewModelFactory()

    companion object {
        /** Launches this screen in a new task. */
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK is added because callers may pass a non-Activity context such
            // as the application context, and Android only lets such a context start an activity
            // with that flag.
            val intent = Intent(context, ChangePasswordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * observeResults runs before bindListeners, so both observers are registered before any submit
     * can start a request.
     */
    override fun init() {
        // Records a visit under the key "change_password".
        ScreenVisitTracker.trackScreenVisit("change_password")
        setupHeader()
        setupPasswordFields()
        observeResults()
        setupNoop()
        bindListeners()
    }

    // --- Setup helpers ---
    private fun setupHeader() {
        // The header views are shared: language, reload and notification icons are hidden, and the
        // back button and the title label are shown.
        findViewById<ImageView>(ViewIds.ivStrip).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.ivLangBtn).visibility = View.GONE
        findViewById<ImageView>(ViewIds.ivReload).visibility = View.GONE
        findViewById<ImageView>(ViewIds.ivBackBtn).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvLabel).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvLabel).text = resources.getString(R.string.change_password_title_label)
        findViewById<ImageView>(ViewIds.ivNotificationsIcon).visibility = View.GONE
    }

    /**
     * Each of the three fields gets the same hint colour and typeface, and
     * PasswordTransformationMethod masks the typed characters.
     */
    private fun setupPasswordFields() {
        findViewById<TextInputLayout>(ViewIds.cpNewPasswordLabel).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.etCPNewPassword).typeface = TextStyles.getSelectedTypeface()
        findViewById<TextInputEditText>(ViewIds.etCPNewPassword).transformationMethod = PasswordTransformationMethod.getInstance()

        findViewById<TextInputLayout>(ViewIds.cpReNewPasswordLabel).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.etCPReNewPassword).typeface = TextStyles.getSelectedTypeface()
        findViewById<TextInputEditText>(ViewIds.etCPReNewPassword).transformationMethod = PasswordTransformationMethod.getInstance()

        findViewById<TextInputLayout>(ViewIds.cpPasswordLabel).setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))
        findViewById<TextInputEditText>(ViewIds.etCPPassword).typeface = TextStyles.getSelectedTypeface()
        findViewById<TextInputEditText>(ViewIds.etCPPassword).transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun observeResults() {
        // The stream carries a nullable response, and handleChangeResponse handles the null case
        // itself.
        viewModel.changePasswordResult.observe(this, Observer { response -> handleChangeResponse(response) })

        viewModel.errorResult.observe(this, object : Observer<AzerAPIErrorHelperResponse> {
            override fun onChanged(errorResponse: AzerAPIErrorHelperResponse) { // helper error
                // Dialogs are skipped once the activity is finishing, because a closing window
                // cannot host them.
                if (!isFinishing) {
                    // Connectivity is checked before the code, so while offline every error code
                    // shows the no-internet message instead.
                    if (!InternetConnectivityChecker.isNetworkAvailable(this@ChangePasswordActivity)) {
                        PopupDialogs.showSimpleMessageDialog(
                            applicationContext,
                            this@ChangePasswordActivity,
                            resources.getString(R.string.popup_note_title),
                            resources.getString(R.string.message_no_internet)
                        )
                    } else {
                        // Codes come from ChangePasswordViewModel: 789 carries the server's
                        // resultDesc, 777 comes from result code "7", 123 from a failed call or
                        // empty data, and 456 from a missing description; 123, 456 and any other
                        // code all show the same retry message.
                        when (errorResponse!!.errorCode) {
                            // show the message supplied by the server
                            789 -> PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this@ChangePasswordActivity,
                                resources.getString(R.string.popup_error_title),
                                errorResponse.errorDetail.toString()
                            )
                            // result code 7: log the user out
                            777 -> logout(
                                applicationContext,
                                this@ChangePasswordActivity,
                                false,
                                TAG,
                                "changePassword122798"
                            )
                            123, 456 ->
                                PopupDialogs.showSimpleMessageDialog(
                                    applicationContext,
                                    this@ChangePasswordActivity,
                                    resources.getString(R.string.popup_error_title),
                                    resources.getString(R.string.server_stopped_responding_please_try_again)
                                )
                            else -> PopupDialogs.showSimpleMessageDialog(
                                applicationContext,
                                this@ChangePasswordActivity,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.server_stopped_responding_please_try_again)
                            )
                        }
                    }

                }
            }
        })
    }

    /**
     * Acts only when the response and its data.message are non-null; the message is logged but its
     * text does not decide the route.
     */
    private fun handleChangeResponse(response: ChangePasswordResponse?) {
        if (!isFinishing) {
            if (response != null) { // change pass response
                if (response.data.message != null) {
                    Logger.logError("changePassword", "response:::" + response.data.message, TAG, "subscribe")

                    // Starts as an empty list, so with no saved accounts the size is 0 and the
                    // login branch is taken.
                    var listOfAccount: ArrayList<CustomerData> = ArrayList<CustomerData>()
                    if (getUserAccounts() != null) {
                        if (getUserAccounts()!!.usersList != null) {
                            listOfAccount = getUserAccounts()!!.usersList as ArrayList<CustomerData>
                        }
                    }
                    // Example: saved accounts A, B and C with B signed in; B is dropped, [A, C] is
                    // stored, the multi-account flag is set and ManageAccountActivity opens. The
                    // loop dereferences AppSession.customerData and its msisdn with !!, so both
                    // must be set here.
                    if (listOfAccount.size > 1) { // go to manage accounts
                        Logger.logError("listXSize", "size:::" + listOfAccount.size, TAG, "subscribe")
                        // saved accounts other than the current one
                        val listOfAccount7s: ArrayList<CustomerData> = ArrayList<CustomerData>()
                        var i = 0
                        while (i < listOfAccount.size) {
                            if (listOfAccount[i].msisdn != AppSession.customerData!!.msisdn!!) {
                                listOfAccount7s.add(listOfAccount[i])
                            }
                            i++
                        }
                        // Overwrites the stored list under userAccountsKey, so the signed-in
                        // account is no longer saved on the device.
                        ProjectApplication.getInstance().localStorage.save(
                            ProjectApplication.getInstance().localStorage.userAccountsKey,
                            UserAccounts(listOfAccount7s)
                        )
                        ProjectApplication.getInstance().localStorage.putBoolean(ProjectApplication.getInstance().localStorage.multiAccountFlagKey, true)
                        val manageAccIntent = Intent(applicationContext, ManageAccountActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing
                        // back cannot return to this screen.
                        manageAccIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(manageAccIntent)
                        this@ChangePasswordActivity.finish()
                    } else { //go to login
                        Logger.logError("listXSize", "size:::0" + listOfAccount.size, TAG, "subscribe")
                        ProjectApplication.getInstance().localStorage.clear()
                        AppSession.reset()
                        LoginActivity.start(applicationContext)
                        this@ChangePasswordActivity.finish()
                    }

                } else {
                    Logger.logError("changePassword", "message is null", TAG, "subscribe")
                }
            } else {
                Logger.logError("changePassword", "response is null", TAG, "subscribe")
            }
        }
    }

    /**
     * The submit button, an Enter key press in the last field and the keyboard's Done action all
     * call attemptChangePassword.
     */
    private fun bindListeners() {
        findViewById<Button>(ViewIds.btnCPSubmit).setOnClickListener({ attemptChangePassword() })
        findViewById<TextInputEditText>(ViewIds.etCPPassword).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, event: KeyEvent?): Boolean {
                // Only the key-down half of the press submits, so the key-up that follows does not
                // send a second request.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    when (i) {
                        KeyEvent.KEYCODE_ENTER -> {
                            attemptChangePassword()
                        }
                        else -> {
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the field's default key
                // handling still runs.
                return false
            }

        })
        findViewById<TextInputEditText>(ViewIds.etCPPassword).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    attemptChangePassword()
                }
                // Returning false lets the default editor-action handling run after the submit.
                return false
            }
        })

        findViewById<ImageView>(ViewIds.ivBackBtn).setOnClickListener({ onBackPressed() })
    }

    private fun setupNoop() {}

    /**
     * The values are taken in field order: etCPNewPassword becomes currentPassword,
     * etCPReNewPassword becomes newPassword and etCPPassword becomes confirmPassword.
     */
    private fun attemptChangePassword() {
        val currentPassword: String = findViewById<TextInputEditText>(ViewIds.etCPNewPassword).getText().toString()
        val newPassword: String = findViewById<TextInputEditText>(ViewIds.etCPReNewPassword).getText().toString()
        val confirmPassword: String = findViewById<TextInputEditText>(ViewIds.etCPPassword).getText().toString()

        // currentPassword must pass PhoneNumberValidator.isValid; if it fails, the not-match
        // message is shown and no request is sent.
        if (!PhoneNumberValidator.isValid(currentPassword)) {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                getString(R.string.popup_error_title),
                this@ChangePasswordActivity.resources.getString(R.string.change_password_not_match_label)
            )
            return
        } else {
            // An exact, case-sensitive comparison with no trimming: "abc1" and "abc1 " count as
            // different, and the mismatch dialog is shown.
            if (newPassword == confirmPassword) {
                // The msisdn falls back to an empty string when there is no session customer or
                // its msisdn is empty, and the request is sent either way.
                var msisdn = ""
                if (AppSession.customerData != null) {
                    if (StringUtils.isNotEmpty(AppSession.customerData!!.msisdn)) {
                        msisdn = AppSession.customerData!!.msisdn!!
                    } else {
                        msisdn = ""
                    }
                } else {
                    msisdn = ""
                }
                // The keyboard is hidden before the request starts, so it is out of the way while
                // the request runs.
                KeyboardTool.hideKeyboard(this@ChangePasswordActivity)
                viewModel.changePassword(currentPassword, newPassword, confirmPassword, msisdn)
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    this@ChangePasswordActivity.resources.getString(R.string.popup_error_title),
                    this@ChangePasswordActivity.resources.getString(R.string.change_password_not_match_label)
                )
            }
        }
    }
}

/*
 * Lets the user enter and submit an email address, prefilled from the customer data held in
 * AppSession. init sets up the toolbar, prefills the field, wires the back icon, the update
 * button, the Enter key and the IME Done action, then observes the view model. Every submit path
 * goes through submitEmail. It checks the text against a regex and rejects addresses whose part
 * before "@" parses as an Int. It then remembers the address in pendingEmail and asks
 * EmailViewModel to update it. When a response arrives, a popup shows its message and the
 * remembered address is written back into AppSession.customerData.
 */
package com.talnotia.ui.activities.emailactivity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.common.ViewIds
import app.databinding.NumberForwardBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.KeyboardTool
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.api.pojo.response.updateemailreponse.UpdateEmailResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.nar.ecare.R
import email.EmailFactoryProvider
import email.EmailViewModelFactory
import java.util.regex.Pattern

class EmailActivity : BaseActivity<NumberForwardBinding,
        EmailViewModelFactory, EmailViewModel>() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such
         * as the application context.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The address last sent to the view model; the response handler stores this instead of
     * re-reading the field, which the user may have edited meanwhile.
     */
    private var pendingEmail: String? = null

    private fun bindListeners() {

        findViewById<ImageView>(ViewIds.backIcon).setOnClickListener(View.OnClickListener {

            onBackPressed()
        })


        findViewById<Button>(ViewIds.updateEmailButton).setOnClickListener(View.OnClickListener {

            submitEmail()

        })

        // Only ACTION_DOWN of Enter submits, so the matching key-up does not submit again.
        // Returning false lets the key event continue to default handling.
        findViewById<TextInputEditText>(ViewIds.emailInput).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->

            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitEmail()
            }

            return@OnKeyListener false
        })

        // Returning false leaves the IME free to apply its own Done behaviour after the submit.
        findViewById<TextInputEditText>(ViewIds.emailInput).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
            }

            return@OnEditorActionListener false
        })
    }


    private fun prefillEmail() {

        val appSession = AppSession
        if (appSession.customerData != null) {
            appSession.customerData?.email?.let {
                if (StringUtils.hasValue(it)) {
                    if (isValidEmail(it)) {
                        // a purely numeric part before "@" is not shown
                        if (it.split("@")[0].toString().toIntOrNull() == null) {
                            findViewById<TextInputEditText>(ViewIds.emailInput).setText(it)
                        } else {
                            findViewById<TextInputEditText>(ViewIds.emailInput).setText("")
                        }
                    }
                }
            }
        }
    }


    /**
     * The keyboard is hidden first, so the Toast or loading indicator is not covered. Both
     * rejection branches show the same add_email_incorrect message.
     */
    private fun submitEmail() {
        KeyboardTool.hideKeyboard(this)
        if (isValidEmail(findViewById<TextInputEditText>(ViewIds.emailInput).text.toString())) {
            // a purely numeric part before "@" is rejected
            if (findViewById<TextInputEditText>(ViewIds.emailInput).text.toString()
                    .split("@")[0].toString().toIntOrNull() == null
            ) {
                val email = findViewById<TextInputEditText>(ViewIds.emailInput).text.toString()
                // Saved before the request starts so the observer can read it when the response
                // arrives.
                pendingEmail = email
                viewModel.updateEmail(email)
            } else {
                Toast.makeText(this, resources.getString(R.string.add_email_incorrect), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.add_email_incorrect), Toast.LENGTH_LONG).show()
        }
    }


    private fun setupToolbar() {
        findViewById<ImageView>(ViewIds.toolbarBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.toolbarLeftIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarRightIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backIcon).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).setText(resources.getString(R.string.add_email_title))
        findViewById<ImageView>(ViewIds.toolbarExtraIcon).visibility = View.GONE
    }

    private fun observeUpdateEmail() {
        viewModel.updateEmailLiveData.observe(this, Observer<UpdateEmailResponse> { response ->
            if (!isFinishing) {
                // The popup runs only while the activity is not finishing, so a late response does
                // not try to show a dialog on a closing screen.
                PopupDialogs.showSimpleMessage(applicationContext, this, "", response?.data?.message!!)
                // Stores the address that was sent with the request.
                pendingEmail?.let { AppSession.customerData?.email = it }
            }
        })
    }


    /**
     * Prefill runs after the toolbar setup and before the listeners are attached, so setting the
     * text cannot trigger the key or editor listeners.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("email")
        setupToolbar()
        prefillEmail()
        bindListeners()
        observeUpdateEmail()
    }


    override fun getLayoutId(): Int {
        return R.layout.email_activity
    }

    override fun getViewModelClass(): Class<EmailViewModel> {
        return EmailViewModel::class.java
    }

    override fun getViewModelFactory(): EmailViewModelFactory {
        return EmailFactoryProvider.createViewModelFactory()
    }

    fun isValidEmail(email: String): Boolean {
        val pattern =
            Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

}

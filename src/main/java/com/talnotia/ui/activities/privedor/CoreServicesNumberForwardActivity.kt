/*
 * Lets the user enter a phone number and submits it, together with a value taken from the
 * launching intent, as a forward-number request through the view model. Entry is triggered by the
 * keyboard Enter key, the IME Done action or the submit button, and all three route through
 * submitForward. submitForward validates the number and rejects the logged-in msisdn before
 * calling the view model. The view model's success and error LiveData are observed and shown as
 * popups. Only the success popup's OK button copies the submitted number into AppSession and
 * closes the screen. init registers the observers before reading the intent and wiring the UI, so
 * results from any request made afterwards are delivered.
 */
package com.talnotia.ui.activities.privedor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.common.ViewIds
import app.coreservices.CoreServicesProvider
import app.coreservices.CoreServicesViewModelFactory
import app.databinding.CardFormBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.InternetConnectivityChecker
import app.util.LocalizedLabels
import app.util.Logger
import app.util.PhonePrefixFormatter
import app.util.TextStyles
import app.util.logout as logoutUser
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R

/**
 * Layout, view model class and factory come from the three overrides at the end. All other
 * behaviour starts from init.
 */
class CoreServicesNumberForwardActivity : BaseActivity<CardFormBinding, CoreServicesViewModelFactory, CoreServicesViewModel>() {

    // --------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------

    private val logTag: String = "CoreServicesNumberForwardActivity"

    /**
     * Holds the intent extra read in readIntentData and is passed unchanged to every request. It
     * stays empty when the extra is absent.
     */
    private var forwardData  = ""

    /**
     * Assigned only just before a request is sent, and read by the success popup's OK handler. The
     * session therefore receives the number that was actually submitted, not whatever the field
     * holds when OK is tapped.
     */
    private var enteredNumber = ""

    // --------------------------------------------------------------------------------
    // 0. Typeface Styling
    // --------------------------------------------------------------------------------

    private fun styleInputFields() {
        val msisdnInputLayout = findViewById<TextInputLayout>(ViewIds.msisdnInputLayout)
        // Colours the floating hint of the number input from a colour resource.
        msisdnInputLayout.setDefaultHintTextColor(resources.getColorStateList(R.color.brown_grey))

        val msisdnEditText = findViewById<TextInputEditText>(ViewIds.msisdnET)
        // Applies the app-selected typeface to the typed number so it matches the rest of the
        // form.
        msisdnEditText.typeface = TextStyles.getSelectedTypeface()
    }

    // --------------------------------------------------------------------------------
    // 2. Popups
    // --------------------------------------------------------------------------------

    @SuppressLint("InflateParams")
    private fun showMessageDialog(context: Context, activity: Activity, title: String, message: String) {
        /** The purpose of this function is to show a popup, holding the received params as content*/
        try {
            // Showing a dialog on an activity that is finishing can fail, so the popup is skipped
            // entirely in that case.
            if (activity.isFinishing) {
                return
            }

            // create AlertDialog builder
            val builder = AlertDialog.Builder(activity)

            // get the layout inflater
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // inflate and set the layout for the dialog
            // pass null as the parent view because its going in the dialog layout
            val popupView = inflater.inflate(R.layout.azer_popup_layout_new, null)

            // The custom layout replaces the standard dialog chrome. Its OK button is the only
            // control wired below.
            builder.setView(popupView)
            val alertDialog = builder.create()

            // Both outside taps and the back key are disabled. The OK button is then the only way
            // out, and it is also the only place that stores the number and finishes the activity.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)

            // The transparent window background lets the inflated layout's own shape and corners
            // show instead of the default dialog panel.
            val window = alertDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (alertDialog.isShowing) {
                return
            }
            alertDialog.show()

            // The popupTitle view is given the message argument further down. The title argument
            // is not placed in any view.
            val popupTitle = popupView.findViewById(R.id.popupTitle) as TextView
            popupTitle.typeface = TextStyles.getNormalTypeface()

            val popupOkButton = popupView.findViewById(R.id.okButton) as Button
            // The button label comes from LocalizedLabels, so it follows the app language rather
            // than a string resource.
            popupOkButton.text = LocalizedLabels.getOkText()

            popupTitle.text = message

            // On OK the number is saved to AppSession.callDivertNumber, the activity finishes, and
            // the dialog is dismissed.
            popupOkButton.setOnClickListener { view ->
                AppSession.instance.callDivertNumber = enteredNumber
                finish()
                alertDialog.dismiss()
            }

        } catch (e: Exception) {
            // Any exception while building or showing the popup is logged and swallowed. The user
            // then sees nothing and the activity stays open.
            Logger.logError("AzerPopup", e.toString(), "AzerFonPopups", "showMessageDialog")
        }
    }

    // --------------------------------------------------------------------------------
    // 3. LiveData Observers
    // --------------------------------------------------------------------------------

    private fun observeResponses() {
        /** The purpose of this function is to observe the [CoreServicesViewModel]'s forward number
         * response and error [LiveData].*/

        // ---------------------------------------------
        // 3.0 ViewModel.forwardNumberData
        // ---------------------------------------------
        // -----------------------------------
        // 3.0.1 Success Observer
        // -----------------------------------
        val dataObserver: Observer<CoreServicesProcessResponse?> = object : Observer<CoreServicesProcessResponse?> {
            // A non-null response with a non-empty resultDesc opens the closing popup. A non-null
            // response with an empty resultDesc shows nothing and leaves the screen as is.
            override fun onChanged(data: CoreServicesProcessResponse?) {
                if (data != null) {
                    if(data.resultDesc !=null && StringUtils.isNotNullOrEmpty(data.resultDesc)) {
                        showMessageDialog(this@CoreServicesNumberForwardActivity.applicationContext,
                            this@CoreServicesNumberForwardActivity, resources.getString(R.string.popup_note_title), data.resultDesc)
                    }
                } else {
                    // A null response gets the generic server error dialog. That dialog does not
                    // store the number or finish the activity, so the user can retry.
                    PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                }

            }
        }
        // Bound to this activity's lifecycle, so delivery stops once the activity is destroyed.
        viewModel.forwardNumberData.observe(this, dataObserver)

        // -----------------------------------
        // 3.0.2 Error Observer
        // -----------------------------------
        val errorObserver: Observer<AzerAPIErrorHelperResponse?> = object : Observer<AzerAPIErrorHelperResponse?> {
            override fun onChanged(error: AzerAPIErrorHelperResponse?) {
                // No popup is attempted while the activity is finishing, for example after the
                // success OK handler has already called finish.
                if (!this@CoreServicesNumberForwardActivity.isFinishing) {
                    // Connectivity is checked before the error code. With no network, the
                    // no-internet note is shown whatever code the error carries.
                    if (!InternetConnectivityChecker.isNetworkAvailable(this@CoreServicesNumberForwardActivity)) {
                        val title = resources.getString(R.string.popup_note_title)
                        val message = resources.getString(R.string.message_no_internet)
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, title, message)
                    } else {
                        // Codes are matched by exact integer value. Any unlisted code falls
                        // through to else.
                        when (error!!.errorCode) {
                            789 -> {
                                val title = resources.getString(R.string.popup_error_title)
                                // Only this branch shows text supplied by the server. The string
                                // template turns a null errorDetail into the text "null".
                                val message = "${error.errorDetail}"
                                PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, title, message)
                            }
                            777 -> {
                                // This code logs the user out instead of showing a popup. The
                                // false flag and the tag strings are passed through to logoutUser
                                // as they stand.
                                logoutUser(applicationContext, this@CoreServicesNumberForwardActivity, false, logTag, "specialOffersErrorResponseData2321sf")
                            }
                            123 -> {
                                // This branch, the next one and else all show the same generic
                                // server error message.
                                PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                            }
                            456 -> {
                                PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))

                            }
                            else -> {
                                PopupDialogs.showSimpleMessageDialog(applicationContext, this@CoreServicesNumberForwardActivity, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                            }
                        }
                    }
                }
            }
        }
        viewModel.forwardNumberError.observe(this, errorObserver)
    }

    /**
     * Runs in init before the listeners are set. Every submit therefore already sees the final
     * forwardData value.
     */
    private fun readIntentData(){

        // -------------------------------
        // 1.1 Forward Data
        // -------------------------------
        if (intent != null) {
            if (intent.extras != null) {
                val extras = intent.extras
                if (extras!!.containsKey("key.number.forward.data")) {
                    // The key is checked first, so a missing extra leaves forwardData empty. A key
                    // present with a null value becomes the text "null" through the template.
                    forwardData = "${intent.getStringExtra("key.number.forward.data")}"
                }
            }
        }

    }
    // --------------------------------------------------------------------------------
    // 5. API Calls
    // --------------------------------------------------------------------------------

    private fun submitForward(forwardData: String) {
        /** The purpose of this function is to submit the forward number entered by the user on the API.*/

        val msisdnRequested = findViewById<TextInputEditText>(ViewIds.msisdnET).text.toString().replace("+994 ", "")

        // ----------------------------------------------------------
        // 1. Validate Number
        // ----------------------------------------------------------
        if (PhoneNumberValidator.isValid(msisdnRequested)) {
            // ----------------------------------------------------------
            // 2. Send Request [Number Forward]
            // ----------------------------------------------------------
            if (AppSession.instance.customerData != null && StringUtils.isNotNullOrEmpty(
                    AppSession.instance.customerData!!.msisdn
                ) && msisdnRequested == AppSession.instance.customerData!!.msisdn
            ) {
                // Applies only when the session has customer data with a non-empty msisdn. The
                // comparison uses the field text after "+994 " is removed, so "+994 501234567" is
                // compared as "501234567". On a match the error popup has an empty title and no
                // request is sent.
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", getSameNumberErrorMessage())
            }
            else {
                // Must be set before the request so the success popup's OK handler saves this
                // number. A later edit to the field would not change what gets stored.
                enteredNumber = msisdnRequested
                // The literal "1" and the empty strings are sent as they stand. Only forwardData
                // and the cleaned number vary between calls.
                viewModel.requestSetForwardNumber("1", forwardData, "", msisdnRequested, "")
            }
        }
        else {
            // Failed validation shows the invalid-number popup, and neither enteredNumber nor the
            // view model is touched.
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this, resources.getString(R.string.popup_error_title),
                resources.getString(R.string.error_msg_invalid_number),
            )
        }
    }

    private fun getSameNumberErrorMessage(): String {
        // Picks the message from the locale manager's language code. "en" and "ru" get their own
        // text, and every other code, including an empty one, gets the third text.
        return if (ProjectApplication.localeManager.language == "en") {
            "Forwarded number cannot be the same as number you used for log in."
        } else if (ProjectApplication.localeManager.language == "ru") {
            "Переадресованный номер не может совпадать с номером, который был использован для входа."
        } else {
            "Yönləndirilmiş nömrə ilə sistemə daxil olduğun nömrə eyni ola bilməz."
        }
    }


    // --------------------------------------------------------------------------------
    // 5. Toolbar Setup
    // --------------------------------------------------------------------------------
    private fun setupToolbar() {
        /** The purpose of this function is to setup the toolbar correctly. */

        findViewById<ImageView>(ViewIds.toolbarBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        // The action, extra and option icons are hidden so the toolbar shows only the back icon
        // and the screen title.
        findViewById<ImageView>(ViewIds.toolbarActionIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarExtraIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.toolbarBackIcon).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.toolbarTitle).text = resources.getString(R.string.core_services_forward_number_title)
        findViewById<ImageView>(ViewIds.toolbarOptionIcon).visibility = View.GONE
    }

    // --------------------------------------------------------------------------------
    // 6. Listeners
    // --------------------------------------------------------------------------------

    private fun setListeners() {
        /**
         * The purpose of this function is to set the click listeners on the views that should pass
         * the click event to this activity
         * */

        // --------------------
        // 0. This
        // --------------------
        val thisActivity = this

        // -------------------------------------------------
        // 2.1 Header
        // -------------------------------------------------
        // 2.1.1.1 Back
        findViewById<ImageView>(ViewIds.toolbarBackIcon).setOnClickListener {
            // Back goes through onBackPressed, which leaves the screen without storing any number
            // in the session.
            thisActivity.onBackPressed()
        }
        // --------------------------------------------------------------------------------
        // 3. Card Contents Listeners
        // --------------------------------------------------------------------------------
        // -------------------------------------------------
        // 3.1 Listen for "Done" Key on Keyboard
        // -------------------------------------------------
        findViewById<TextInputEditText>(ViewIds.msisdnET).setOnKeyListener(object : View.OnKeyListener {
            // Only the ACTION_DOWN event of the Enter key submits, so the matching key-up does not
            // send a second request.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // If the event is a key-down event on the "enter" button
                if ((event!!.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    submitForward(forwardData)
                }

                // Returning false does not consume the key event, so the field's own handling of
                // the key still runs.
                return false
            }
        })
        // Handles the IME Done action, the route that soft keyboards use for Done.
        findViewById<TextInputEditText>(ViewIds.msisdnET).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitForward(forwardData)
            }
            // Returning false leaves the default Done handling in place after the submit.
            false
        }


        // -------------------------------------------------
        // 3.3 Submit Button
        // -------------------------------------------------
        findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            // The button, Enter and Done all submit the same stored forwardData through one
            // validation path.
            submitForward(forwardData)
        }

    }

    // --------------------------------------------------------------------------------
    // 7. SetupExtras - View Contents
    // --------------------------------------------------------------------------------

    private fun setupExtras() {
    }

    // --------------------------------------------------------------------------------
    // 9. Init
    // --------------------------------------------------------------------------------

    override fun init() {

        // -----------------------------
        // Functionality
        // -----------------------------
        // 1. Observe ViewModel Responses
        // 2. Read Intent Data
        // -----------------------------
        // UI SetUp
        // -----------------------------
        // 4. Set Up Toolbar
        // 5. Setup MSISDN EditText Prefix
        // 6. Style Input Fields
        // 7. Setup Extras - Texts
        // 8. Set Listeners
        // -----------------------------

        // --------------------------------------------------------------------------------
        // Functionality
        // --------------------------------------------------------------------------------
        // 1. Observe ViewModel Responses
        observeResponses()

        // 2. Read Intent Data
        readIntentData()

        // --------------------------------------------------------------------------------
        // UI Setup
        // --------------------------------------------------------------------------------
        // 4. Setup Toolbar
        setupToolbar()
        // 5. Setup MSISDN EditText Prefix
        PhonePrefixFormatter.applyPhonePrefix(findViewById(ViewIds.msisdnET))
        // 6. Style Input Fields
        styleInputFields()
        // 7. Setup Extras - Texts
        setupExtras()
        // 8. Set Listeners
        setListeners()
    }

    // --------------------------------------------------------------------------------
    // Abstract Implementations
    // --------------------------------------------------------------------------------

    override fun getLayoutId(): Int {
        // Layout resource inflated for this screen. The ViewIds lookups above must exist in it.
        return R.layout.layout_number_forward_activity
        }

    /**
     * Class used to obtain the CoreServicesViewModel that holds forwardNumberData and
     * forwardNumberError.
     */
    override fun getViewModelClass(): Class<CoreServicesViewModel> {
        return CoreServicesViewModel::class.java
    }

    override fun getViewModelFactory(): CoreServicesViewModelFactory {
        // The factory comes from CoreServicesProvider, which supplies whatever the view model
        // needs to be constructed.
        return CoreServicesProvider.createFactory()
    }

}

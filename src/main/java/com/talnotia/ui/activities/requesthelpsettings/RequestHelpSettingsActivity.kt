/*
 * Settings screen for the request-help feature. Three switches write options "1" to "3" through
 * the view model, and a number field plus a contact picker add entries to a blacklist that is
 * shown in a list. onCreate registers the contact-picker launcher and then runs init, which loads
 * the settings, requests the blacklist, subscribes to the view model's LiveData and wires the
 * clicks. Each LiveData update re-binds its switch with the listener detached, so only user taps
 * reach updateSettings. The number in the field comes from typing or from the picker, and
 * onBlockClicked checks it and asks for confirmation before it is added to the blacklist.
 */
package com.talnotia.ui.activities.requesthelpsettings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.common.ViewIds
import app.session.AppSession
import app.adapters2.BlacklistAdapter
import app.databinding.SettingsLayoutBinding
import app.util.ActionCallback
import app.util.PermissionDialogs
import app.util.PhonePrefixFormatter
import app.dialog.PopupDialogs
import app.util.TextStyles

import app.extensions.isValid

import com.talnotia.api.pojo.response.requesthelp.Blacklist
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

import requesthelp.RequestHelpSettingsRepository
import requesthelp.RequestHelpSettingsViewModelFactory

import androidx.core.content.ContextCompat as ContextColorCompat

class RequestHelpSettingsActivity :
    BaseActivity<SettingsLayoutBinding, RequestHelpSettingsViewModelFactory, RequestHelpSettingsViewModel>() {

    /**
     * Nullable because it is assigned in onCreate, and launchContactPicker does nothing while it
     * is still null. Registration must happen before the activity is started, which is why it
     * comes before init and any click.
     */
    private var contactPickerLauncher: ActivityResultLauncher<Void?>? = null

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity context such as the
         * application context.
         */
        fun start(context: Context) {
            val intent = Intent(context, RequestHelpSettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private val TAG = RequestHelpSettingsActivity::class.java.simpleName

    }

    /**
     * The listeners are kept in fields so that the bind methods can detach and later reattach the
     * same instance.
     */
    private val firstSwitchListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onOption1Changed(buttonView, isChecked) }

    private val secondSwitchListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onOption2Changed(buttonView, isChecked) }

    private val thirdSwitchListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onOption3Changed(buttonView, isChecked) }

    /**
     * Sends option "1" with "1" when checked and "0" when unchecked; buttonView is not used.
     * Options "2" and "3" below follow the same pattern.
     */
    private fun onOption1Changed(buttonView: CompoundButton?, isChecked: Boolean) =
        if (isChecked) viewModel.updateSettings("1", "1") else viewModel.updateSettings("1", "0")

    private fun onOption2Changed(buttonView: CompoundButton?, isChecked: Boolean) =
        if (isChecked) viewModel.updateSettings("2", "1") else viewModel.updateSettings("2", "0")

    private fun onOption3Changed(buttonView: CompoundButton?, isChecked: Boolean) =
        if (isChecked) viewModel.updateSettings("3", "1") else viewModel.updateSettings("3", "0")

    @SuppressLint("StringFormatInvalid")
    private fun setClickListeners() {
        // The back button belongs to the shared header, so it is looked up by id rather than
        // through the binding.
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClicked(it) }
        binding.submitButton.setOnClickListener { onBlockClicked(it) }
        binding.contactPickButton.setOnClickListener { onContactPickClicked(it) }
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }

    override fun init() {
        setupToolbar()
        PhonePrefixFormatter.applyPhonePrefix(binding.userNameET)
        binding.mobileInputLayout.setDefaultHintTextColor(
            ContextColorCompat.getColorStateList(
                this,
                R.color.brown_grey
            )
        )
        binding.submitButton.text = getString(R.string.request_for_help_button_title_block)
        binding.submitButton.typeface = TextStyles.selectedTypeface
        binding.userNameET.typeface = TextStyles.selectedTypeface

        // Use cached settings when available, otherwise load them
        AppSession.instance.requestHelpSettingsResponse?.let {
            viewModel.applySettings(it)
        } ?: viewModel.getSettings()
        // The blacklist is requested on every start, whether the settings came from the AppSession
        // cache or from getSettings.
        viewModel.getBlacklist()
        // Observers are attached after the load calls. Because LiveData hands its latest value to
        // an observer once it becomes active, results that arrive before this line are not lost.
        observeViewModel()
        setClickListeners()
        binding.detailsText.isSelected = true
        binding.headingText.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null uri means no contact was picked, and then nothing happens.
        contactPickerLauncher =
            registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
                uri?.let {
                    // The contact's _ID is read from the picked row and then used to query its
                    // phone rows, of which only the first is used.
                    val cursor = this.contentResolver.query(uri, null, null, null, null)
                    cursor?.moveToFirst()

                    val cId =
                        cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                    cursor?.close()

                    val phoneCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + cId,
                        null,
                        null
                    )
                    // hasPhone is false when the query returns null or no rows, and that leads to
                    // the invalid-number dialog below.
                    val hasPhone = phoneCursor?.moveToFirst() == true

                    val phone =
                        if (hasPhone) phoneCursor?.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) else null
                    phoneCursor?.close()
                    if (phone.isNullOrEmpty()){
                        PopupDialogs.showSimpleMessageDialog(
                            this,
                            this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.request_for_help_invalid_number)
                        )
                    }else{
                        // Example: " 050 123 45 67 " trims and loses its spaces to become
                        // "0501234567" (10 characters). The last 9 characters, "501234567", are
                        // shown as "+994 501234567". Dashes or brackets are not removed and count
                        // toward the length.
                        var contactNumber = phone.trim()
                        contactNumber = contactNumber.replace(" ", "")
                        // The last 9 digits are kept as the local number
                        if (contactNumber.length<9){
                            // The field is cleared before the error is shown, so an earlier number
                            // does not stay in it.
                            binding.userNameET.setText("")
                            PopupDialogs.showSimpleMessageDialog(
                                this,
                                this,
                                resources.getString(R.string.popup_error_title),
                                resources.getString(R.string.request_for_help_invalid_number)
                            )
                        }else{
                            binding.userNameET.setText("+994 ${contactNumber.substring(contactNumber.length -9)}")
                        }
                    }
                }
            }
        init()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 10011 is the same request code that requestContactsPermission passes.
        if (requestCode == 10011) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // A denial only shows the share-contact dialog when the rationale check
                    // returns false. A denial while a rationale may still be shown does nothing.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        PermissionDialogs.showShareContactDialog(this@RequestHelpSettingsActivity)
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchContactPicker()
                }
            }
            // This runs for every result with this code, including an empty grant array.
            // refreshData hides the loader 150 ms later on the current looper.
            viewModel.showLoader()
            Handler(Looper.myLooper()!!).postDelayed({
                refreshData()
            }, 150)

        }
    }

    /**
     * All observers follow this activity's lifecycle. dashboardIconMutableLiveData drives
     * pushSwitch (option "1"), allowMoneyRequest drives fingerprintSwitch (option "2") and
     * allowCallRequestMutableLiveData drives notificationsSwitch (option "3").
     */
    private fun observeViewModel() {
        viewModel.dashboardIconMutableLiveData.observe(this) {
            bindFirstSwitch(it)
        }

        viewModel.allowCallRequestMutableLiveData.observe(this) {
            bindThirdSwitch(it)
        }

        viewModel.allowMoneyRequest.observe(this) {
            bindSecondSwitch(it)
        }

        viewModel.blacklistMutableLiveData.observe(this) {
            onBlacklistChanged(it)
        }

        viewModel.blacklistChangedLiveData.observe(this) {
            clearNumberInput(it)
        }
    }

    /**
     * Clears the field on every emission. The Boolean is ignored, so false clears it as well.
     */
    private fun clearNumberInput(changed: Boolean) {
        binding.userNameET.setText("")
    }

    // The listener is detached while setting the state so that no update request is sent
    private fun bindFirstSwitch(checked: Boolean) {
        binding.pushSwitch.setOnCheckedChangeListener(null)
        binding.pushSwitch.isChecked = checked
        binding.pushSwitch.setOnCheckedChangeListener(firstSwitchListener)
    }

    private fun bindSecondSwitch(checked: Boolean) {
        binding.fingerprintSwitch.setOnCheckedChangeListener(null)
        binding.fingerprintSwitch.isChecked = checked
        binding.fingerprintSwitch.setOnCheckedChangeListener(secondSwitchListener)
    }

    private fun bindThirdSwitch(checked: Boolean) {
        binding.notificationsSwitch.setOnCheckedChangeListener(null)
        binding.notificationsSwitch.isChecked = checked
        binding.notificationsSwitch.setOnCheckedChangeListener(thirdSwitchListener)
    }


    /**
     * A null or empty list shows the divider and hides the list. Otherwise the list is shown and
     * the divider is hidden.
     */
    private fun onBlacklistChanged(blacklist: List<Blacklist>?) {
        if (blacklist.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showBlacklist(blacklist)
        }
    }

    private fun showBlacklist(blacklist: List<Blacklist>) {
        // Each emission builds a new adapter and a new layout manager. The adapter gets the view
        // model along with the list.
        val adapter = BlacklistAdapter(this, blacklist, viewModel)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.visibility = View.VISIBLE
        binding.sectionDivider.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.sectionDivider.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

    }

    /**
     * When READ_CONTACTS is already granted the picker opens at once. Otherwise the answer arrives
     * in onRequestPermissionsResult, which opens the picker on a grant.
     */
    private fun onContactPickClicked(it: View) {
        if (hasContactsPermission()) {
            launchContactPicker()
        } else {
            requestContactsPermission()
        }

    }

    private fun requestContactsPermission() {
        ActivityCompat.requestPermissions(
            this@RequestHelpSettingsActivity,
            arrayOf(Manifest.permission.READ_CONTACTS),
            10011
        )
    }

    private fun launchContactPicker() {
        contactPickerLauncher?.launch(null)
    }

    private fun hasContactsPermission(): Boolean {
        return ContextColorCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every "+994 " is removed before isValid runs, so "+994 501234567" is checked as "501234567".
     * A number equal to the session customer's msisdn is refused. Any other valid number reaches
     * addToBlacklist only after the user confirms the dialog.
     */
    private fun onBlockClicked(it: View) {
        var number = binding.userNameET.text.toString()
        number = number.replace("+994 ", "")
        if (number.isValid()){
            if (AppSession.instance.getCustomerData()?.msisdn == number){
                PopupDialogs.showSimpleMessageDialog(
                    this,
                    this,
                    resources.getString(R.string.popup_error_title),
                    getString(R.string.you_cannot_block_you_own_number)
                )
            }else{
                PopupDialogs.showConfirmationDialog(
                    this, this,
                    getString(R.string.request_for_help_heading, ),
                    getString(R.string.request_for_help_confirmation_message_block),
                    ActionCallback { viewModel.addToBlacklist(this, number) }
                )
            }
        }else{
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.request_for_help_invalid_number)
            )
        }
    }

    /**
     * Sets up the shared header: it shows the logo, back button and title and hides the left,
     * right and menu icons. The local val binding shadows the activity's binding and is used only
     * to reach resources through dividerView.
     */
    private fun setupToolbar() {
        val binding = binding.dividerView
        (findViewById<ImageView>(ViewIds.headerLogo)).setImageDrawable(
            ContextColorCompat.getDrawable(this, R.drawable.bubblestripcut)
        )
        findViewById<ImageView>(ViewIds.leftIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.rightIcon).visibility = View.GONE
        (findViewById<ImageView>(ViewIds.backButton)).visibility = View.VISIBLE
        (findViewById<TextView>(ViewIds.titleText)).visibility = View.VISIBLE
        (findViewById<TextView>(ViewIds.titleText)).text =
            binding.resources.getString(R.string.settings_screen_title)
        findViewById<ImageView>(ViewIds.menuIcon).visibility = View.GONE
    }

    override fun getViewModelClass() = RequestHelpSettingsViewModel::class.java

    /**
     * Each call builds a new factory over a new RequestHelpSettingsRepository.
     */
    override fun getViewModelFactory(): RequestHelpSettingsViewModelFactory {
        return RequestHelpSettingsViewModelFactory(RequestHelpSettingsRepository())
    }

    override fun getLayoutId(): Int = R.layout.activity_request_help_settings


    /**
     * Only hides the loader that onRequestPermissionsResult shows; nothing is reloaded.
     */
    private fun refreshData() = viewModel.hideLoader()


}

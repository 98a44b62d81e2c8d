/*
 * A settings screen where the user turns fingerprint login on or off, picks the app language,
 * switches push notifications, chooses a ringing mode (tone, vibrate or mute), opens password
 * change and starts account deletion. The FCM response stored in UserSessionStore is the shared
 * state: click handlers read isEnable and ringingStatus from it, updateRingingStatus fetches the
 * Firebase messaging token and passes the new values to the view model, and the observers save
 * each returned response back to the store and redraw the switch and radios through
 * bindSettingsData. Applying a new language resets AppSession, sets AppSession.isLoading and
 * restarts this screen. While that flag is set, leaving the screen by the back icon or the back
 * key opens MainActivity.
 */
package com.talnotia.ui.activities.settings

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.fcmtoken.FCMResponse
import app.databinding.SettingsOptionsBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.ActionCallback
import app.util.AppVersionTool
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import app.util.UserSessionStore
import app.util.logout
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.changepassword.ChangePasswordActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.talnotia.ui.activities.otpverifyactivity.OTPVerifyActivity
import settings.SettingsViewModelFactory
import settings.SettingsModule
import com.google.firebase.messaging.FirebaseMessaging
import com.nar.ecare.R

/**
 * Binding, view model factory and view model types are supplied to BaseActivity through the three
 * overrides below.
 */
class SettingsActivity : BaseActivity<SettingsOptionsBinding, SettingsViewModelFactory, SettingsViewModel>() {

    override fun getViewModelFactory(): SettingsViewModelFactory =
        SettingsModule.getViewModelFactory()

    override fun getLayoutId(): Int {
        return R.layout.layout_settings_activity
    }

    override fun getViewModelClass(): Class<SettingsViewModel> {
        return SettingsViewModel::class.java
    }

    /**
     * Observers are registered before setupViews, which can already start a server call through
     * updateRingingStatus. The fingerprint toggle is set up last.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("settings")
        observeViewModel()
        setupViews()
        setupClickListeners()
        initFingerprintScanner()
    }

    private val logTag: String = "SettingsActivity"

    /**
     * Language picked in the dialog. setLanguageLabel loads it from the locale manager,
     * updateRadioSelection changes it, and the apply button compares it with the current locale.
     */
    private var selectedLanguage = ""
    // Sends the FCM token and ringing settings to the server through the view model
    private fun updateRingingStatus(
        ringingStatus: String, isEnable: String, source: String, isSilent: Boolean
    ) {
        // The token is requested only while the activity is not finishing.
        if (!isFinishing) {
            val tokenTask = FirebaseMessaging.getInstance().token
            tokenTask.addOnCompleteListener { task ->
                if (isFinishing) return@addOnCompleteListener
                var tokenFcm = ""
                // When the token task fails, the settings are still sent, with an empty token.
                if (task.isSuccessful) tokenFcm = task.result ?: ""
                try {
                    // If there is no customer data, msisdn, subscriber type and brand name are
                    // sent as empty strings.
                    val msisdn: String = AppSession.customerData?.msisdn ?: ""
                    val subscriberType = AppSession.customerData?.subscriberType ?: ""
                    val brandName: String = AppSession.customerData?.brandName ?: ""
                    viewModel.addFcmTokenToServer(
                        tokenFcm, ringingStatus, isEnable, source, msisdn, isSilent,
                        subscriberType, brandName
                    );
                } catch (e: Exception) {
                }
                Logger.logError("FCM", "FCM token = " + tokenFcm, logTag, "getFCMToken")
            }
        }
    }


    /**
     * The toggle is restored from the stored session flag before its listener is attached at the
     * end of this method, so this restore does not run the listener.
     */
    private fun initFingerprintScanner() {

        binding.fingerPrintToggle.setChecked(UserSessionStore.isSessionFlagSet())
        Logger.logError("biometric", "biomtericFlag:::" + UserSessionStore.isSessionFlagSet(), logTag, "initFingerPrintScanner")
        // FingerprintManager exists only from API 23 (M). On older devices the fingerprint row is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            val systemService = getSystemService("fingerprint")
            // The safe cast gives null when the service is missing, and the row is then hidden
            // like it is on devices without hardware.
            val fm: FingerprintManager? = systemService as? FingerprintManager
            if (fm != null && fm.isHardwareDetected) {
                Logger.logError("biometric", "hardware detected:::", logTag, "initFingerPrintScanner")
                binding.fprLayout.visibility = View.VISIBLE
            } else {
                Logger.logError("biometric", "hardware not detected:::", logTag, "initFingerPrintScanner")
                binding.fprLayout.visibility = View.GONE

            }
        } else {
            Logger.logError("biometric", "build version not matched:::", logTag, "initFingerPrintScanner")
            binding.fprLayout.visibility = View.GONE
        }

     // The session flag becomes true only when the API level is at least M, hardware is detected
     // and at least one fingerprint is enrolled. Every other attempt to switch on forces the
     // toggle off, clears the flag and shows an error popup. Switching off only clears the flag.
     binding.fingerPrintToggle.setOnCheckedChangeListener({ compoundButton, isChecked ->
            if (isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val systemService = getSystemService("fingerprint")
                    val fm: FingerprintManager? = systemService as? FingerprintManager
                    if (fm != null && fm.isHardwareDetected) {
                        if (fm.hasEnrolledFingerprints()) {
                            // The toggle is already checked here, so this call changes nothing and
                            // does not run the listener again.
                            binding.fingerPrintToggle.setChecked(true)
                                UserSessionStore.setSessionFlag(true)

                        } else {
                            PopupDialogs.showSimpleMessageDialog(applicationContext,  this,
                                applicationContext.resources.getString(R.string.popup_error_title),
                                applicationContext.resources
                                    .getString(R.string.biometric_no_finger_prints_enrolled_error))
                                // Unchecking from inside the listener runs it again with isChecked
                                // false. That pass reaches the final branch, which only unchecks
                                // and clears the flag again.
                                binding.fingerPrintToggle.setChecked(false)
                                UserSessionStore.setSessionFlag(false)
                        }
                    } else {
                        binding.fingerPrintToggle.setChecked(false)
                            UserSessionStore.setSessionFlag(false)
                        PopupDialogs.showSimpleMessageDialog(applicationContext,
                            this,
                            applicationContext.getResources().getString(R.string.popup_error_title),
                            applicationContext.getResources()
                                .getString(R.string.biometric_not_available_error_label))
                    }
                } else {
                    binding.fingerPrintToggle.setChecked(false)
                        UserSessionStore.setSessionFlag(false)
                    PopupDialogs.showSimpleMessageDialog(applicationContext,  this,
                        applicationContext.getResources().getString(R.string.popup_error_title),
                        applicationContext.getResources()
                            .getString(R.string.biometric_not_available_error_label))
                }
            } else {
                binding.fingerPrintToggle.setChecked(false)
                    UserSessionStore.setSessionFlag(false)

            }
        })
    }

    /**
     * Header, language label and version text are set first. The notification views are bound only
     * when the stored response qualifies, as the condition below describes.
     */
    private fun setupViews() {
        setupHeader()
        setLanguageLabel()
        setAppVersion()
        binding.fingerPrintLabel.setSelected(true)
        // This runs only when the stored FCM response has both isEnable and ringingStatus. It then
        // binds them and re-sends the stored ringing status with the stored isEnable and source
        // "login", without the success popup.
        if (!isFinishing && UserSessionStore.getFcmResponse().data != null &&
            StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data.toString()) &&
            StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.isEnable) &&
            StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.ringingStatus)
        ) {
            bindSettingsData(UserSessionStore.getFcmResponse())
            updateRingingStatus(
                UserSessionStore.getFcmResponse().data!!.ringingStatus!!,
                UserSessionStore.getFcmResponse().data!!.isEnable!!,
                "login",
                true
            )
        }
    }

    private fun setupClickListeners() {
        // When AppSession.isLoading is set, which happens after a language change, the flag is
        // cleared and MainActivity is opened before this screen finishes. onKeyDown follows the
        // same rule for the back key.
        binding.headerView.iconBack.setOnClickListener {
            if (AppSession.isLoading) {
                AppSession.isLoading = false
                MainActivity.startWithBundle(applicationContext, "")
                finish()
            } else {
                finish()
            }
        }
        binding.languageLayout.setOnClickListener {
            showLanguageDialog2()
        }
        binding.toneLayer.setOnClickListener {
            // A request is sent only when tone is not already checked and the stored response has
            // isEnable. The request keeps the stored isEnable. For example, with isEnable "1" it
            // sends ("tone", "1", "settings", false). The radio buttons change only when a server
            // response is bound.
            if (!(binding.toneRb.isChecked) && UserSessionStore.getFcmResponse().data != null &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data.toString()) &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.isEnable)
            )
                updateRingingStatus(
                    "tone",
                    UserSessionStore.getFcmResponse().data!!.isEnable!!,
                    "settings",
                    false
                )
        }
        binding.vibrate.setOnClickListener {
            // Same rule as the tone row, but it requests "vibrate".
            if (!(binding.vibrateRb.isChecked) && UserSessionStore.getFcmResponse().data != null &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data.toString()) &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.isEnable)
            )
                updateRingingStatus(
                    "vibrate",
                    UserSessionStore.getFcmResponse().data!!.isEnable!!,
                    "settings",
                    false
                )
        }
        binding.mute.setOnClickListener {
            // Same rule as the tone row, but it requests "mute".
            if (!(binding.muteRb.isChecked) && UserSessionStore.getFcmResponse().data != null &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data.toString()) &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.isEnable)
            )
                updateRingingStatus(
                    "mute",
                    UserSessionStore.getFcmResponse().data!!.isEnable!!,
                    "settings",
                    false
                )
        }
        // Both isEnable and ringingStatus must be stored, because updateNotificationStatus
        // dereferences ringingStatus with !!.
        binding.notificationsSwitch.setOnClickListener {
            Logger.logError("clickSwitch", "clicked", logTag, "notificationsSwitchLayout.setOnClickListener")
            if (UserSessionStore.getFcmResponse().data != null &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data.toString()) &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.isEnable) &&
                StringUtils.isNotNullOrEmpty(UserSessionStore.getFcmResponse().data!!.ringingStatus)
            ) {
              updateNotificationStatus(UserSessionStore.getFcmResponse())
            }
        }
        // consume drag gestures so the switch only changes through clicks
        binding.notificationsSwitch.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            motionEvent.actionMasked == MotionEvent.ACTION_MOVE
        })
        binding.changePasswordLayout.setOnClickListener { ChangePasswordActivity.start(applicationContext)}
        // After the user confirms, OTP verification is opened with the customer's msisdn, or with
        // an empty string if there is none. The deletion result arrives through
        // getDeleteUserResponse in observeViewModel.
        binding.deleteuser.setOnClickListener {
            PopupDialogs.showConfirmationDialog(
                this,
                this,
                "",
                getString(R.string.do_you_want_delete_your_number),
                object : ActionCallback {
                    override fun onAction() {
                        OTPVerifyActivity.LAUNCHER.start(
                            this@SettingsActivity,
                            AppSession.customerData?.msisdn ?: ""
                        )
                    }
                })
        }
    }

    /**
     * A Switch changes its checked state before its click listener runs, so isChecked here is the
     * state after the tap. Off sends isEnable "0" and on sends "1", each with the stored ringing
     * status. For example, tapping a switch that was on with status "tone" sends ("tone", "0",
     * "settings", false).
     */
    private fun updateNotificationStatus(it:FCMResponse)
    {
        if (!binding.notificationsSwitch.isChecked) {
            Logger.logError("clickSwitch", "isChecked", logTag, "notificationSwithOnOff")
            updateRingingStatus(
                it.data!!.ringingStatus!!,
                "0",
                "settings",
                false
            )

        } else {
            Logger.logError("clickSwitch", "isNotChecked", logTag, "notificationSwithOnOff")
            updateRingingStatus(
                it.data!!.ringingStatus!!,
                "1",
                "settings",
                false
            )

        }
    }
    /**
     * Requires it.data to be non-null, because of the !!. isEnable "1" checks the switch and
     * enables the three ringing rows, and "0" unchecks and disables them. Any other value leaves
     * those views unchanged.
     */
    private fun bindSettingsData(it: FCMResponse) {

        val data = it.data
        if (StringUtils.isNotNullOrEmpty(data!!.isEnable)) {
            if ((data.isEnable.equals("1", ignoreCase = true))) {
                binding.notificationsSwitch.isChecked=true
                binding.toneLayer.isEnabled = true
                binding.vibrate.isEnabled = true
                binding.mute.isEnabled = true
            } else if (data.isEnable.equals("0", ignoreCase = true)) {
                binding.notificationsSwitch.isChecked=false
                binding.toneLayer.isEnabled = false
                binding.vibrate.isEnabled = false
                binding.mute.isEnabled = false
            }
        }
        // The match ignores case, so "Vibrate" checks vibrateRb. Each branch sets all three
        // radios, so exactly one is checked. An unrecognised status leaves the radios as they
        // were.
        if (StringUtils.isNotNullOrEmpty(data.ringingStatus)) {
            if (("tone".equals(data.ringingStatus, ignoreCase = true))) {
                binding.toneRb.isChecked=true
                binding.vibrateRb.isChecked=false
                binding.muteRb.isChecked=false

            } else if ("vibrate".equals(data.ringingStatus, ignoreCase = true)) {
                binding.toneRb.isChecked=false
                binding.vibrateRb.isChecked=true
                binding.muteRb.isChecked=false

            } else if ("mute".equals(data.ringingStatus, ignoreCase = true)) {
                binding.toneRb.isChecked=false
                binding.vibrateRb.isChecked=false
                binding.muteRb.isChecked=true
            }
        }
    }

    /**
     * Any language code other than az, en or ru is shown with the Azeri label. selectedLanguage
     * still keeps the actual code.
     */
    private fun setLanguageLabel() {
        selectedLanguage = ProjectApplication.localeManager.language
        if (selectedLanguage.equals("az", ignoreCase = true)) {
            binding.languageTxt.text =
                resources.getString(R.string.azeri)
        } else if (selectedLanguage.equals("en", ignoreCase = true)) {
            binding.languageTxt.text =
                resources.getString(R.string.english)
        } else if (selectedLanguage.equals("ru", ignoreCase = true)) {
            binding.languageTxt.text =
                resources.getString(R.string.russian)
        } else {
            binding.languageTxt.text =
                resources.getString(R.string.azeri)
        }
        binding.languageTxt.isSelected = true
    }

    /**
     * Returning true consumes the back key, so the default back handling does not run. The
     * isLoading branching matches the header back icon.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppSession.isLoading) {
                AppSession.isLoading = false
                MainActivity.startWithBundle(applicationContext, "")
                finish()
            } else {
                finish()
            }
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setAppVersion() {
        // This local binding hides the activity's binding property inside this method.
        val binding= binding.version
        binding.text = AppVersionTool.getAppVersion(applicationContext)
    }

    /**
     * Only az, en and ru have buttons. For any other locale, no button is checked.
     */
    private fun checkCurrentLanguage(radioGroup: RadioGroup) {
        when (ProjectApplication.localeManager.language) {
            "az" ->
                (radioGroup.findViewById(R.id.az) as RadioButton).isChecked = true
            "en" ->
                (radioGroup.findViewById(R.id.en) as RadioButton).isChecked = true
            "ru" ->
                (radioGroup.findViewById(R.id.ru) as RadioButton).isChecked = true
        }
    }

    /**
     * The checkedId from the group is passed to updateRadioSelection. Programmatic checks made
     * after this point also update selectedLanguage.
     */
    private fun setLanguageRadioListener(radioGroup: RadioGroup) {
        radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            updateRadioSelection(checkedId)
        }
    }

    fun updateRadioSelection(id: Int) {
        // Unknown ids leave selectedLanguage unchanged.
        when (id) {
            R.id.az -> selectedLanguage = "az"
            R.id.en -> selectedLanguage = "en"
            R.id.ru -> selectedLanguage = "ru"
        }
    }

    /**
     * Hides register, terms and logo in the shared header, and shows the back icon and the
     * settings title.
     */
    private fun setupHeader() {
         binding.headerView.bubbleStripImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bubblestripcut,
                theme
            )
        )
         binding.headerView.registerBtn.visibility = View.GONE
         binding.headerView.termsBox.visibility = View.GONE
         binding.headerView.iconBack.visibility = View.VISIBLE
         binding.headerView.screenTitle.visibility = View.VISIBLE
         binding.headerView.screenTitle.text =  resources.getString(R.string.settings_screen_title)
         binding.headerView.logo.visibility = View.GONE


    }

    @SuppressLint("InflateParams")
    private fun showLanguageDialog2() {
        if(isFinishing)
            return
        // The dialog can be cancelled by back or by a touch outside it. In that case nothing is
        // applied, although the radio listener may already have changed selectedLanguage.
        var dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.language_dialoge_layout, null)
        dialog.setContentView(dialogLayout)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(null)
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val radioGroup = dialogLayout.findViewById<RadioGroup>(R.id.radioGroup)
        // The current language is checked before the listener is attached, so this initial check
        // does not pass through updateRadioSelection.
        checkCurrentLanguage(radioGroup)
        setLanguageRadioListener(radioGroup)
        val applyButton = dialogLayout.findViewById<Button>(R.id.applyBtn)
        applyButton.setSelected(true)
        applyButton.setOnClickListener {
            // Apply does nothing, and the dialog stays open, when the picked language equals the
            // current locale, ignoring case.
            if (!selectedLanguage.equals(
                    ProjectApplication.localeManager.language,
                    ignoreCase = true
                )
            ) {
                // isOffersLoaded is read before AppSession.reset and restored after it, so it is
                // the only session value carried over apart from the loading flag set next.
                val offersLoaded = AppSession.isOffersLoaded
                AppSession.reset()
                AppSession.isOffersLoaded = offersLoaded
                // This flag makes back navigation from the restarted screen open MainActivity.
                AppSession.isLoading = true
                ProjectApplication.localeManager
                    .setLanguage(this, selectedLanguage)
                // A fresh SettingsActivity is started so its views are built again in the new
                // language. This instance then closes.
                startActivity(
                    Intent(
                        applicationContext,
                        SettingsActivity::class.java
                    )
                )
                // The dialog is dismissed before finish so it does not outlive the activity
                // window.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                finish()
            }
        }
        dialog.show()
    }


    private fun observeViewModel() {
        // A response is ignored entirely unless its resultDesc is non-empty. The message is then
        // shown, and the response is saved and bound only when it has data.
        viewModel.getFcmResponse().observe(this, Observer {
            if (it != null && StringUtils.isNotNullOrEmpty(it.resultDesc)) {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    "",
                    it.resultDesc
                )
                if (it.data != null) {
                    UserSessionStore.saveFcmToken(it)
                    bindSettingsData(it)
                }
            }
        })

        // This response is saved and bound without a popup whenever its data is present.
        viewModel.getFcmSettingsResponse().observe(this, Observer {
                if (it?.data != null &&
                    StringUtils.isNotNullOrEmpty(it.data.toString())
                ) { UserSessionStore.saveFcmToken(it)
                    bindSettingsData(it)
                }

        })
        // Any non-null response shows its description in a dialog the user cannot cancel. Its
        // action logs out with the "deleteAccount" reason.
        viewModel.getDeleteUserResponse().observe(this, Observer {
            if (it != null) {
                PopupDialogs.showNonCancelableMessageDialog(
                    applicationContext,
                    this,
                    it.resultDesc,
                    object : ActionCallback {
                        override fun onAction() {
                            logout(
                                applicationContext,
                                this@SettingsActivity,
                                false,
                                logTag,
                                "deleteAccount"
                            )
                        }
                    })
            }
        })
    }

}

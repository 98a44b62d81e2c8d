/*
 * Runs the customer profile screen: it shows the account held in AppSession, and lets the user
 * change the billing language, suspend the number, add an email and pick, crop, upload or remove a
 * profile picture. init registers the LiveData observers on the view model, fills the views and
 * wires the click listeners. Each action either calls the view model or starts another activity.
 * The results come back through onActivityResult, onRequestPermissionsResult or the observers,
 * which update the views, the stored picture URL and AppSession. The radio listener writes
 * selectedLanguageCode; the Apply button and the billing observer read it later.
 */
package com.talnotia.ui.activities.userprofile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import app.databinding.AccountOverviewBindingBase
import app.common.ViewIds
import app.dialog.PopupDialogs
import app.session.AppSession
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.SubscriptionTextUtil
import app.util.getPictureUrl
import app.util.savePictureUrl

import injection.UserProfileFactory
import injection.UserProfileInjection
import strings.StringUtils

import com.talnotia.ProjectApplication
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.emailactivity.EmailActivity
import com.nar.ecare.R
import com.theartofdev.edmodo.cropper.CropImage

import de.hdodenhof.circleimageview.CircleImageView

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import androidx.core.content.ContextCompat


import java.io.ByteArrayOutputStream
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Binds the profile layout to UserProfileViewModel through the factory and class that BaseActivity
 * asks for, and puts its setup in the init override rather than in onCreate.
 */
class UserProfileActivity : BaseActivity<AccountOverviewBindingBase, UserProfileFactory,UserProfileViewModel>() {

    // region Variables

    private val logTag: String = "UserProfileActivity"
    /**
     * Kept in a field because Picasso holds its targets weakly. A target held only by a local
     * could be collected before the bitmap arrives. It is rebuilt by initPicassoTarget before
     * every load.
     */
    private var picassoTarget: Target? = null
    /**
     * Billing code chosen in the language dialog ("2", "3" or "4"). It is written only by
     * onLanguageChecked and read when Apply is tapped and again when the change response arrives,
     * so the observer applies whatever code is current at that moment.
     */
    private var selectedLanguageCode: String = ""

    // endregion

    // region Picture Handling

    private fun convertImageToBase64(uri: Uri): String? {
        // Reads the file at the URI's path into a Bitmap, re-encodes it as JPEG at quality 100 and
        // returns the bytes as Base64. With Base64.DEFAULT the output contains line breaks. Any
        // exception, including a null bitmap from decodeFile, is logged and turns into a null
        // result, which uploadCroppedImage treats as "do not upload".
        return try {
            val bitmap = BitmapFactory.decodeFile(uri.path)
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val imageBytes: ByteArray = baos.toByteArray()
            val encodedImage: String = Base64.encodeToString(imageBytes, Base64.DEFAULT)
            encodedImage
        } catch (e: Exception) {
            Logger.logError("profilePic", "error:::$e", logTag, "convertImageToBase64")
            null
        }
    }


    /**
     * Inserts the bitmap into MediaStore as a new image titled with the profile_picture string and
     * parses the returned location into a Uri. A null context or bitmap, a null path from
     * insertImage, or any exception gives null, and the camera branch of onActivityResult then
     * skips cropping.
     */
    private fun saveBitmapToUri(inContext: Context?, inImage: Bitmap?): Uri? {
        return try {
            if (inContext == null || inImage == null) return null
            val path: String? = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, getString(
                R.string.profile_picture
            ), null)
            path?.let { Uri.parse(it) }
        } catch (e: Exception) {
            Logger.logError("getImageUri", "error:::" + e.message, logTag, "getImageUri")
            null
        }
    }

    // endregion

    // region Customer Data Binding

    private fun bindCustomerData() {
        // Fills the profile rows from AppSession.customerData and does nothing at all when that is
        // null. Name and effective date fall back to empty text. The other fields are written only
        // when non-empty, so the layout's own text stays otherwise. A missing first name still
        // leaves a leading space, for example "" and "Smith" give " Smith".
        val session = AppSession
        session.customerData?.let { data ->
            val firstName = if (StringUtils.isNotNullOrEmpty(data.firstName)) data.firstName else ""
            val lastName = if (StringUtils.isNotNullOrEmpty(data.lastName)) data.lastName else ""
            val effectiveDate = if (StringUtils.isNotNullOrEmpty(data.effectiveDate)) data.effectiveDate else ""
            findViewById<TextView>(ViewIds.effectiveDateValue).text = effectiveDate
            val fullName = "$firstName $lastName"
            findViewById<TextView>(ViewIds.fullNameValue).text = fullName
            // isSelected is set on each filled TextView, which a TextView needs before it can run
            // a marquee scroll if its layout enables one.
            findViewById<TextView>(ViewIds.fullNameValue).isSelected = true
            if (StringUtils.isNotNullOrEmpty(data.msisdn)) {
                findViewById<TextView>(ViewIds.msisdnValue).text = data.msisdn
                findViewById<TextView>(ViewIds.msisdnValue).isSelected = true
            }

            if (data.billingLanguage != null) {
                if (StringUtils.isNotNullOrEmpty(data.billingLanguage)) {
                    // The stored value is a billing code, so it is shown through
                    // mapBillingCodeToLanguage, for example "3" is shown as "en".
                    findViewById<TextView>(ViewIds.billingLanguageValue).text = mapBillingCodeToLanguage(data.billingLanguage!!)
                    findViewById<TextView>(ViewIds.billingLanguageValue).isSelected = true
                }
            }
            if (data.sim != null) {
                if (StringUtils.isNotNullOrEmpty(data.sim)) {
                    findViewById<TextView>(ViewIds.simValue).text = data.sim
                    findViewById<TextView>(ViewIds.simValue).isSelected = true
                }
            }
            if (data.pin != null) {
                if (StringUtils.isNotNullOrEmpty(data.pin)) {
                    findViewById<TextView>(ViewIds.pinValue).text = data.pin
                    findViewById<TextView>(ViewIds.pinValue).isSelected = true
                }
            }
            if (data.puk != null) {
                if (StringUtils.isNotNullOrEmpty(data.puk)) {
                    findViewById<TextView>(ViewIds.pukValue).text = data.puk
                    findViewById<TextView>(ViewIds.pukValue).isSelected = true
                }
            }

            if (data.email != null && StringUtils.isNotNullOrEmpty(data.email)) {
                // An address that fails isValidEmail leaves the row's text unchanged but still
                // marks it selected. A missing or empty address shows the add_email_title prompt
                // instead.
                if (isValidEmail(data.email!!)) {
                    val displayName = data.email!!
                    // the local part of the address decides whether the address itself is shown
                    if (displayName.split("@")[0].toString().toLongOrNull() == null){
                        findViewById<TextView>(ViewIds.emailValue).text = data.email
                    }else{
                        findViewById<TextView>(ViewIds.emailValue).text = resources.getString(R.string.add_email_title)
                    }
                }
                findViewById<TextView>(ViewIds.emailValue).isSelected = true
            } else {
                findViewById<TextView>(ViewIds.emailValue).text = resources.getString(R.string.add_email_title)
            }

            // The check is case-insensitive: "corporate customer" counts, and a null or empty type
            // counts as not corporate.
            val isCorporate = AppSession.customerData?.let {
                StringUtils.isNotNullOrEmpty(it.customerType) &&
                        it.customerType.equals("Corporate Customer", ignoreCase = true)
            } ?: false

            // Corporate customers and the "Data Sim Postpaid Corporate" type get no suspend row or
            // divider. Every other type has both made visible again, because this runs again on
            // each onResume.
            if (isCorporate || AppSession.customerData!!.customerType.equals("Data Sim Postpaid Corporate", ignoreCase = true)) {
                findViewById<ConstraintLayout>(ViewIds.suspendNumberRow).visibility = View.GONE
                findViewById<View>(ViewIds.suspendNumberDivider).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(ViewIds.suspendNumberRow).visibility = View.VISIBLE
                findViewById<View>(ViewIds.suspendNumberDivider).visibility = View.VISIBLE
            }
        }
    }

    // endregion

    // region Language Handling

    private fun checkLanguageRadio(group: RadioGroup) {
        // Pre-checks the radio button that matches the session's billing code. Any other code, or
        // null, leaves every button unchecked. Because the listener is already attached, this
        // check also sets selectedLanguageCode.
        val billingLanguage = AppSession.customerData?.billingLanguage
        when (billingLanguage) {
            "2" -> group.findViewById<RadioButton>(R.id.ru).isChecked = true
            "3" -> group.findViewById<RadioButton>(R.id.en).isChecked = true
            "4" -> group.findViewById<RadioButton>(R.id.az).isChecked = true
        }
    }

    /**
     * Forwards every checked-change of the group to onLanguageChecked. The RadioGroup argument is
     * ignored, and only the new ID is used.
     */
    private fun setLanguageRadioListener(group: RadioGroup) {
        group.setOnCheckedChangeListener { _, checkedID ->
            onLanguageChecked(checkedID)
        }
    }

    /**
     * Maps a billing code to the short language name shown on screen: "2" to "ru", "3" to "en",
     * "4" to "az". Any other code, including "", gives an empty string.
     */
    fun mapBillingCodeToLanguage(checkedID: String): String {
        return when (checkedID) {
            "2" -> "ru"
            "3" -> "en"
            "4" -> "az"
            else -> ""
        }
    }

    // endregion

    // region Email Validation
    fun isValidEmail(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val EMAIL_PATTERN =
            "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+"
        pattern = Pattern.compile(EMAIL_PATTERN)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }
    // endregion

    // region Header Setup

    private fun setupHeader() {
        // Sets the shared header for this screen: it uses the bubble strip background, hides the
        // left, right and end icons, and shows only the back button and the profile title.
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.headerLeftIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerRightIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerBackButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.profile_screen_name)
        }
        findViewById<ImageView>(ViewIds.headerEndIcon).visibility = View.GONE

    }

    // endregion

    // region Click Listeners



    private fun setClickListeners() {
        // Only the language label is clickable for the language dialog. The email and suspend
        // actions are on their whole rows, and the picture menu is on the round image.
        findViewById<TextView>(ViewIds.billingLanguageLabel).setOnClickListener { onLanguageRowClicked() }
        findViewById<ConstraintLayout>(ViewIds.emailRow).setOnClickListener { onEmailRowClicked() }
        findViewById<ConstraintLayout>(ViewIds.suspendNumberRow).setOnClickListener { onSuspendRowClicked() }
        findViewById<CircleImageView>(ViewIds.profileImage).setOnClickListener { onPictureRowClicked() }
    }

    private fun onLanguageRowClicked() {
        showLanguageDialog()
    }

    private fun onEmailRowClicked() {
       // Opens the email screen. The row is refreshed only by bindCustomerData in onResume when
       // the user comes back.
       EmailActivity.start(this)

    }

    private fun onSuspendRowClicked() {
        // The suspend dialog's title is always the profile_suspend_number_message string.
        val popupTitle = resources.getString(R.string.profile_suspend_number_message)
        showSuspendConfirmation(popupTitle)
    }

    private fun onPictureRowClicked() {
        showProfilePictureDialog()
    }

    // endregion

    // region Profile Image Handling

    private fun loadProfileImage() {
        // Loads the locally stored picture URL into the round image. Both no-cache policies skip
        // the memory cache and force a new network fetch, so a just-uploaded picture at the same
        // URL is not shown stale. With nothing stored, it copies a non-empty imageURL from the
        // session into storage and calls itself, so the first branch can load it. With neither,
        // the image is left as it is.
        if (StringUtils.isNotNullOrEmpty(getPictureUrl())) {
            val url = getPictureUrl()
            Logger.logError("profileImageX", "url:::$url", logTag, "loadProfileImage")
            initPicassoTarget()
            picassoTarget?.let {
                Picasso.with(this).load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(it)
            }
        } else {
            val session = AppSession
            if (session.customerData != null && session.customerData!!.imageURL != null) {
                if (StringUtils.isNotNullOrEmpty(session.customerData!!.imageURL)) {
                    savePictureUrl(session.customerData!!.imageURL!!)
                    loadProfileImage()
                }
            }
        }
    }

    /**
     * Used after an upload or delete. It always rebuilds the target, but it starts a Picasso
     * request only for a non-empty URL. After a delete the stored URL is empty, so no request is
     * made and the placeholder set by the caller stays.
     */
    private fun loadProfileImageFromUrl(url: String) {
        Logger.logError("profileImageX", "url:::$url", logTag, "loadProfileImage")
        initPicassoTarget()
        if (picassoTarget != null) {
            if (StringUtils.isNotNullOrEmpty(url)) {
                Picasso.with(this).load(url).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(picassoTarget)
            }

        }
    }

    // endregion

    // region ViewModel and Observers

    private fun observeProfileResults() {
        // The suspend result is shown as a message popup with an empty title when resultDesc is
        // non-empty. A null response or an empty description is only logged.
        viewModel.suspendNumberResponse.observe(this, Observer { response ->
            if (response != null) {
                if (response.resultDesc != null && StringUtils.isNotNullOrEmpty(response.resultDesc)) {
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        "",
                        response.resultDesc
                    )
                } else {
                    Logger.logError("suspendX", "result desc is null or empty", logTag, "subscribe")
                }
            } else {
                Logger.logError("suspendX", "response is null", logTag, "subscribe")
            }
        })

        // Any non-null description counts as a successful delete. The stored URL is cleared, the
        // image is reloaded from the now empty URL, the description is shown under the note title,
        // and the placeholder drawable is set.
        viewModel.profilePictureDeleteResponse.observe(this, Observer { resultDesc ->
            if (resultDesc != null) {
                savePictureUrl("")
                loadProfileImageFromUrl(getPictureUrl())
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.popup_note_title),
                    resultDesc
                )
                findViewById<CircleImageView>(ViewIds.profileImage).setImageDrawable(resources.getDrawable(R.drawable.profileplaceholder))
            }
        })

        // A response succeeds only when it has a non-empty imageURL in its data. The URL is saved,
        // loaded into the image, and the description is shown if there is one. Any missing piece
        // shows the generic server error popup instead.
        viewModel.profilePictureUpdateResponse.observe(this, Observer { response ->
            if (response != null && response.data != null && response.data.imageURL!= null && StringUtils.isNotNullOrEmpty(response.data.imageURL)) {
                Logger.logError("profileImageX", "url:::"+response.data.imageURL, logTag, "uploadImageToServer")
                savePictureUrl(response.data.imageURL)
                loadProfileImageFromUrl(getPictureUrl())

                if (response.resultDesc != null && StringUtils.isNotNullOrEmpty(response.resultDesc)) {
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        "",
                        response.resultDesc
                    )
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.server_stopped_responding_please_try_again)
                )
            }
        })
    }

    /**
     * The new language is shown and written into AppSession only when the response has a non-empty
     * description. Otherwise the screen and session keep the old code, and the case is only
     * logged.
     */
    private fun observeBillingChange() {
        viewModel.changeBillingResponse.observe(this, Observer { response ->
            if (response != null) {
                if (response.resultDesc != null && StringUtils.isNotNullOrEmpty(response.resultDesc)) {
                    PopupDialogs.showSimpleMessageDialog(
                        applicationContext,
                        this,
                        "",
                        response.resultDesc
                    )
                    findViewById<TextView>(ViewIds.billingLanguageValue).text = mapBillingCodeToLanguage(selectedLanguageCode)
                    val data = AppSession.customerData
                    data?.billingLanguage = selectedLanguageCode
                } else {
                    Logger.logError("suspendX", "result desc is null or empty", logTag, "subscribeForChangeBilling")
                }
            } else {
                Logger.logError("suspendX", "response is null", logTag, "subscribeForChangeBilling")
            }
        })
    }



    // endregion

    // region Crop and Upload Handling

    private fun uploadCroppedImage(uri: Uri) {
        // The cropped file is encoded and sent with ".jpg" and "1" to the view model. If encoding
        // fails, nothing is sent and nothing is shown to the user.
        val encodedImage: String? = convertImageToBase64(uri)
        if (encodedImage != null) {
            viewModel.updateProfilePicture(encodedImage, ".jpg", "1")
        }
    }

    // endregion

    // region Camera and Gallery

    private fun openGallery() {
        // Opens a chooser for any image type. The pick returns to onActivityResult under request
        // code 14, where it is handed to the cropper.
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent,  getString(
            R.string.profile_select_label
        )), 14)
    }

    /**
     * Starts the camera without an output location, so the picture comes back as the small bitmap
     * in the result's "data" extra, under request code 15.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(intent, 15)
    }

    // endregion

    // region Dialogs

    @SuppressLint("InflateParams")
    private fun showLanguageDialog() {
        // Builds a borderless, cancellable dialog from the language layout. Apply checks
        // connectivity first. Offline, it leaves the dialog open and shows the no-internet popup.
        // Online, it closes the dialog and sends the current selectedLanguageCode, which stays at
        // its initial value if no button was ever checked.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.language_dialoge_layout, null)
        dialog.setContentView(dialogView)

        dialog.window?.setBackgroundDrawable(null)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val group = dialogView.findViewById<RadioGroup>(R.id.radioGroup)
        // The listener is attached before the preset check, so the preselected language sets
        // selectedLanguageCode. Apply without a new tap sends that preselected code.
        setLanguageRadioListener(group)
        checkLanguageRadio(group)
        dialogView.findViewById<Button>(R.id.applyBtn).setOnClickListener {
            if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
                dialog.dismiss()
                viewModel.changeBillingLanguage(selectedLanguageCode)
            } else {
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext, this,
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.message_no_internet)
                )
            }
        }
        dialog.show()
    }

    /**
     * Shows the gallery, camera and remove options as a transparent dialog placed at the top
     * centre, 400 pixels down. The width comes from the _180sdp dimension and is set after show(),
     * so the size the window gets on showing does not override it. Each row hands the dialog to
     * its handler, which dismisses it.
     */
    @SuppressLint("InflateParams")
    private fun showProfilePictureDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.profile_picture_picker_dialog, null)
        dialogBuilder.setView(dialogView)


        val alertDialog = dialogBuilder.create()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val galleryPickerRow = dialogView.findViewById<RelativeLayout>(R.id.galleryPickerRow)
        val cameraPickerRow = dialogView.findViewById<RelativeLayout>(R.id.cameraPickerRow)
        val removePictureRow = dialogView.findViewById<RelativeLayout>(R.id.removePictureRow)


        val params = alertDialog.window!!.attributes
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.y = 400

        alertDialog.window!!.attributes = params
        alertDialog.show()
        alertDialog.window!!.setLayout(resources.getDimensionPixelSize(
            R.dimen._180sdp), WindowManager.LayoutParams.WRAP_CONTENT)

        galleryPickerRow.setOnClickListener { onGalleryPicked(alertDialog) }
        cameraPickerRow.setOnClickListener { onCameraPicked(alertDialog) }
        removePictureRow.setOnClickListener { onRemovePictureClicked(alertDialog) }
    }

    /**
     * The finishing check stops the dialog from being attached to a window that is going away. Any
     * exception while building it is logged, and then no dialog appears.
     */
    @SuppressLint("InflateParams")
    private fun showSuspendConfirmation(popupTitle: String) {
        try {
            if (this.isFinishing) {
                return
            }
            val dialogBuilder = AlertDialog.Builder(this)

            @SuppressLint("InflateParams") val dialogView =
                (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.confirm_suspend_number_popup, null
                )
            dialogBuilder.setView(dialogView)

            val alertDialog = dialogBuilder.create()
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()

            val popupTitleLabel = dialogView.findViewById<TextView>(R.id.popupTitle)
            val yesButton = dialogView.findViewById<Button>(R.id.yesButton)
            yesButton.isSelected = true
            val noButton = dialogView.findViewById<Button>(R.id.noButton)
            noButton.isSelected = true

            // Button captions depend on the locale manager's current language: "en", "az" and "ru"
            // each get their own pair, and any other language keeps the captions from the layout.
            if (ProjectApplication.getLocaleManager().language.equals("en")) {
                yesButton.text = "Suspend"
                noButton.text = "No"
            }
            if (ProjectApplication.getLocaleManager().language.equals("az")) {
                yesButton.text = "Blok et"
                noButton.text = "Xeyr"
            }
            if (ProjectApplication.getLocaleManager().language.equals("ru")) {
                yesButton.text = "Заблокировать"
                noButton.text = "Нет"
            }


            popupTitleLabel.text = popupTitle
            // Yes closes the dialog and sends "1" to suspendNumber. The outcome arrives through
            // the suspendNumberResponse observer.
            yesButton.setOnClickListener {
                alertDialog.dismiss()
                viewModel.suspendNumber("1")
            }
            noButton.setOnClickListener { alertDialog.dismiss() }
        } catch (e: Exception) {
            Logger.logError("confirmPopup", e.toString(), logTag, "confirmSuspendNumber")
        }
    }

    // endregion

    // region Permissions

    private fun requestCameraPermissions(requestCode: Int) {
        // Both permissions are requested together if either one is missing. The result handler
        // checks CAMERA, and before Android Q also the storage entry.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The code passed here is 209 from onCameraPicked, and it is matched in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                requestCode
            )
        }
    }

    /**
     * Asks for read and write storage together if either is missing, under the code passed in,
     * which is 203 from onGalleryPicked. The result handler checks only the first entry,
     * READ_EXTERNAL_STORAGE.
     */
    private fun requestStoragePermissions(requestCode: Int) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                requestCode
            )
        }
    }

    // endregion

    // region Actions

    fun onLanguageChecked(checkedID: Int) {
        // Maps the checked radio ID to a billing code: az to "4", ru to "2", en to "3". Any other
        // ID leaves the previous code in place.
        when (checkedID) {
            R.id.az -> {
                selectedLanguageCode = "4"
            }
            R.id.ru -> {
                selectedLanguageCode = "2"
            }
            R.id.en -> {
                selectedLanguageCode = "3"
            }
        }
    }

    /**
     * The dialog is dismissed first. Only read permission decides whether the gallery opens now.
     * When it is missing, the else branch always sends a request, because
     * requestStoragePermissions asks whenever read or write is missing.
     */
    private fun onGalleryPicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openGallery()
        } else {
            requestStoragePermissions(203)
        }
    }

    /**
     * The camera opens when CAMERA is granted and, before Android Q, write storage is granted too.
     * The else branch is reached only when at least one of the two permissions requested together
     * is missing, so requestCameraPermissions always sends a request.
     */
    private fun onCameraPicked(alertDialog: AlertDialog) {
        alertDialog.dismiss()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        ) {
            openCamera()
        } else {
            requestCameraPermissions(209)
        }
    }

    /**
     * Sends an empty image with ".jpg" and "3" to the view model before closing the dialog. This
     * does not touch the stored URL or the image itself.
     */
    private fun onRemovePictureClicked(alertDialog: AlertDialog) {
        viewModel.uploadProfilePicture("", ".jpg", "3")
        alertDialog.dismiss()
    }

    // endregion
    // region Init and Lifecycle

    override fun init() {
        // The visit is recorded first. The observers are registered before any view model call can
        // be made from the screen, and the image and customer data are loaded before the click
        // listeners are attached. The labels are marked selected so that any marquee styling on
        // them can run.
        ScreenVisitTracker.trackScreenVisit("user_profile")
        setupHeader()
        observeProfileResults()
        observeBillingChange()
        findViewById<ImageView>(ViewIds.headerBackButton).setOnClickListener { onBackPressed() }
        loadProfileImage()
        bindCustomerData()
        setClickListeners()
        findViewById<TextView>(ViewIds.billingLanguageLabel).isSelected = true
        findViewById<TextView>(ViewIds.simLabel).isSelected = true
        findViewById<TextView>(ViewIds.pukLabel).isSelected = true
        findViewById<TextView>(ViewIds.emailLabel).isSelected = true
        findViewById<TextView>(ViewIds.suspendNumberLabel).isSelected = true
        findViewById<TextView>(ViewIds.pinLabel).isSelected = true
        findViewById<TextView>(ViewIds.effectiveDateLabel).isSelected = true
        findViewById<TextView>(ViewIds.effectiveDateValue).isSelected = true


    }

    /**
     * Drives the picture flow. A gallery pick (14) goes straight to the cropper. A camera shot
     * (15) is first saved to MediaStore so the cropper has a URI. The crop result, handled under
     * 203, is uploaded. The branches are checked independently, and a cancelled or failed result
     * matches none of the actions.
     */
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var imageUri: Uri? = null

        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            if (data.data != null) {
                val filePath = data.data ?: return
                CropImage.activity(filePath).setCropMenuCropButtonTitle(SubscriptionTextUtil.getCropText())
                    .start(this)
            }
        }

        if (requestCode == 203) {
            val result = CropImage.getActivityResult(data)
            if (result != null) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        imageUri = result.uri
                        uploadCroppedImage(imageUri)
                    }
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> result.error
                }
            }
        }

        if (data != null && data.extras != null) {
            if (requestCode == 15) {
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = data.extras
                    // Reads the thumbnail bitmap from the "data" extra and casts it. A missing
                    // entry makes the cast throw.
                    val bitMap = bundle!!["data"]

                    imageUri = saveBitmapToUri(
                        this,
                        bitMap as Bitmap
                    )


                    val uri: Uri? = imageUri
                    if (uri != null) {
                        CropImage.activity(uri).setCropMenuCropButtonTitle(SubscriptionTextUtil.getCropText())
                            .start(
                                this
                            )
                    }
                }
            }
        }
    }

    /**
     * Each case runs only when the first result is granted. A denial does nothing more, so the
     * user has to tap the option again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.logError("reqCX", "requestCode:::$requestCode", logTag, "onRequestPermissionsResult")
        when (requestCode) {
            // The request is repeated from the first grant result, which is
            // READ_EXTERNAL_STORAGE for 203 and CAMERA for 209; before Android Q, 209 needs all.
            203 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            }
            209 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults.all { it == PackageManager.PERMISSION_GRANTED })) {
                openCamera()
            }
        }
    }

    /**
     * Refreshes the image and profile rows from storage and AppSession each time the screen comes
     * back to the foreground, for example after EmailActivity.
     */
    override fun onResume() {
        super.onResume()
        loadProfileImage()
        bindCustomerData()
    }

    //endregion

    // region Picasso Target
    private fun initPicassoTarget() {
        // The target writes a loaded bitmap into the round image and logs any exception. Failure
        // and the pre-load callback do nothing, so a failed load leaves whatever image was already
        // shown.
        picassoTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    findViewById<CircleImageView>(ViewIds.profileImage).setImageBitmap(bitmap)
                } catch (e: Exception) {
                    Logger.logError("picasso", "error:::$e", logTag, "onBitmapLoaded")
                }
            }

            override fun onBitmapFailed(drawable: Drawable?) {
                // no-op
            }

            override fun onPrepareLoad(drawable: Drawable?) {
                // no-op
            }
        }
    }
    // endregion

    override fun getLayoutId(): Int {return R.layout.layout_user_profile}

    /**
     * Supplies the factory that BaseActivity uses to build UserProfileViewModel.
     */
    override fun getViewModelFactory(): UserProfileFactory {return UserProfileInjection.provideFactory();    }
    override fun getViewModelClass(): Class<UserProfileViewModel> {
        return UserProfileViewModel::class.java
    }

}

/*
 * Shows contact details for the app, filling the screen from a stored ContactUsResponse and
 * refreshing it through ContactUsViewModel. init reads the stored response with getContactUs. When
 * it has data, the screen is filled at once and fetchContactUs runs in the background, with its
 * result arriving on refreshLiveData. Otherwise a progress layout is shown, and refreshContactUs
 * runs only when the network is available, with its result arriving on responseLiveData. Each
 * delivered response is saved with saveContactUs and passed to populateViews, which fills the text
 * fields and binds the click handlers that open the dialer, an email chooser, a share sheet or a
 * browser.
 */
package com.talnotia.ui.activities.contactus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.ShareEventNames
import app.common.ViewIds
import app.databinding.InfoPanelBinding
import app.dialog.PopupDialogs
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.getContactUs
import app.util.saveContactUs
import strings.StringUtils
import com.talnotia.api.pojo.response.contactusresponse.ContactUsResponse
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import contactus.ContactUsModule
import contactus.ContactUsViewModelFactory

class ContactUsActivity : BaseActivity<InfoPanelBinding, ContactUsViewModelFactory, ContactUsViewModel>() {
    /**
     * Last response shown on screen; set from the stored copy in init or by either LiveData
     * observer.
     */
    private var contactUsResponse: ContactUsResponse? = null
    /**
     * Both tags are passed to every Logger.logError call in this class, together with the method
     * name.
     */
    private val logsTag = "ContactUsLogs"
    private val logTag = "ContactUsActivity"

    companion object {
        /**
         * Starts the [ContactUsActivity].
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ContactUsActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * A null link returns at once; a failure to start the view intent, for example when no app
     * handles the Uri, is logged and otherwise ignored.
     */
    private fun openBrowser(link: Uri?) {
        if (link == null) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, link)
            startActivity(intent)
        } catch (e: Exception) {
            Logger.logError(logsTag, "error:::" + e.message, logTag, "openBrowser")
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; any
     * failure to start it is logged and ignored.
     */
    private fun openDialer(link: Uri?) {
        try {
            val dial = Intent(Intent.ACTION_DIAL, link)
            startActivity(dial)
        } catch (e: Exception) {
            Logger.logError(logsTag, "error:::" + e.message, logTag, "openDialer")
        }
    }

    override fun getViewModelClass() = ContactUsViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_contactus

    override fun getViewModelFactory(): ContactUsViewModelFactory {
        return ContactUsModule.createViewModelFactory()
    }

    /**
     * Observers are registered before either fetch is started, so the result of that fetch reaches
     * the observers set up here.
     */
    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("contactus")
        setupHeader()
        observeViewModel()
        setupBackButton()
        val response = getContactUs()
        // The stored response counts as usable only when data is non-null and its string form is
        // not empty.
        if (response.data != null && StringUtils.isNotEmpty(response.data.toString())) {
            this.contactUsResponse = response
            saveContactUs(this.contactUsResponse!!)
            populateViews(this.contactUsResponse!!)
            findViewById<View>(ViewIds.PROGRESS_LAYOUT).visibility = View.GONE
            findViewById<ScrollView>(ViewIds.MAIN_LAYOUT).visibility = View.VISIBLE
            // This background fetch reports on refreshLiveData, so a success replaces the already
            // visible details without showing the progress layout again.
            viewModel.fetchContactUs()
        } else {
            findViewById<View>(ViewIds.PROGRESS_LAYOUT).visibility = View.VISIBLE
            findViewById<ScrollView>(ViewIds.MAIN_LAYOUT).visibility = View.GONE
            // Connectivity is checked only when there is no stored data; offline, the progress
            // layout stays visible behind the dialog and no request is made.
            val connectivity = InternetConnectivityChecker.isNetworkAvailable(applicationContext)
            if (connectivity) {
                viewModel.refreshContactUs()
            } else {
                PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", resources.getString(R.string.message_no_internet))
            }
        }
        // TextViews that use marquee ellipsizing scroll only while selected, so the labels here
        // and each filled field in populateViews are marked selected.
        findViewById<TextView>(ViewIds.SOCIAL_MEDIA_LABEL).isSelected = true
        findViewById<TextView>(ViewIds.ADDRESS_LABEL).isSelected = true
    }

    /**
     * Sets up the shared toolbar for this screen: background image, title and back arrow are
     * shown; the speech, info and app icons are hidden.
     */
    private fun setupHeader() {
        findViewById<ImageView>(ViewIds.IV_TOOLBAR_bg).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.BtnStartSpeech).visibility = View.GONE
        findViewById<ImageView>(ViewIds.INFO_ICON).visibility = View.GONE
        findViewById<ImageView>(ViewIds.BACK_ARROW).visibility = View.VISIBLE

        val title = findViewById<TextView>(ViewIds.TV_TOOLBAR_TITLE)
        title.visibility = View.VISIBLE
        title.text = resources.getString(R.string.contactus_screen_title)

        findViewById<ImageView>(ViewIds.App_Icon).visibility = View.GONE
    }

    /**
     * Both observers are tied to this activity's lifecycle. responseLiveData is fed by
     * refreshContactUs, and only when the view's handleResponse declines the response.
     * refreshLiveData is fed by fetchContactUs.
     */
    private fun observeViewModel() {
        this.viewModel.responseLiveData.observe(this, object : Observer<ContactUsResponse?> {
            override fun onChanged(response: ContactUsResponse?) {
                // Skips all view work once the activity is finishing, because the result can
                // arrive after the user has left.
                if (!isFinishing) {
                    // A null response, or one without data, leaves the progress layout showing and
                    // the details hidden.
                    if ((response != null) && (response.data != null)) {
                        contactUsResponse = response
                        saveContactUs(contactUsResponse!!)
                        populateViews(contactUsResponse!!)
                        findViewById<View>(ViewIds.PROGRESS_LAYOUT).visibility = View.GONE
                        findViewById<ScrollView>(ViewIds.MAIN_LAYOUT).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(ViewIds.PROGRESS_LAYOUT).visibility = View.VISIBLE
                        findViewById<ScrollView>(ViewIds.MAIN_LAYOUT).visibility = View.GONE
                    }
                }
            }
        })

        this.viewModel.refreshLiveData.observe(this, object : Observer<ContactUsResponse?> {
            override fun onChanged(response: ContactUsResponse?) {
                if (!isFinishing) {
                    contactUsResponse = response
                    saveContactUs(contactUsResponse!!)
                    populateViews(contactUsResponse!!)
                    findViewById<View>(ViewIds.PROGRESS_LAYOUT).visibility = View.GONE
                    findViewById<ScrollView>(ViewIds.MAIN_LAYOUT).visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * ACTION_SENDTO with a bare mailto: Uri limits the chooser to email apps; recipients go in
     * EXTRA_EMAIL instead of the Uri.
     */
    private fun composeEmail(addresses: Array<String>, subject: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)

            startActivity(Intent.createChooser(intent, getString(R.string.contactus_send_button_label)))
        } catch (e: Exception) {
            Logger.logError(logsTag, "error:::" + e.message, logTag, "composeEmail")
        }
    }

    /**
     * Each text field is set only when its value is non-empty, so a field that is empty in a later
     * response keeps the text from an earlier call. The click listeners are rebound on every call
     * and capture the response passed in, so taps always use the most recently shown data.
     */
    private fun populateViews(contactUsResponse: ContactUsResponse) {

        if (contactUsResponse.data.address != null) {
            if (StringUtils.isNotEmpty(contactUsResponse.data.address)) {
                findViewById<TextView>(ViewIds.ADDRESS_TEXT).text = contactUsResponse.data.address
                findViewById<TextView>(ViewIds.ADDRESS_TEXT).isSelected = true
            }
        }

        if (contactUsResponse.data.customerCareNo != null) {
            if (StringUtils.isNotEmpty(contactUsResponse.data.customerCareNo)) {
                findViewById<TextView>(ViewIds.CUSTOMER_CARE_TEXT).text = contactUsResponse.data.customerCareNo
                findViewById<TextView>(ViewIds.CUSTOMER_CARE_TEXT).isSelected = true
            }
        }
        if (contactUsResponse.data.phone != null) {
            if (StringUtils.isNotEmpty(contactUsResponse.data.phone)) {
                findViewById<TextView>(ViewIds.PHONE_TEXT).text = contactUsResponse.data.phone
                findViewById<TextView>(ViewIds.PHONE_TEXT).isSelected = true
            }
        }
        if (contactUsResponse.data.email != null && StringUtils.isNotEmpty(contactUsResponse.data.email)) {
            findViewById<TextView>(ViewIds.EMAIL_TEXT).text = contactUsResponse.data.email
            findViewById<TextView>(ViewIds.EMAIL_TEXT).isSelected = true
        }
        if (contactUsResponse.data.website != null) {
            if (StringUtils.isNotEmpty(contactUsResponse.data.website)) {
                findViewById<TextView>(ViewIds.WEBSITE_TEXT).text = contactUsResponse.data.website
                findViewById<TextView>(ViewIds.WEBSITE_TEXT).isSelected = true
            }
        }

        // The dial Uri is built by prefixing the stored number, so "12345" becomes "tel:12345"; a
        // missing or empty number shows a toast instead.
        findViewById<TextView>(ViewIds.CUSTOMER_CARE_TEXT).setOnClickListener { view ->
            if ((contactUsResponse.data.customerCareNo != null) && StringUtils.isNotEmpty(contactUsResponse.data.customerCareNo)) {
                openDialer(Uri.parse("tel:" + contactUsResponse.data.customerCareNo))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(ViewIds.PHONE_TEXT).setOnClickListener { view ->
            if ((contactUsResponse.data.phone != null) && StringUtils.isNotEmpty(contactUsResponse.data.phone)) {
                openDialer(Uri.parse("tel:" + contactUsResponse.data.phone))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(ViewIds.EMAIL_TEXT).setOnClickListener { view ->
            if ((contactUsResponse.data.email != null) && StringUtils.isNotEmpty(contactUsResponse.data.email)) {
                // The single address is wrapped in an array because EXTRA_EMAIL expects a String
                // array; the subject is left empty.
                composeEmail(arrayOf(contactUsResponse.data.email!!), "")
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        // Unlike the other handlers, this one does nothing when inviteFriendText is missing or
        // empty, without showing a toast. When text is present, a share event is logged before the
        // plain-text share chooser opens.
        findViewById<TextView>(ViewIds.SOCIAL_MEDIA_LABEL).setOnClickListener { view ->
            if (contactUsResponse.data.inviteFriendText != null) {
                if (StringUtils.isNotEmpty(contactUsResponse.data.inviteFriendText)) {
                    FirebaseEventLogger.logStatusEvent(ShareEventNames.share, ShareEventNames.redirectedToInvite, FlagValues.trueValue)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contactus_invite_friends))
                    intent.putExtra(Intent.EXTRA_TEXT, contactUsResponse.data.inviteFriendText)
                    startActivity(Intent.createChooser(intent, getString(R.string.contactus_social_media_label)))
                }
            }
        }
        // Each social link is trimmed before parsing, so surrounding whitespace such as "  abc  "
        // becomes "abc" in the Uri; a missing or empty link shows the no-data toast.
        findViewById<ImageView>(ViewIds.FACEBOOK_ICON).setOnClickListener { view ->
            if ((contactUsResponse.data.facebookLink != null) && StringUtils.isNotEmpty(contactUsResponse.data.facebookLink)) {
                openBrowser(Uri.parse(contactUsResponse.data.facebookLink.toString().trim()))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(ViewIds.INSTAGRAM_ICON).setOnClickListener { view ->
            if ((contactUsResponse.data.instagram != null) && StringUtils.isNotEmpty(contactUsResponse.data.instagram)) {
                openBrowser(Uri.parse(contactUsResponse.data.instagram.toString().trim()))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(ViewIds.YOUTUBE_ICON).setOnClickListener { view ->
            if ((contactUsResponse.data.youtubeLink != null) && StringUtils.isNotEmpty(contactUsResponse.data.youtubeLink)) {
                openBrowser(Uri.parse(contactUsResponse.data.youtubeLink.toString().trim()))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(ViewIds.TWITTER_ICON).setOnClickListener { view ->
            if ((contactUsResponse.data.twitterLink != null) && StringUtils.isNotEmpty(contactUsResponse.data.twitterLink)) {
                openBrowser(Uri.parse(contactUsResponse.data.twitterLink.toString().trim()))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<ImageView>(ViewIds.LINKEDIN_ICON).setOnClickListener { view ->
            if ((contactUsResponse.data.linkedinLink != null) && StringUtils.isNotEmpty(contactUsResponse.data.linkedinLink)) {
                openBrowser(Uri.parse(contactUsResponse.data.linkedinLink.toString().trim()))
            } else {
                Toast.makeText(this@ContactUsActivity, R.string.error_message_no_customer_data, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The toolbar back arrow behaves like the system back button.
     */
    private fun setupBackButton() {
        findViewById<ImageView>(ViewIds.BACK_ARROW).setOnClickListener { view ->
            onBackPressed()
        }
    }
}

/*
 * Plays a full-screen tutorial video streamed from a URL and closes the activity when playback
 * ends, fails or is skipped, or when there is no network. init switches the window to full screen,
 * builds the URL from the session's subscriber type and the app language, and then attaches the
 * player listeners. The view model toggles the loading indicator: onVideoLoading when the URL is
 * set and onVideoPrepared when the player is ready. Analytics record whether the tutorial began
 * and when it was skipped.
 */
package com.talnotia.ui.activities.tutorials

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import app.analytics.FirebaseEventLogger
import app.analytics.FlagValues
import app.analytics.TutorialEventNames
import app.common.ViewIds
import app.databinding.TutorialVideoLayoutBinding
import app.session.AppSession
import app.tutorials.TutorialsProvider
import app.tutorials.TutorialsViewModelFactory
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.bases.BaseActivity
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.nar.ecare.R

class TutorialsActivity : BaseActivity<TutorialVideoLayoutBinding, TutorialsViewModelFactory, TutorialsViewModel>() {

    /**
     * getCachedView adds entries here only for ids that resolved to a view.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val logTag = "TutorialsActivity"

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, TutorialsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.tutorials_activity
    override fun getViewModelClass() = TutorialsViewModel::class.java
    override fun getViewModelFactory() = TutorialsProvider.provideViewModelFactory()

    override fun init() {
        ScreenVisitTracker.trackScreenVisit("tutorial")
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        playTutorialVideo()
        setupListeners()
    }

    private fun playTutorialVideo() {

        /**
         * Video file names look like postpaid_az.mp4, prepaid_en.mp4 or prepaid_ru.mp4.
         */

        var videoType = ""
        var videoLanguage = "_az.mp4"
        // The prepaid video is used when no subscriber type or language matched
        var urlVideoType = "prepaid"
        // Any non-empty subscriber type other than "Prepaid", compared without regard to case,
        // gives postpaid. A missing customer or subscriber type leaves videoType empty.
        val customer = AppSession.customerData
        customer?.let {
            it.subscriberType?.let {
                videoType = if(StringUtils.isNotNullOrEmpty(customer.subscriberType)){
                    if(customer.subscriberType.equals("Prepaid", ignoreCase = true)){
                        "prepaid"
                    }else
                        "postpaid"
                }else{
                    ""
                }
            }
        }
        // Both parts change only when a subscriber type was found and the language is en, az or
        // ru; otherwise the defaults give prepaid_az.mp4. Example: a postpaid customer with
        // language ru gets postpaid_ru.mp4, while the same customer with any other language gets
        // prepaid_az.mp4.
        if(StringUtils.isNotNullOrEmpty(videoType) && ProjectApplication.localeManager.language.equals("en", ignoreCase = true)){
            videoLanguage = "_en.mp4"
            urlVideoType = videoType
        }else if(StringUtils.isNotNullOrEmpty(videoType) && ProjectApplication.localeManager.language.equals("az", ignoreCase = true)){
            videoLanguage = "_az.mp4"
            urlVideoType = videoType
        }else if(StringUtils.isNotNullOrEmpty(videoType) && ProjectApplication.localeManager.language.equals("ru", ignoreCase = true)){
            videoLanguage = "_ru.mp4"
            urlVideoType = videoType
        }
        val urlString = "https://media.example/videos/" + urlVideoType  + videoLanguage
        Logger.logError("videoXR", "url:::$urlString", logTag, "PlayingVideoViaURL")

        // Without a network, the begin event is logged with the false flag and the activity
        // finishes at once. With a network, it is logged as true after the URI is set.
        if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
            val url = Uri.parse(urlString)
            (getCachedView(ViewIds.videoView) as VideoView).setVideoURI(url)
            FirebaseEventLogger.logStatusEvent(TutorialEventNames.tutorialBegin, TutorialEventNames.begin, FlagValues.trueValue)
            viewModel.onVideoLoading()
        } else {
            FirebaseEventLogger.logStatusEvent(TutorialEventNames.tutorialBegin, TutorialEventNames.begin, FlagValues.falseValue)
            Toast.makeText(this, R.string.message_no_internet, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun setupListeners() {
        (getCachedView(ViewIds.videoView) as VideoView).setOnPreparedListener {
            // The view model's loading indicator and the loading layout are both hidden before
            // playback starts.
            viewModel.onVideoPrepared()
            (getCachedView(ViewIds.loadingLayout) as RelativeLayout).visibility = View.GONE
            (getCachedView(ViewIds.videoView) as VideoView).start()
        }

        (getCachedView(ViewIds.skipButton) as Button).setOnClickListener {
            // Skipping is the only path here that logs the completion event; a video that plays to
            // its end finishes without it.
            FirebaseEventLogger.logStatusEvent(TutorialEventNames.tutorialComplete, TutorialEventNames.complete, FlagValues.trueValue)
            finish()
        }

        (getCachedView(ViewIds.videoView) as VideoView).setOnErrorListener (object : OnErrorListener {
            override fun onError(e: Exception?): Boolean {
                // Any playback error shows a message and closes the activity, with no retry.
                Toast.makeText(applicationContext, resources.getString(R.string.server_stopped_responding_please_try_again), Toast.LENGTH_SHORT).show()
                finish()
                return true
            }
        })

        (getCachedView(ViewIds.videoView) as VideoView).setOnCompletionListener(object: OnCompletionListener{
            override fun onCompletion() {
                Logger.logError("finishX1", "called", logTag, "setOnCompletionListener")
                finish()
            }

        })
    }

    // Looks up a view by id once and keeps it for later calls
    fun getCachedView(id: Int): View? {
        // Only lookups that find a view are cached, so an id that resolves to null is searched
        // again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}

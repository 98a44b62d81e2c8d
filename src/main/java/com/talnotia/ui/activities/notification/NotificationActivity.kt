/*
 * Shows the user's notifications in a list that switches to an empty view when the list is empty.
 * init sets up the header and the back button, starts observing the view model's LiveData, and
 * then either starts a fetch or shows a no-internet dialog. The list observer builds the adapter
 * and clears the badge count. fcmKey is read from the launching intent on each resume. When fcmKey
 * is non-empty, back (from the hardware key or the header button) resets AppSession and opens
 * MainActivity instead of only finishing.
 */
package com.talnotia.ui.activities.notification

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.NotificationsAdapter
import badge.BadgeCounter
import app.common.ViewIds
import app.databinding.NotificationBaseBinding
import app.dialog.PopupDialogs
import app.callback.BackCallback
import app.notification.NotificationModule
import app.notification.NotificationViewModelFactory
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.ScreenVisitTracker
import app.session.AppSession
import strings.StringUtils
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import com.nar.ecare.R

class NotificationActivity : BaseActivity<NotificationBaseBinding, NotificationViewModelFactory, NotificationViewModel>() {

    /**
     * Stays empty unless the intent carries a "notifyDataKey" extra; its emptiness is the only
     * thing that decides what back does.
     */
    private var fcmKey: String = ""
    private fun showRecyclerView() {
        findViewById<View>(ViewIds.emptyView).visibility = View.GONE
        findViewById<View>(ViewIds.notificationRecycler).visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
        findViewById<View>(ViewIds.notificationRecycler).visibility = View.GONE
    }


    /**
     * Lets code elsewhere close this screen through EventRegistry; init registers it last, after
     * the fetch has been scheduled.
     */
    private fun registerFinishCallback() {
        EventRegistry.instance.setNotificationsCloserEvents(object : BackCallback {
            override fun onBack() {
                finish()
            }
        })
    }

    /**
     * Back is fully consumed here (returns true), so the default back handling never runs; the
     * branches match the header back button's listener.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isNotNullOrEmpty(fcmKey)) {
                // A non-empty key means startWithFcmKey cleared the task, so this activity is its
                // root; MainActivity is started with an empty string rather than finishing into
                // nothing.
                AppSession.instance.reset()
                MainActivity.startWithBundle(this.applicationContext, "")
            } else {
                finish()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * A missing extra leaves fcmKey at its previous value, so an earlier key is kept across
     * resumes.
     */
    private fun readNotifyDataFromIntent() {
        intent.extras?.let { bundle ->
            if (bundle.containsKey("notifyDataKey")) {
                fcmKey = bundle.getString("notifyDataKey")!!
            }
        }
    }

    companion object {
        /**
         * NEW_TASK lets this be called from a non-activity context; no key is passed, so back
         * simply finishes.
         */
        fun start(context: Context) {
            val intent = Intent(context, NotificationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun startWithFcmKey(context: Context, fcmKey: String) {
            val intent = Intent(context, NotificationActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK wipes the existing task, which makes this
                // activity the new root.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("notifyDataKey", fcmKey)
            }
            context.startActivity(intent)
        }
    }


    /**
     * The observer is attached before the fetch is posted, so the first emission is not missed.
     */
    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("notifications")
        setupToolbar()
        observeNotifications()
        setupClickListeners()

        if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
            // The fetch runs 50 ms later on the looper of the calling thread rather than inline in
            // init.
            Handler().postDelayed({
                viewModel.fetchNotifications()
            }, 50)
        } else {
            // With no network, no fetch is made and the dialog is the only feedback.
            PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", resources.getString(R.string.message_no_internet))
        }

        registerFinishCallback()
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.headerBackButton).setOnClickListener {
            if (StringUtils.isNotNullOrEmpty(fcmKey)) {
                AppSession.instance.reset()
                MainActivity.startWithBundle(this.applicationContext, "")
            } else {
                finish()
            }
        }
    }



    override fun getViewModelFactory(): NotificationViewModelFactory
        = NotificationModule.createViewModelFactory()

    override fun getViewModelClass(): Class<NotificationViewModel>
        = NotificationViewModel::class.java

    override fun getLayoutId(): Int
        = R.layout.notification_layout


    private fun observeNotifications() {
        // A null list changes nothing. A non-empty list shows the recycler with a fresh adapter
        // and layout manager on every emission. An empty list shows the empty view.
        viewModel.getNotifications().observe(this, Observer { list ->
            if (list != null) {
                if (list.isNotEmpty()) {
                    showRecyclerView()
                    val userAdapter = NotificationsAdapter(applicationContext, list)
                    binding.notificationRecycler.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = userAdapter
                    }
                    // The badge is cleared only when at least one notification was shown; an empty
                    // list leaves it as is.
                    BadgeCounter.clear(applicationContext)
                } else {
                    showEmptyView()
                }
            }
        })
    }





    /**
     * Reuses the shared header layout: only the back button and title stay visible, and the title
     * is set to the notifications string.
     */
    private fun setupToolbar() {
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.headerStartIcon).setVisibility(View.GONE)
        findViewById<ImageView>(ViewIds.headerEndIcon).setVisibility(View.GONE)
        findViewById<ImageView>(ViewIds.headerBackButton).setVisibility(View.VISIBLE)
        findViewById<TextView>(ViewIds.headerTitle).setVisibility(View.VISIBLE)
        findViewById<TextView>(ViewIds.headerTitle).text =
            resources.getString(R.string.notifications_screen_title)
        findViewById<ImageView>(ViewIds.headerExtraIcon).setVisibility(View.GONE)
    }


    /**
     * Runs after init on every resume, so the back button's behaviour follows the intent at the
     * latest resume.
     */
    override fun onResume() {
        super.onResume()
        readNotifyDataFromIntent()
    }

}

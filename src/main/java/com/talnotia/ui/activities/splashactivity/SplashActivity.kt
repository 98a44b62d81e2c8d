package com.talnotia.ui.activities.splashactivity

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.dialog.PopupDialogs
import app.util.ActionCallback
import app.databinding.ImageTextBinding
import app.session.AppSession
import app.util.AppVersionTool
import app.util.getCustomerData
import app.util.isSessionFlagSet
import com.talnotia.api.pojo.response.checkappupdate.CheckAppUpdateResponse
import com.nar.ecare.R
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import repository.SplashRepository
import repository.SplashViewModelFactory
import strings.StringUtils

/**
 * The launcher: checks the app version, then opens the main screen when a session is stored, else
 * the login screen. With fingerprint login switched on, a stored session opens the login screen,
 * which offers the scanner.
 */
class SplashActivity : BaseActivity<ImageTextBinding, SplashViewModelFactory, SplashViewModel>() {

    override fun getLayoutId(): Int = R.layout.splash_activity

    override fun getViewModelFactory(): SplashViewModelFactory = SplashViewModelFactory(SplashRepository())

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun init() {
        viewModel.appUpdateResult.observe(this, Observer { response ->
            // The store page the rate-us flow opens later comes with the update check.
            response?.data?.playStore?.takeIf { StringUtils.isValid(it) }?.let {
                AppSession.playStoreRedirectionUrl = it
            }
            onAppUpdate(response)
        })
        viewModel.errorResult.observe(this, Observer { openNextScreen() })
        viewModel.checkAppUpdate(AppVersionTool.getAppVersion(this))
    }

    /**
     * versionConfig says whether this version must be updated (forceUpdate "1": the message, then
     * the store page) or may be (updateAvailable "1": asked, then the app goes on).
     */
    private fun onAppUpdate(response: CheckAppUpdateResponse?) {
        val config = response?.data?.versionConfig as? Map<*, *>
        val message = response?.data?.message ?: ""
        when {
            config?.get("forceUpdate") == "1" ->
                PopupDialogs.showNonCancelableMessageDialog(this, this, message, object : ActionCallback {
                    override fun onAction() {
                        openStorePage()
                        finish()
                    }
                })
            config?.get("updateAvailable") == "1" -> AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_update_button) { _, _ ->
                    openStorePage()
                    openNextScreen()
                }
                .setNegativeButton(R.string.splash_update_later) { _, _ -> openNextScreen() }
                .show()
            else -> openNextScreen()
        }
    }

    private fun openStorePage() {
        if (StringUtils.isValid(AppSession.playStoreRedirectionUrl)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppSession.playStoreRedirectionUrl)))
        }
    }

    private fun openNextScreen() {
        if (StringUtils.isValid(getCustomerData().token) && !isSessionFlagSet()) {
            MainActivity.startWithBundle(this, "bundle.data.call.appresume")
        } else {
            LoginActivity.start(this)
        }
        finish()
    }
}

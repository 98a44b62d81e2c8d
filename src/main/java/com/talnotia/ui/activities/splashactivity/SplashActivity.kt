package com.talnotia.ui.activities.splashactivity

import androidx.lifecycle.Observer
import app.databinding.ImageTextBinding
import app.session.AppSession
import app.util.AppVersionTool
import app.util.getCustomerData
import com.nar.ecare.R
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity
import repository.SplashRepository
import repository.SplashViewModelFactory
import strings.StringUtils

/**
 * The launcher: checks the app version, then opens the main screen when a session is stored, else
 * the login screen.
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
            openNextScreen()
        })
        viewModel.errorResult.observe(this, Observer { openNextScreen() })
        viewModel.checkAppUpdate(AppVersionTool.getAppVersion(this))
    }

    private fun openNextScreen() {
        if (StringUtils.isValid(getCustomerData().token)) {
            MainActivity.startWithBundle(this, "bundle.data.call.appresume")
        } else {
            LoginActivity.start(this)
        }
        finish()
    }
}

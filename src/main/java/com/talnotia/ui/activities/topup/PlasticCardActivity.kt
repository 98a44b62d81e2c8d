/*
 * Hosts a card top-up payment page in a WebView. start passes a URL under the "paymentKey" extra.
 * init sets up the header and installs the WebView client before configuring settings and loading
 * that URL, so the client sees every navigation. The client checks each requested URL: one
 * containing "ok.jsp?" shows a success dialog that resets session state, clears the home page and
 * finishes; one containing "error.jsp?" shows an error dialog that finishes; any other URL is
 * loaded in place. Page completion and load errors both hide the view model's loader.
 */
package com.talnotia.ui.activities.topup

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.common.ViewIds
import app.databinding.PlasticCardBindingBase
import app.dialog.PopupDialogs
import app.session.AppSession
import strings.StringUtils
import app.topup.TopupModule
import app.topup.TopupViewModelFactory
import app.util.ActionCallback
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.clearHomePage
import com.talnotia.ProjectApplication
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

class PlasticCardActivity : BaseActivity<PlasticCardBindingBase, TopupViewModelFactory, TopupViewModel>() {

    companion object {
        /**
         * paymentKey is stored as an extra and later loaded as the page URL exactly as given.
         */
        fun start (context: Context,paymentKey:String){
            val intent = Intent(context, PlasticCardActivity::class.java)
            intent.putExtra("paymentKey", paymentKey)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }
    /**
     * Tag passed to Logger for entries from this screen, except the entry written just before the
     * page load, which uses its own tag.
     */
    private val tag = "PlasticCard"

    override fun getLayoutId(): Int = R.layout.layout_plastic_card_activity
    override fun getViewModelClass(): Class<TopupViewModel> = TopupViewModel::class.java
    override fun getViewModelFactory(): TopupViewModelFactory = TopupModule.createFactory()

    private fun setupWebView() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener{
            onBackPressed()
        }

        findViewById<WebView>(ViewIds.plasticCardWebView).webViewClient = object : WebViewClient() {

            // Always returns true, so the WebView never follows a link on its own and each branch
            // decides whether to load the URL itself. A URL containing "error.jsp?" is never
            // loaded and only its dialog appears, while the success page is loaded behind its
            // dialog. A null request loads nothing.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                if (request?.url?.toString()?.contains("ok.jsp?") == true) {
                    Logger.logError("WebViewUrl -> SUCCESS",request.url?.toString()!!,tag,"shouldOverrideUrlLoading")
                    view!!.loadUrl(request.url.toString())
                    PopupDialogs.showMessageDialogWithAction(
                        this@PlasticCardActivity,
                        this@PlasticCardActivity, this@PlasticCardActivity.getString(R.string.popup_ok),
                        this@PlasticCardActivity.getString(R.string.topup_plastic_card_successful_message), object:ActionCallback{
                            // Runs when the user confirms the success dialog, resetting the
                            // session flag and the home page before closing.
                            override fun onAction() {
                                AppSession.instance.subscriptionLoaded = false
                                clearHomePage()
                                finish()
                            }

                        })

                } else if (request?.url?.toString()?.contains("error.jsp?") == true) {
                    Logger.logError("WebViewUrl -> ERROR",request.url?.toString()!!,tag,"shouldOverrideUrlLoading")

                    PopupDialogs.showMessageDialogWithAction(this@PlasticCardActivity,
                        this@PlasticCardActivity,
                        this@PlasticCardActivity.getString(R.string.popup_error_title),
                        this@PlasticCardActivity.getString(R.string.topup_plastic_card_error_message), object:ActionCallback{
                            override fun onAction() {
                                finish()
                            }

                        })


                }else{
                    request?.url?.toString()?.let {
                        view!!.loadUrl(it)
                    }
                }

                // Runs after every branch, so each intercepted URL is logged again on top of any
                // branch-specific entry.
                request?.url?.toString()?.let {
                    Logger.logError("WebViewUrl",it,tag,"shouldOverrideUrlLoading")
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                Logger.logError("WebViewUrl",url,tag,"onPageFinished")
                viewModel.hideLoader()
            }

            // This override uses the older int error-code signature. It hides the loader so it
            // does not stay up after a failed load, then shows the language-dependent
            // redirectErrorMessage with an empty title.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                viewModel.hideLoader()

                Logger.logError("WebViewUrl","Getting Error",tag,"onReceivedError")
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@PlasticCardActivity,
                    "",
                    redirectErrorMessage
                )
            }

        }
    }


    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("plastic_card")
        setupHeader()
        setupWebView()
        // A missing extra yields null; toString then logs the text "null" rather than failing.
        var paymentKey:String? = intent.getStringExtra("paymentKey")
        Logger.logError("WebViewUrl",paymentKey.toString(),tag,"init")
        // resumeTimers resumes timers for all WebViews in the process, so scripts on the payment
        // page run even if timers were paused elsewhere.
        findViewById<WebView>(ViewIds.plasticCardWebView).resumeTimers()

        findViewById<WebView>(ViewIds.plasticCardWebView).settings.domStorageEnabled = true
        findViewById<WebView>(ViewIds.plasticCardWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.plasticCardWebView).settings.cacheMode = WebSettings.LOAD_DEFAULT
        findViewById<WebView>(ViewIds.plasticCardWebView).settings.setSupportZoom(true)
        findViewById<WebView>(ViewIds.plasticCardWebView).settings.setBuiltInZoomControls(true)
        findViewById<WebView>(ViewIds.plasticCardWebView).setInitialScale(100)
        // This later assignment overrides LOAD_DEFAULT above, so the payment pages load with
        // LOAD_NO_CACHE.
        findViewById<WebView>(ViewIds.plasticCardWebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // When the key is null or rejected by isValidString, nothing is loaded and the WebView
        // stays blank; the !! below relies on this check having passed.
        if (StringUtils.isValidString(paymentKey)) {

            val url: String? = paymentKey
            Logger.logError("WebViewUrl","url:::" + url,"TopupPlasticCardActivity","loadURL in webview")
            findViewById<WebView>(ViewIds.plasticCardWebView).loadUrl(url!!)

        }




    }

    private fun setupHeader() {
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.headerStartIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerEndIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).text = resources.getString(R.string.topup_screen_title)
        findViewById<ImageView>(ViewIds.headerActionIcon).visibility = View.GONE
    }


    /**
     * Chosen on each read from the current locale language: "en" and "az" get their own text, and
     * any other language falls back to the Russian message.
     */
    private val redirectErrorMessage: String
        get() = when (ProjectApplication.localeManager.language) {
            "en" -> "Something went wrong during redirection. We apologize for any inconvenience."
            "az" -> "Yönləndirmə zamanı səhv baş verdi. Narahatçılığa görə üzr istəyirik."
            else -> "Произошла ошибка во время перенаправления. Приносим извинения за доставленные неудобства."
        }

}

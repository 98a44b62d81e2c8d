/*
 * Shows the terms-and-conditions screen. init records the visit, sets up the shared header, wires
 * the back button and then fills a WebView. The HTML body comes from the session's userEmail
 * value. When that value is present and passes StringUtils.isValidString, it is wrapped in a
 * document that applies the bundled font and shown; otherwise the content group is hidden and the
 * no-data view is shown instead.
 */
package com.talnotia.ui.activities.termsandconditions

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.common.ViewIds
import app.databinding.TermsConditionsBindingBase
import app.session.AppSession
import app.terms.TermsModule
import app.terms.ViewModelFactory
import strings.StringUtils
import app.util.ScreenVisitTracker
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

class TermsAndConditionsActivity : BaseActivity<TermsConditionsBindingBase, ViewModelFactory, TermsAndConditionsViewModel>() {

    companion object {
        /**
         * Launches the screen from any Context; FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context, such as the application, start it.
         */
        fun start(context: Context) {
            val intent = Intent(context, TermsAndConditionsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    override fun getLayoutId(): Int
        = R.layout.layout_terms_conditions
    override fun getViewModelClass(): Class<TermsAndConditionsViewModel>
        = TermsAndConditionsViewModel::class.java
    override fun getViewModelFactory(): ViewModelFactory
        = TermsModule.instance.createFactory()

    /**
     * Reuses the common header layout so that only the back button and the title stay visible,
     * with the title reading the terms label.
     */
    private fun setupHeader() {
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.headerStartIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerEndIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).text = resources.getString(R.string.update_password_terms_conditions_label)
        findViewById<ImageView>(ViewIds.headerActionIcon).visibility = View.GONE
    }

    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("termsandconditions")
        setupHeader()
        bindBackButton()
        loadTermsContent()

    }

    /**
     * The two fallback branches are identical, so a null value and a value rejected by
     * isValidString both end with the no-data view visible and the content group gone.
     */
    private fun loadTermsContent(){
        val termsConditions = AppSession.instance.userEmail
        if(termsConditions!=null){
            if(StringUtils.isValidString(termsConditions)){

                // wrap the HTML so that it is shown in the bundled font
                val head = "<html><body><style type='text/css'>@font-face {font-family: 'ALSSchlangesans';src: url('file:///android_asset/fonts/af/alsschlangesans.otf')} body {font-family: 'ALSSchlangesans';}</style>"
                val foot = "</body></html>"

                // The value is inserted unescaped between head and foot, so any markup it contains
                // is rendered as part of the body.
                val str = head +  termsConditions  +foot
                findViewById<WebView>(ViewIds.termsWebView).settings.javaScriptEnabled = true
                findViewById<WebView>(ViewIds.termsWebView).loadDataWithBaseURL("", str, "text/html", "UTF-8", "");
                // Content and placeholder visibility are always set as a pair, so exactly one of
                // them is shown.
                findViewById<Group>(ViewIds.termsContentGroup).visibility = View.VISIBLE
                findViewById<View>(ViewIds.noDataView).visibility = View.GONE
            }else{
                findViewById<Group>(ViewIds.termsContentGroup).visibility = View.GONE
                findViewById<View>(ViewIds.noDataView).visibility = View.VISIBLE
            }
        } else {
            findViewById<Group>(ViewIds.termsContentGroup).visibility = View.GONE
            findViewById<View>(ViewIds.noDataView).visibility = View.VISIBLE
        }
    }
    /**
     * The header back button behaves like the system back key and closes this screen through
     * onBackPressed.
     */
    private fun bindBackButton() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }
    }


}

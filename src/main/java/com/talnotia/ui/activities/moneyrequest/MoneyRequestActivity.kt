/*
 * Lets the user ask another phone number to send them an amount picked from a list. init registers
 * the result observer first, then sets up the toolbar, the amount spinner and the prefixed phone
 * field, and then attaches the click listeners. Send validates the typed number and hands it, with
 * the spinner's selected amount, to the view model. Each response the view model publishes is
 * shown in a dialog, after which the session's subscription flag is reset and the home page is
 * cleared.
 */
package com.talnotia.ui.activities.moneyrequest

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.Observer

import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.clearHomePage

import com.talnotia.api.pojo.response.requestmoneyresponse.RequestMoneyResponse
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R

import app.common.ViewIds
import app.dialog.PopupDialogs
import app.databinding.MoneyTransferBinding2
import app.moneyrequest.MoneyRequestInjector
import app.moneyrequest.MoneyRequestViewModelFactory
import app.session.AppSession
import app.ui.spinner.PrepaidSpinnerAdapter as PrepaidItemSpinnerAdapter
import validation.PhoneNumberValidator

class MoneyRequestActivity : BaseActivity<MoneyTransferBinding2, MoneyRequestViewModelFactory, MoneyRequestViewModel>() {

    companion object Launcher{
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
         * an application context.
         */
        fun start(context: Context){
            val intent = Intent(context, MoneyRequestActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The factory comes from MoneyRequestInjector, which supplies the repository that
     * MoneyRequestViewModel needs in its constructor.
     */
    override fun getViewModelFactory(): MoneyRequestViewModelFactory {
        return MoneyRequestInjector.createViewModelFactory()
    }

    override fun getViewModelClass(): Class<MoneyRequestViewModel> {
        return MoneyRequestViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_money_request_activity
    }

    /**
     * The observer is attached before the send button gets its listener, so the result of any
     * request started from this screen is observed.
     */
    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("services_balance_moneyrequest")
        observeResult()
        setupViews()
        setupListeners()
    }

    private fun setupViews(){
        setupToolbar()
        setupSpinner()
        var mySaleEditText = findViewById<TextInputEditText>(ViewIds.userNameET)
        // The field starts with the phone prefix, and onSendClicked removes that prefix text
        // before validating.
        PhonePrefixFormatter.applyPhonePrefix(mySaleEditText)
    }

    private fun setupListeners(){
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            onBackClicked(it)
        }
        findViewById<Button>(ViewIds.btnSend).setOnClickListener{
            onSendClicked(it)
        }
    }

    private fun onSendClicked(view: View){
        // strip the +994 prefix before validating the number
        var friendPhone = findViewById<TextInputEditText>(ViewIds.userNameET).text.toString().replace("+994 ", "")
        // An invalid number only shows an error dialog, and no request is sent.
        if(PhoneNumberValidator.isValid(friendPhone)){
            // The amount sent is the text of the spinner's selected item, as produced by its
            // toString.
            var amount = findViewById<Spinner>(ViewIds.prepaidSpinner).selectedItem.toString()
            viewModel.requestMoney(friendPhone, amount)
        }else{
            PopupDialogs.showSimpleMessageDialog(applicationContext,this@MoneyRequestActivity,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.invalid_number))
        }



    }

    private fun setupToolbar(){
        // Switches the shared header to this screen's look, hiding the profile and chat icons and
        // showing the back button and the money request title.
        findViewById<ImageView>(ViewIds.iv_header).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        (findViewById<ImageView>(ViewIds.ivSideProfileImage)).setVisibility(View.GONE)
        findViewById<ImageView>(ViewIds.ivProfileCornerBg).visibility = View.GONE

        findViewById<ImageView>(ViewIds.ivBack).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvTitle).text = resources.getString(R.string.money_request_title)
        findViewById<ImageView>(ViewIds.ivChat).visibility = View.GONE

    }

    /**
     * Besides the spinner, this also styles the phone input's hint colour and typeface.
     */
    private fun setupSpinner(){
        (findViewById<TextInputLayout>(ViewIds.numberInputLayout)).defaultHintTextColor = resources.getColorStateList(R.color.brown_grey)
        (findViewById<TextInputEditText>(ViewIds.userNameET)).typeface = TextStyles.getSelectedTypeface()
        // The adapter is set only when the session's predefined data has a prepaid amount list;
        // otherwise the spinner has no adapter.
        if(AppSession.instance.predefinedData?.topup?.moneyTransfer?.selectAmount?.prepaid!=null){
            var prepaidList = AppSession.instance.predefinedData?.topup?.moneyTransfer?.selectAmount?.prepaid
            findViewById<Spinner>(ViewIds.prepaidSpinner).adapter = PrepaidItemSpinnerAdapter(this@MoneyRequestActivity, prepaidList)
        }
    }

    /**
     * The back icon behaves the same as the system back action.
     */
    private fun onBackClicked(view: View){
        onBackPressed()
    }

    private fun observeResult(){
        // The observer is tied to this activity's lifecycle, so responses reach it only while the
        // screen is active.
        viewModel.result.observe(this, object: Observer<RequestMoneyResponse> {
            override fun onChanged(response: RequestMoneyResponse) {
                var resultDesc = if(response!=null){
                    response.resultDesc
                }else{
                    null
                }
                PopupDialogs.showSimpleMessageDialog(this@MoneyRequestActivity,this@MoneyRequestActivity,
                    resources.getString(R.string.popup_ok),
                    resultDesc!!)
                // After every response that reaches this observer, the session's subscription is
                // marked as not loaded and the home page is cleared.
                AppSession.instance.subscriptionLoaded = false
                clearHomePage()
            }
        })
    }

}

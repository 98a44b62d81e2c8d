/*
 * Lets the user pick a plastic card type and confirm a top-up of a given amount to a mobile
 * number, then hands the payment request to the view model and reacts to its result. init runs the
 * steps in order: it reads the number and amount from the intent, fills the card type spinner from
 * session data with the first type preselected, starts observing paymentResult, and attaches the
 * pay and checkbox listeners. A confirmed pay click calls requestPayment. A response carrying a
 * payment key opens PlasticCardActivity and closes this screen. Any other response shows an error
 * popup.
 */
package com.talnotia.ui.activities.cardselection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.callback.ErrorCodeCallback
import app.cardselection.CardSelectionFactoryProvider
import app.cardselection.CardSelectionViewModelFactory
import app.databinding.RoamingBindingBase
import app.dialog.PopupDialogs
import app.session.AppSession
import strings.StringUtils
import app.ui.spinner.TopUpTypeAdapter
import app.util.ActionCallback
import app.util.ScreenVisitTracker
import com.talnotia.api.pojo.request.InitiatePaymentRequest
import com.talnotia.api.pojo.response.predefinedata.CardType
import com.talnotia.api.pojo.response.topup.initiatepayment.InitiatePaymentResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.topup.PlasticCardActivity
import com.talnotia.widgets.spinners.RoamingSpinner
import com.nar.ecare.R

class CardSelectionActivity :
    BaseActivity<RoamingBindingBase, CardSelectionViewModelFactory, CardSelectionViewModel>() {

    /**
     * Stays empty when the session holds no card types, and then a pay click does nothing.
     */
    private var cardTypeKey = ""
    private var mobileNumber: String = ""
    private var amount: String = ""
    /**
     * Sent in the payment request as the text "true" or "false". It stays true until the checkbox
     * reports a change.
     */
    private var isChecked = true
    private lateinit var cardTypeSpinnerAdapter: TopUpTypeAdapter
    private val tvCardType get() = binding.titleTextView
    private val spTopUpCardType get() = binding.spinner
    private val llTopUpCardType get() = binding.containerLayout
    private val btnCartSelectionPay get() = binding.button
    private val cbCardSaveAgreement get() = binding.checkBox

    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("card_selection")
        readIntentExtras()
        setupCardTypeSpinner()
        observePaymentResult()
        setupListeners()
    }

    override fun getLayoutId() = R.layout.activity_card_selection

    override fun getViewModelClass() = CardSelectionViewModel::class.java


    override fun getViewModelFactory() =
        CardSelectionFactoryProvider.createFactory()

    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            mobileNumber = bundle.get("MOBILE_NUMBER") as String
            amount = bundle.get("AMOUNT") as String
        }
    }

    private fun setupCardTypeSpinner() {
        val cardTypes = AppSession.instance.predefinedData?.topup?.plasticCard?.cardTypes
        if (cardTypes != null && cardTypes.isNotEmpty()) {
            val cardTypeList = cardTypes as ArrayList<CardType>
            cardTypeSpinnerAdapter = TopUpTypeAdapter(this, cardTypeList, object : ErrorCodeCallback {
                // The adapter calls this with the chosen row and its key. It stores the key for
                // the request, shows the row's label, and hides the spinner again until the
                // container is tapped.
                override fun onErrorCode(position: Int, searchKey: String) {
                    cardTypeKey = searchKey
                    tvCardType.text = cardTypeList[position].value
                    spTopUpCardType.visibility = View.GONE
                    spTopUpCardType.onDetachedFromWindow()
                }
            })
            // Preselects the first type, so a payment can go ahead without the user opening the
            // list.
            cardTypeKey = cardTypes[0]?.key.toString()
            tvCardType.text = cardTypeList[0].value
            spTopUpCardType.adapter = cardTypeSpinnerAdapter
        }
        // The container gets its tap listener even when there are no card types, so it can show an
        // empty spinner.
        llTopUpCardType.setOnClickListener {
            showCardTypeSpinner(it)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Actions">
    private fun showCardTypeSpinner(v: View) {
        // The spinner stays hidden until now. performClick then opens its dropdown straight away.
        spTopUpCardType.visibility = View.VISIBLE
        spTopUpCardType.performClick()
    }

    private fun observePaymentResult() {
        // A value already held when observing was handled before the activity was recreated.
        val delivered = viewModel.paymentResult.value
        viewModel.paymentResult.observe(this, Observer { response ->
            if (delivered != null && response === delivered) return@Observer
            handlePaymentResponse(response)
        })
    }

    private fun setupListeners() {
        btnCartSelectionPay.setOnClickListener {
            onPayClicked(it)
        }
        cbCardSaveAgreement.setOnCheckedChangeListener { _, b ->
            isChecked = b
        }
    }

    private fun onPayClicked(v: View) {
        // All three values must be non-empty. Otherwise the click shows nothing and sends nothing.
        if (StringUtils.isNotEmpty(cardTypeKey)
            && StringUtils.isNotEmpty(mobileNumber)
            && StringUtils.isNotEmpty(amount)
        ) {
            // The confirmation text is the loading string, then the amount, then the currency
            // string, then the number.
            val desc = getString(R.string.payment_loading) + amount + getString(R.string.azn_to) + mobileNumber
            PopupDialogs.showConfirmationDialog(this, this,
                "",
                desc,
                object : ActionCallback {
                    override fun onAction() {
                        // The request is sent only when the user confirms the dialog.
                        viewModel.requestPayment(InitiatePaymentRequest(cardTypeKey, amount, "" + isChecked, mobileNumber))
                    }
                })
        }
    }

    private fun handlePaymentResponse(response: InitiatePaymentResponse?) {
        // Falls back to an empty message when the activity is finishing, the response is null, or
        // it has no description.
        val desc = if (!isFinishing && response != null && StringUtils.isNotEmpty(response.resultDesc) == true) response.resultDesc
                    else ""
        // Success needs a non-empty payment key. A null response or a missing key goes to the
        // error popup.
        if (!isFinishing && response?.data != null && StringUtils.isNotEmpty(response.data.paymentKey)) {
            val bundle = Bundle()
            PlasticCardActivity.start(this, response.data.paymentKey)
            // Finishing removes this screen, so going back from the card screen skips it.
            this.finish()
        } else {
            PopupDialogs.showSimpleMessageDialog(
                this, this,
                getString(R.string.popup_error_title), desc)
        }
    }
    //</editor-fold>

    companion object
}

/*
 * Builds the free SMS screen in init and drives it through TorroRenViewModel. The status request
 * goes out at once, and its answer and each send answer come back through two LiveData observers.
 * Both observers write the remaining count into errorText, so that view shows the count rather
 * than errors. A send goes from the button through sendSms, which checks the number and then the
 * message before calling viewModel.sendSms with the app's current language. After a send answer
 * the message field is cleared, and that also resets the character counter.
 */
package com.talnotia.ui.activities.torroren

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import app.databinding.TorroRenBinding
import app.dialog.PopupDialogs
import app.torroren.TorroRenModule
import app.torroren.TorroRenViewModelFactory
import app.util.KeyboardTool
import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import com.talnotia.ProjectApplication
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import strings.StringUtils
import validation.PhoneNumberValidator

/**
 * Free SMS: shows how many free SMS are left and sends one to the number typed after "+994 ".
 * An empty number or message is refused on the screen and nothing is sent.
 */
class TorroRenActivity : BaseActivity<TorroRenBinding, TorroRenViewModelFactory, TorroRenViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TorroRenActivity::class.java)
            // NEW_TASK lets start() be called with a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_free_sms_activity
    override fun getViewModelClass(): Class<TorroRenViewModel> = TorroRenViewModel::class.java
    override fun getViewModelFactory(): TorroRenViewModelFactory = TorroRenModule.createFactory()

    /**
     * observeViewModel runs before requestStatus, so the observers are attached by the time the
     * status call starts.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_free_sms")
        binding.labelText.text = resources.getString(R.string.free_sms_title)
        binding.hintText.text = resources.getString(R.string.free_sms_left_title)
        PhonePrefixFormatter.applyPhonePrefix(binding.textInput)
        // Fills the counter before any typing, so an empty message field shows "0".
        showSymbolCount()
        // Each edit recounts, and so does the setText("") after a send: typing "Salam" shows "5",
        // and clearing the field shows "0".
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showSymbolCount()
            }
        })
        binding.submitButton.text = resources.getString(R.string.free_sms_send)
        binding.submitButton.setOnClickListener { sendSms() }
        observeViewModel()
        viewModel.requestStatus()
    }

    private fun showSymbolCount() {
        // Counts the characters of the message text only; no limit is applied here.
        binding.counterText.text = binding.inputEditText.text.length.toString()
    }

    private fun observeViewModel() {
        // A null onNetSMS in the status answer shows as "0".
        viewModel.statusLiveData.observe(this, Observer { response ->
            binding.errorText.text = response.data.onNetSMS ?: "0"
        })
        viewModel.sendSmsLiveData.observe(this, Observer { response ->
            binding.errorText.text = response.data.onNetSMS ?: binding.errorText.text
            binding.inputEditText.setText("")
            PopupDialogs.showSimpleMessageDialog(
                applicationContext, this,
                resources.getString(R.string.popup_note_title), response.resultDesc
            )
        })
    }

    private fun sendSms() {
        KeyboardTool.hideKeyboard(this)
        // The field keeps its "+994 " prefix, so the number is what follows it.
        val number = binding.textInput.text.toString().removePrefix("+994 ").trim()
        val message = binding.inputEditText.text.toString()
        // The checks run in order and only the first failing one shows. A message of only spaces
        // is refused, but a valid message is sent untrimmed.
        when {
            !StringUtils.isNotEmpty(number) -> showError(R.string.free_sms_empty_number)
            !PhoneNumberValidator.isValidPhoneNumber(number) -> showError(R.string.free_sms_invalid_number)
            message.isBlank() -> showError(R.string.free_sms_empty_message)
            else -> viewModel.sendSms(number, message, ProjectApplication.localeManager.getLanguage())
        }
    }

    private fun showError(messageId: Int) {
        PopupDialogs.showSimpleMessageDialog(
            applicationContext, this,
            resources.getString(R.string.popup_error_title), resources.getString(messageId)
        )
    }
}

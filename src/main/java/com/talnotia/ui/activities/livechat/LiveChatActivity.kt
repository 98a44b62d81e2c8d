/*
 * Opens the in-app chat window for the signed-in customer. init tracks the screen visit, then
 * builds a ChatWindowConfiguration from AppSession customer data and the current app language, and
 * shows the window. The activity is the window's event listener. Hiding the window leads to
 * onBackPressed, which passes the back press to the chat view before the activity, and messages
 * that arrive while the window is hidden are logged.
 */
package com.talnotia.ui.activities.livechat

import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.models.NewMessageModel
import app.common.ViewIds
import app.databinding.ChatWindowLayoutBinding
import livechat.LiveChatRepository
import app.livechat.LiveChatViewModelFactory
import app.session.AppSession
import app.util.Logger
import app.util.ScreenVisitTracker
import com.talnotia.ProjectApplication
import com.talnotia.bases.BaseActivity
import com.livechatinc.inappchat.ChatWindowView
import com.nar.ecare.R

class LiveChatActivity :
        BaseActivity<ChatWindowLayoutBinding, LiveChatViewModelFactory, LiveChatViewModel>(),
        ChatWindowView.ChatWindowEventsListener {
  /**
   * Set once in setupChatConfiguration. showChatWindow reads it only while the view is not yet
   * initialized.
   */
  private lateinit var configuration: com.livechatinc.inappchat.ChatWindowConfiguration

  companion object {
    private const val licence_no = "YOUR_LIVECHAT_LICENCE_NUMBER"
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_live_chat
  }

  override fun getViewModelFactory(): LiveChatViewModelFactory {
    return LiveChatViewModelFactory(LiveChatRepository())
  }

  override fun getViewModelClass(): Class<LiveChatViewModel> {
    return LiveChatViewModel::class.java
  }

  override fun init() {
    ScreenVisitTracker.trackScreenVisit("onlinechat")
    setupChatConfiguration()
  }

  private fun setupChatConfiguration() {
    // These fields keep their initial values when there is no customerData. A customer field that
    // is null becomes the text "null", because toString is called on the nullable value.
    var firstName = ""
    var email = ""
    var number = ""
    if (AppSession.customerData != null) {
      firstName = AppSession.customerData?.firstName.toString()
      email = AppSession.customerData?.email.toString()
      number = AppSession.customerData?.msisdn.toString()
    }
    // Maps the locale code, ignoring case, to a display name: "az" gives "Azərbaycan", "ru" gives
    // "Русский" and "en" gives "English". Any other code leaves langName at its initial value.
    var langName = ""
    if (ProjectApplication.localeManager.getLanguage().equals("az", true)) {
      langName = "Azərbaycan"
    } else if (ProjectApplication.localeManager.getLanguage().equals("ru", true)) {
      langName = "Русский"
    } else if (ProjectApplication.localeManager.getLanguage().equals("en", true)) {
      langName = "English"
    }
    // The customer's msisdn is sent as the custom parameter "Phone number".
    val customParams = HashMap<String, String>()
    customParams["Phone number"] = number

    configuration =
            com.livechatinc.inappchat.ChatWindowConfiguration(
                    licence_no,
                    langName,
                    firstName,
                    email,
                    customParams
            )
    // Запустите окно чата (с предыдущей конфигурацией)
    showChatWindow()
  }

  /**
   * Starts the file picker that the chat view asks for, with the view's own request code.
   */
  override fun onStartFilePickerActivity(intent: Intent?, requestCode: Int) {
    startActivityForResult(intent, requestCode)
  }

  override fun onError(
          errorType: ChatWindowErrorType?,
          errorCode: Int,
          errorDescription: String?
  ): Boolean {
    // Returns false only for a WebView host-lookup failure where the view's isChatLoaded() check passes.
    // Every other error returns true.
    if (errorType == ChatWindowErrorType.WebViewClient && errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
      if (findViewById<ChatWindowView>(ViewIds.chatWindow).isChatLoaded()) {
        return false
      }
    }
    return true
  }

  override fun handleUri(uri: Uri?): Boolean {
    return false
  }

  /**
   * Hiding the chat window goes through onBackPressed, so both the view and the activity treat it
   * as a back press.
   */
  override fun onChatWindowVisibilityChanged(visible: Boolean) {
    if (!visible) {
      onBackPressed()
    }
  }

  override fun onNewMessage(
          message: NewMessageModel?,
          visible: Boolean
  ) {
    // Only messages that arrive while the window is not visible are written to the error log, with
    // their text.
    if (!visible) {
      Logger.logError(
              "error", message!!.text, "LiveChatActivity", "onNewMessage"
      )
    }
  }

  private fun showChatWindow() {
    // setUpWindow, setUpListener and initialize() run only when isInitialized() is false. showChatWindow() runs on every call.
    if (!findViewById<ChatWindowView>(ViewIds.chatWindow).isInitialized()) {
      findViewById<ChatWindowView>(
              ViewIds.chatWindow
      ).setUpWindow(configuration)
      findViewById<ChatWindowView>(
              ViewIds.chatWindow
      ).setUpListener(this)
      findViewById<ChatWindowView>(ViewIds.chatWindow).initialize()
    }
    findViewById<ChatWindowView>(ViewIds.chatWindow).showChatWindow()
  }

  override fun onBackPressed() {
    // onBackPressed() on the chat view runs before the activity itself handles back.
    findViewById<ChatWindowView>(ViewIds.chatWindow).onBackPressed()
    super.onBackPressed()
  }
}

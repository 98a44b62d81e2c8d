/*
 * Base screen that pairs a data-binding layout with a view model built from a subclass-supplied
 * factory and class, and serves as that model's ApiView. onCreate inflates the layout, gets the
 * view model, attaches itself to it, wires the language label and builds the loader dialog, then
 * hands off to the subclass's init. Network results pass through handleResponse, which shows a
 * popup and returns true when the caller should stop, or false when the payload is usable. The
 * loader dialog is state shared by showLoading, hideLoading, onPause and onDestroy. Picking a
 * language updates the locale manager and restarts the activity, and attachBaseContext applies it
 * to each new instance.
 */
package com.talnotia.bases

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.common.ApiView
import app.dialog.PopupDialogs
import com.squareup.picasso.Picasso
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import strings.StringUtils
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.logout
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.BaseResponse
import com.nar.ecare.R

abstract class BaseActivity<T : ViewDataBinding, Factory : ViewModelProvider.NewInstanceFactory, V : BaseViewModel> : AppCompatActivity(), ApiView {

    /**
     * Both are assigned in onCreate, so reading them, or the public accessors below, before that
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewDataBinding: T
    protected lateinit var mViewModel: V
    val binding: T get() = viewDataBinding
    val viewModel: V get() = mViewModel
    private var started: Boolean = false

    protected abstract fun getLayoutId(): Int

    protected abstract fun getViewModelFactory(): Factory

    protected abstract fun getViewModelClass(): Class<V>

    /**
     * The locale manager applies the chosen language to the base context first, and ViewPump then
     * wraps that result, so every resource lookup in this activity uses the saved language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            ViewPumpContextWrapper.wrap(
                ProjectApplication.localeManager.applyLanguage(
                    newBase
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before setupLanguageLabel, because that method looks up
        // languageTV in this layout.
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // The provider hands back the same model instance across configuration changes, so
        // attachView runs again with each new activity instance.
        mViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(getViewModelClass())
        mViewModel.attachView(this)
        setupLanguageLabel()
        // The loader is built before init, so subclass init code can already call showLoading.
        initLoader()
        init()
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onPostCreateHook()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onResume() {
        super.onResume()
        System.gc()
        System.runFinalization()
        onResumeHook()
    }

    override fun onPause() {
        super.onPause()
        // Hides any loader still showing, so it does not remain visible after the activity leaves
        // the foreground.
        hideLoading()
        onPauseHook()
    }

    override fun onStop() {
        started = false
        super.onStop()
        onStopHook()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers an onCreate that stopped before initLoader assigned the dialog.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        System.gc()
        System.runFinalization()
        onDestroyHook()
    }


    protected fun onPostCreateHook() {
    }

    protected fun onResumeHook() {
    }

    protected fun onPauseHook() {
    }

    protected fun onStopHook() {
    }

    protected fun onDestroyHook() {
    }


    protected abstract fun init()


    private val tag = "BaseActivity"

    override fun showMessage(msg: String) {
        PopupDialogs.showSimpleMessageDialog(this, this,
            resources.getString(R.string.popup_error_title), msg)
    }

    lateinit var loaderBuilder: AlertDialog.Builder
    lateinit var dialog: Dialog

    @SuppressLint("InflateParams")
    fun initLoader() {
        loaderBuilder = AlertDialog.Builder(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.loader_layout, null)
        loaderBuilder.setView(view)
        // The dialog is created once here and reused; hideLoading only hides it, and onDestroy
        // dismisses it.
        dialog = loaderBuilder.create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window leaves only the inflated loader layout visible. The non-null
        // assertion relies on create() having given the dialog a window.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val loaderImage: ImageView = view.findViewById(R.id.loaderImage)!!
        Picasso.with(this).load(R.drawable.azerloader).into(loaderImage)
    }


    /**
     * Returns true when a popup or logout has already dealt with the response and the caller
     * should stop, and false only for result code "00" with non-null data whose string form passes
     * StringUtils.isValid. For example, "00" with valid data returns false, while "7" logs the
     * user out and returns true.
     */
    override fun <T>handleResponse(response: BaseResponse<T>): Boolean {

        // Connectivity is checked before the result code, so even a successful response is
        // reported as "no internet" and returns true if the network is down at this moment.
        return if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
            PopupDialogs.showSimpleMessageDialog(applicationContext, this,
                resources.getString(R.string.popup_note_title), resources.getString(R.string.message_no_internet))
            true

        }else{
            when (response.resultCode.toString()) {
                "00" -> {
                    if (response.data != null) {
                        // The payload is judged only by its toString() form.
                        if (!StringUtils.isValid(response.data.toString())) {
                            PopupDialogs.showSimpleMessageDialog(applicationContext, this,resources.getString(R.string.popup_error_title) ,resources.getString(R.string.server_stopped_responding_please_try_again))
                            return true
                        } else {
                            return false
                        }
                    }
                    // Reached for "00" with null data: the server description is shown if valid,
                    // otherwise the generic message, and the call still counts as handled.
                    if(StringUtils.isValid(response.resultDesc.toString())){
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, resources.getString(R.string.popup_error_title),response.resultDesc.toString())
                    }else{
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this, resources.getString(R.string.popup_error_title),resources.getString(R.string.server_stopped_responding_please_try_again))
                    }
                    return true
                }
                "7" -> {
                    logout(applicationContext, this, false, tag, "isErrorErrorDialoge1123")
                    return true
                }
                else ->{
                    // Any other result code is logged and shown, preferring the server's
                    // description over the generic text.
                    Logger.logError("responseFail1289","failed",tag,"else")
                    if (StringUtils.isValid(response.resultDesc)) {
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this,resources.getString(R.string.popup_error_title),response.resultDesc)
                    }else{
                        PopupDialogs.showSimpleMessageDialog(applicationContext, this,resources.getString(R.string.popup_error_title) ,resources.getString(R.string.server_stopped_responding_please_try_again))
                    }

                    return true
                }
            }
        }
    }

    override fun hideLoading() {
        // hide() keeps the dialog alive, so a later showLoading can show the same instance again.
        if(::dialog.isInitialized && dialog.isShowing) dialog.hide()
    }
    override fun showLoading() {
        if(::dialog.isInitialized) dialog.show()
    }

    override fun onError(e: Throwable) {
        // The message depends on connectivity when the error arrives, not on the type of the
        // throwable.
        if (!InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
            showMessage(resources.getString(R.string.message_no_internet))
        } else {
            showMessage(resources.getString(R.string.server_stopped_responding_please_try_again))
        }
    }


    override fun onPostResume() {
        super.onPostResume()
    }


    private fun showLanguageDialog(){
        val languageDialog = Dialog(this)
        languageDialog.requestWindowFeature ( Window.FEATURE_NO_TITLE )
        languageDialog.setContentView ( R.layout.language_dialoge_layout )

        if (languageDialog.window != null) {
            languageDialog.window!!.setBackgroundDrawable ( null )
        }

        languageDialog.setCancelable ( true )
        languageDialog.setCanceledOnTouchOutside ( true )


        val radioGroup = languageDialog.findViewById<RadioGroup> ( R.id.radioGroup )!!

        // The current language is checked before the listener is attached, so this initial check
        // does not call onLanguageSelected.
        checkLanguageRadio ( radioGroup )

        setupRadioListener ( radioGroup )

        val applyBtn = languageDialog.findViewById<Button> ( R.id.applyBtn )!!
        applyBtn.isSelected = true

        // Restarts this activity in a fresh task so the chosen language takes effect
        applyBtn.setOnClickListener {
            // The dialog is dismissed before the restart, so it does not outlive this activity's
            // window.
            if (languageDialog.isShowing) {
                languageDialog.dismiss()
            }
            startActivity(Intent(this, this::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        languageDialog.show ()
    }


    fun setupLanguageLabel() {
        // The label is optional. Layouts without languageTV skip all of this, and a language other
        // than the three listed keeps the label's existing text but still opens the dialog on
        // click.
        val languageLabel: TextView? = findViewById(R.id.languageTV)

        if (languageLabel != null) {
            when (ProjectApplication.localeManager.getLanguage()) {
                "az" -> {
                    languageLabel.text = "Azərbaycan"
                }

                "ru" -> {
                    languageLabel.text = "Русский"
                }

                "en" -> {
                    languageLabel.text = "English"
                }
            }

            languageLabel.setOnClickListener {
                showLanguageDialog()
            }
        }
    }


    private fun checkLanguageRadio(radioGroup: RadioGroup){
        when (ProjectApplication.localeManager.getLanguage()) {
            "az" -> {
                radioGroup.findViewById<RadioButton>(R.id.az)!!.isChecked = true
            }

            "ru" -> {
                radioGroup.findViewById<RadioButton>(R.id.ru)!!.isChecked = true
            }

            "en" -> {
                radioGroup.findViewById<RadioButton>(R.id.en)!!.isChecked = true
            }
        }
    }


    fun setupRadioListener(radioGroup: RadioGroup){
        radioGroup.setOnCheckedChangeListener{ group, checkedId ->
            onLanguageSelected(checkedId)

        }
    }


    /**
     * The locale manager is updated as soon as a radio changes, before Apply. Apply only restarts
     * the screen, so closing the dialog without it leaves the new language set but not shown until
     * the next context is attached.
     */
    fun onLanguageSelected(id: Int) {
        when (id) {
            R.id.az -> {
                ProjectApplication.localeManager.setLanguage(this, "az")
            }

            R.id.en -> {
                ProjectApplication.localeManager.setLanguage(this, "en")
            }

            R.id.ru -> {
                ProjectApplication.localeManager.setLanguage(this, "ru")
            }
        }
    }


    // Hides the soft keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentFocus = currentFocus
        if (currentFocus is EditText) {
            val location = IntArray(2)
            currentFocus.getLocationOnScreen(location)
            // Converts the screen touch point into the EditText's parent coordinates. For example,
            // with left 20, on-screen x 120 and rawX 110, x becomes 110 + 20 - 120 = 10, which is
            // below left, so the touch counts as outside.
            val x = event.rawX + currentFocus.left - location[0]
            val y = event.rawY + currentFocus.top - location[1]
            if (event.action == MotionEvent.ACTION_UP && (x < currentFocus.left || x >= currentFocus.right || y < currentFocus.top || y > currentFocus.bottom)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }

}

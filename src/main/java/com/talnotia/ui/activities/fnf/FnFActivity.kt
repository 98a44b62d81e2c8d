/*
 * Manages the subscriber's list of numbers on one screen. The user types a number, it is
 * validated, a custom dialog asks for confirmation, and FnFViewModel is asked to add, update or
 * delete all entries. Results return through LiveData observers registered in init. These
 * observers rebuild the RecyclerView adapter, switch between the list and the empty layout, and
 * write the "size/limit" count text. The fields fnfList, fnfLimit, editMode, selectedMsisdn and
 * msisdn carry state between the click handlers, the dialog callbacks and the observers. Server
 * success messages go through showSurveyOrPopup, which may show an in-app survey instead of a
 * plain popup.
 */
package com.talnotia.ui.activities.fnf

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.FnfListAdapter
import app.callback.FnFEditButtonCallback as FnfEditListener
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback
import app.common.ViewIds
import app.databinding.FnfNumbersBaseBinding
import app.dialog.PopupDialogs
import app.session.AppSession
import app.survey.SurveyDialog
import app.util.EventRegistry
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.logout
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.fnfresponse.FnfListItem
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.bases.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.nar.ecare.R
import app.data.SecurePreferences
import factory.ViewModelFactory as TextWithPointsItemView
import factory.ViewModelFactoryProvider as ViewModelFactories

/**
 * BaseActivity is parameterized with the binding, the factory type imported under the alias
 * TextWithPointsItemView, and FnFViewModel; the three overrides below return the matching view
 * model class, factory instance and layout id.
 */
class FnFActivity : BaseActivity<FnfNumbersBaseBinding, TextWithPointsItemView, FnFViewModel>() {
    /**
     * Limit as text, null until a response carries one. onSubmitClick only enforces the limit when
     * it is non-null, and toInt there throws NumberFormatException if the text is not numeric.
     */
    private var fnfLimit: String? = null
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such
         * as the application context.
         */
        fun start(context: Context) {
            val intent = Intent(context, FnFActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val logTag = "FnFActivity"

    /**
     * Last submitted number with the input prefix stripped; showConfirmationPopup puts it into the
     * Add title and onPopupConfirm sends it to addFnf.
     */
    private var msisdn: String = ""
    /**
     * Existing number chosen for editing by the edit callback; onPopupConfirm sends it to
     * updateFnf as the number being replaced.
     */
    var selectedMsisdn: String = ""
    var lastEditedMsisdn: String = ""
    /**
     * Set by the edit callback and cleared by the update observer; onSubmitClick uses it to choose
     * between the update path and the add path.
     */
    var editMode: Boolean = false
    /**
     * Latest list received from any observer. It drives the limit check, the choice of
     * confirmation wording in onSubmitClick, and the numbers collected by deleteAllFnf.
     */
    var fnfList: List<FnfListItem> = emptyList()

    override fun getViewModelClass(): Class<FnFViewModel> {
        return FnFViewModel::class.java
    }

    override fun getViewModelFactory(): TextWithPointsItemView {
        return ViewModelFactories.instance.create()
    }

    override fun getLayoutId(): Int {
        return R.layout.fnf_activity
    }

    /**
     * Reads the input and strips the "+994 " prefix before validating. Own-number detection uses
     * contains, so a typed number that is any substring of the customer's number is refused. This
     * assumes AppSession already holds customerData with a non-null msisdn. The dialogs shown here
     * only confirm; the request is sent later from onPopupConfirm.
     */
    private fun onSubmitClick(view: View) {
        msisdn = findViewById<TextInputEditText>(ViewIds.userNameEdit).text.toString().replace("+994 ", "")

        if (PhoneNumberValidator.isValid(msisdn)) {
            // The edit path skips the limit check, because an update replaces an existing entry
            // rather than adding one.
            if (editMode) {
                if (AppSession.instance.customerData!!.msisdn!!.contains(msisdn)) {
                    PopupDialogs.showSimpleMessageDialog(
                        this.applicationContext,
                        this,
                        resources.getString(R.string.popup_note_title),
                        resources.getString(R.string.fnf_message_own_number)
                    )
                } else {
                    showConfirmationPopup(resources.getString(R.string.fnf_update),"Update")
                }
            } else {
                // Example: with fnfLimit "3" and three entries in fnfList, 3 >= 3 holds, so the
                // max-limit popup is shown and nothing else happens.
                if (fnfLimit != null && fnfList.size >= fnfLimit!!.toInt()) {
                    PopupDialogs.showSimpleMessageDialog(
                        this.applicationContext,
                        this,
                        "",
                        resources.getString(R.string.fnf_max_limit)
                    )
                    return
                }
                if (AppSession.instance.customerData!!.msisdn!!.contains(msisdn)) {
                    PopupDialogs.showSimpleMessageDialog(
                        this.applicationContext,
                        this,
                        resources.getString(R.string.popup_note_title),
                        resources.getString(R.string.fnf_message_own_number)
                    )
                } else {
                    // The wording depends on whether entries already exist: fnf_add_other when
                    // there are some, fnf_add for the first number.
                    if(fnfList.isNotEmpty()) {
                        showConfirmationPopup(resources.getString(R.string.fnf_add_other), "Add")
                    }else{
                        showConfirmationPopup(resources.getString(R.string.fnf_add), "Add")
                    }
                }
            }
        } else {
            // Any number the validator rejects gets this popup on both the add and edit paths.
            PopupDialogs.showSimpleMessageDialog(this.applicationContext, this, "", resources.getString(R.string.invalid_number))
        }

    }

    /**
     * This only asks for confirmation. The actual deletion runs from onPopupConfirm through
     * deleteAllFnf once the user accepts.
     */
    private fun onClearAllClick(view: View) {
        showConfirmationPopup(resources.getString(R.string.fnf_clear_all_popup),"Delete")
    }

    /**
     * Every observer is attached before fetchFnf is called, so the list observer is in place when
     * the fetch result is posted. The input field and listeners are set up after the fetch request
     * is issued.
     */
    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("fnf")
        observeFnfList()
        observeAddFnf()
        observeDeleteFnf()
        observeUpdateFnf()
        viewModel.fetchFnf()
        setupInputField()
        setupListeners()
        observeErrors()
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener(this::onBackClick)
        findViewById<ImageView>(ViewIds.submitButton).setOnClickListener(this::onSubmitClick)
        findViewById<Button>(ViewIds.clearAllButton).setOnClickListener(this::onClearAllClick)

        // The registered callback switches to edit mode and fills the input with the prefix plus
        // the chosen number. A later submit from this field therefore goes down the update path.
        EventRegistry.instance.setFnFEditButtonEvents(object : FnfEditListener {
            override fun onEdit(msisdnToEdit: String) {
                editMode = true
                selectedMsisdn = msisdnToEdit
                lastEditedMsisdn = msisdnToEdit
                Logger.logError("fnfX", "number:::$msisdnToEdit", fromClass = logTag, fromMethod = "fnFEditButtonEvents")
                findViewById<TextInputEditText>(ViewIds.userNameEdit).setText("+994 $msisdnToEdit")
            }
        })
    }

    /**
     * Responses posted to surveyLiveData are treated as error responses and handed to
     * handleErrorResponse.
     */
    private fun observeErrors() {
        viewModel.surveyLiveData.observe(this, Observer {
            handleErrorResponse(it)
        })
    }

    /**
     * Connectivity is checked first, so offline users get the no-internet note whatever the
     * response holds. When online, the response is dereferenced with !!, so a null value posted
     * while online throws.
     */
    private fun handleErrorResponse(response: AzerAPIErrorHelperResponse?) {
        if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                resources.getString(R.string.popup_note_title),
                resources.getString(R.string.message_no_internet)
            )
        } else {
            // Code 789 shows the server's errorDetail text, 777 logs the user out, and every other
            // code gets the same generic "server stopped responding" message.
            when (response!!.errorCode) {
                789 -> {
                    PopupDialogs.showSimpleMessageDialog(
                        this,
                        this,
                        resources.getString(R.string.popup_error_title),
                        response.errorDetail.toString()
                    )
                }

                777 -> logout(this,this, false, logTag,"initSupplementaryOffersCardAdapterEventsa34324")
                123 -> {
                    PopupDialogs.showSimpleMessageDialog(this, this, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                }

                456 -> {
                    PopupDialogs.showSimpleMessageDialog(this, this, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                }

                else -> {
                    PopupDialogs.showSimpleMessageDialog(this, this, resources.getString(R.string.popup_error_title), resources.getString(R.string.server_stopped_responding_please_try_again))
                }
            }
        }
    }

    /**
     * A non-empty list fills the adapter, stores fnfList and, when the response carries one,
     * fnfLimit; an earlier limit is kept otherwise. A null response or an empty list shows the
     * empty layout and disables Clear all. Example: two entries with limit "5" produce the count
     * text "2/5".
     */
    private fun observeFnfList() {
        viewModel.fnfLiveData.observe(this, Observer { response ->
            if (isFinishing){
                return@Observer
            }
            if (response != null && response.data != null && !response.data!!.fnfList.isNullOrEmpty()) {
                viewModel.flag = "false"

                fnfList = response.data!!.fnfList!!
                if (StringUtils.isNotEmpty(response.data!!.fnfLimit)) {
                    fnfLimit = response.data!!.fnfLimit.toString()
                }


                findViewById<TextView>(ViewIds.fnfCountText).text = response.data!!.fnfList!!.size.toString()+ "/" + fnfLimit
                // A new adapter and layout manager are created on every delivery instead of
                // updating the existing adapter.
                val fnfAdapter = FnfListAdapter(this, response.data!!.fnfList!!)
                findViewById<RecyclerView>(ViewIds.fnfRecycler).adapter = fnfAdapter
                findViewById<RecyclerView>(ViewIds.fnfRecycler).layoutManager =
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.GONE

                findViewById<TextView>(ViewIds.fnfCountText).text =
                    response.data!!.fnfList!!.size.toString() + "/" + fnfLimit
                // replace("2", limit) substitutes every "2" character in the fnf_description text
                // with the limit string.
                if (response.data!!.fnfLimit != null) {
                    findViewById<TextView>(ViewIds.descriptionText).text =
                        resources.getString(R.string.fnf_description).replace("2", response.data!!.fnfLimit!!)
                }
                findViewById<Button>(ViewIds.clearAllButton).isEnabled = true
            } else {
                findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.VISIBLE
                findViewById<Button>(ViewIds.clearAllButton).isEnabled = false
            }
        })

        // The list is hidden before the error is examined, so any failure leaves the empty layout
        // visible. The code mapping matches handleErrorResponse, but this version passes the
        // application context to the popups and logout.
        viewModel.fnfErrorLiveData.observe(this, Observer { response ->
            if (isFinishing){
                return@Observer
            }
            findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.VISIBLE

            if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                PopupDialogs.showSimpleMessageDialog(
                    this.applicationContext,
                    this,
                    resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                when (response!!.errorCode) {
                    789 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this.applicationContext,
                            this,
                            resources.getString(R.string.popup_error_title),
                            response.errorDetail.toString()
                        )
                    }

                    777 -> logout(this.applicationContext,this, false, logTag,"specialOffersErrorResponseData2321sf")
                    123 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this.applicationContext,
                            this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }

                    456 -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this.applicationContext,
                            this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }

                    else -> {
                        PopupDialogs.showSimpleMessageDialog(
                            this.applicationContext,
                            this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                }
            }
        })
    }

    /**
     * The handler runs three independent steps, each guarded against nulls. It rebuilds the list
     * when one is present, shows a message when both data and resultDesc are present, and
     * refreshes the count text when data is present. The input is cleared at the end even when the
     * response is null.
     */
    private fun observeAddFnf() {
        viewModel.addFnfLiveData.observe(this, Observer { newresponse ->
            if (isFinishing){
                return@Observer
            }
            // Update FNF list UI
            newresponse?.data?.fnfList?.let { fnfList ->
                this.fnfList = newresponse.data!!.fnfList!!
                val fnfListAdapter = FnfListAdapter(this, fnfList)
                findViewById<RecyclerView>(ViewIds.fnfRecycler).adapter = fnfListAdapter
                findViewById<RecyclerView>(ViewIds.fnfRecycler).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.GONE
                findViewById<Button>(ViewIds.clearAllButton).isEnabled = true
            }

            // Handle Survey & Popup only if not null or empty
            newresponse?.let { response ->
                val data = response.data
                val message = response.resultDesc

                // A response without data skips the message even if resultDesc is set.
                if (data != null && message != null && StringUtils.isNotEmpty(message)) {
                    val title = resources.getString(R.string.popup_note_title)
                    showSurveyOrPopup(this, title, message)
                }
            }

            // Update FNF limit and count
            newresponse?.takeIf { it.data != null }?.let {
                // If the response limit is non-empty, it is stored and shown. If it is present but
                // empty, the limit stored earlier is shown. Otherwise fnfLimit defaults to "0"
                // when still unset. Example: no list, no limit and nothing stored gives "0/0".
                if (StringUtils.isNotEmpty(it.data!!.fnfLimit)) {
                    fnfLimit = it.data!!.fnfLimit
                    findViewById<TextView>(ViewIds.fnfCountText).text =
                        "${it.data!!.fnfList!!.size}/${it.data!!.fnfLimit}"
                } else if (it.data!!.fnfList != null && it.data!!.fnfLimit != null) {
                    findViewById<TextView>(ViewIds.fnfCountText).text =
                        "${it.data!!.fnfList!!.size}/$fnfLimit"
                } else {
                    if (fnfLimit == null) fnfLimit = "0"
                    val listSize = it.data!!.fnfList?.size ?: 0
                    findViewById<TextView>(ViewIds.fnfCountText).text = "$listSize/$fnfLimit"
                }
            }

            // Clearing the input keeps a just-added number from being resubmitted by the next tap.
            findViewById<TextInputEditText>(ViewIds.userNameEdit).setText("")
        })
    }


    /**
     * Each delete here is a delete-all, so the UI is reset to empty before the response is read:
     * list hidden, empty adapter, count "0/limit". The response then shows its message. If the
     * response carries both a list and a limit, the count is overwritten with them. A non-null
     * limit also updates fnfLimit and the description text.
     */
    private fun observeDeleteFnf() {
        viewModel.deleteFnfLiveData.observe(this, Observer { newresponse ->
            if (isFinishing){
                return@Observer
            }

            findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.fnfCountText).text = "0/" + fnfLimit

            val fnfListAdapter = FnfListAdapter(this, ArrayList())
            findViewById<RecyclerView>(ViewIds.fnfRecycler).adapter = fnfListAdapter
            findViewById<RecyclerView>(ViewIds.fnfRecycler).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            val title = resources.getString(R.string.popup_note_title)
            // A missing resultDesc skips the popup; the list has already been cleared.
            newresponse?.resultDesc?.let { showSurveyOrPopup(this, title, it) }

            // Emptying fnfList means the next limit check counts zero entries and the next
            // delete-all collects no numbers.
            fnfList = ArrayList()

            // newresponse and its data are dereferenced with !! here, so a delete response without
            // data throws.
            if (newresponse!!.data!!.fnfList != null && newresponse!!.data!!.fnfLimit != null) {
                findViewById<TextView>(ViewIds.fnfCountText).text =
                    newresponse.data!!.fnfList!!.size.toString() + "/" + newresponse.data!!.fnfLimit
            }
            if(newresponse!!.data!!.fnfLimit != null) {
                fnfLimit = newresponse!!.data!!.fnfLimit.toString()
                findViewById<TextView>(ViewIds.descriptionText).text =
                    resources.getString(R.string.fnf_description)?.replace("2", newresponse.data!!.fnfLimit!!)
            }
        })
    }

    /**
     * editMode is cleared as soon as any update response arrives, so the next submit takes the add
     * path. This observer leaves the count text and fnfLimit unchanged.
     */
    private fun observeUpdateFnf() {
        viewModel.updateFnfLiveData.observe(this, Observer { newresponse ->
            if (isFinishing){
                return@Observer
            }
            editMode = false

            // A missing list in the update response shows the empty layout but leaves fnfList as
            // it was.
            if (newresponse?.data?.fnfList != null) {
                fnfList = newresponse.data!!.fnfList!!
                val fnfListAdapter = FnfListAdapter(this, newresponse.data!!.fnfList!!)
                findViewById<RecyclerView>(ViewIds.fnfRecycler).adapter = fnfListAdapter
                findViewById<RecyclerView>(ViewIds.fnfRecycler).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.GONE
            } else {
                findViewById<RecyclerView>(ViewIds.fnfRecycler).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.noDataLayout).visibility = View.VISIBLE
            }
            if(newresponse?.data != null && newresponse.resultDesc != null && StringUtils.isNotEmpty(newresponse.resultDesc.toString())) {
                val title = resources.getString(R.string.popup_note_title)
                val message = newresponse.resultDesc.toString()
                showSurveyOrPopup(this, title, message)
            }

            findViewById<TextInputEditText>(ViewIds.userNameEdit).setText("")
        })
    }

    /**
     * Builds the shared confirmation dialog for Add, Update and Delete. It returns early while the
     * activity is finishing, so no dialog is shown over a closing screen. The transparent window
     * background lets the inflated layout's own shape show.
     */
    private fun showConfirmationPopup(title: String, useCaseType: String) {
        if (isFinishing){
            return
        }
        val dialogBuilder = AlertDialog.Builder(this)
        val alertLayout =
            (this.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.azer_addnumber_popup,
                null
            )
        dialogBuilder.setView(alertLayout)
        val alertDialog = dialogBuilder.create()

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // show() runs before the buttons are looked up; the lookups go through alertLayout, so
        // they do not depend on the dialog having been shown.
        alertDialog.show()
        val yesButton: Button = alertLayout.findViewById(R.id.yesButton)
        val noButton: Button = alertLayout.findViewById(R.id.noButton)

        val popupTitle: TextView = alertLayout.findViewById(R.id.popupTitle)
        val app = ProjectApplication
        // Button labels are set only for "en", "az" and "ru". Any other language keeps the text
        // from the layout.
        if(app.localeManager.language == "en"){
            yesButton.text = "Ok"
            noButton.text = "No"
        }
        if(app.localeManager.language == "az"){
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Xeyr"
        }
        if(app.localeManager.language == "ru"){
            yesButton.text = getString(R.string.popup_text_update_ok)
            noButton.text = "Нет"
        }

        // Only the Add case replaces the %@ placeholder with the typed number. Update and Delete
        // titles are shown unchanged.
        popupTitle.text = if (useCaseType == "Add") {
            title.replace("%@", msisdn)
        } else {
            title
        }

        yesButton.setOnClickListener {
            onPopupConfirm(alertDialog, useCaseType, it)
        }
        noButton.setOnClickListener {
            onDismissClick(alertDialog, it)
        }
    }

    /**
     * The dialog is dismissed before any request is sent. A useCaseType other than Update, Add or
     * Delete just closes it.
     */
    private fun onPopupConfirm(alertDialog: AlertDialog, useCaseType: String, view: View){
        alertDialog.dismiss()
        if (useCaseType == "Update") {
            // Update re-reads the input field instead of using msisdn, stripping the same prefix.
            // An empty field sends an empty new number, together with the literal "2" and
            // selectedMsisdn.
            val newMsisdn = if (StringUtils.isNotEmpty(findViewById<TextInputEditText>(ViewIds.userNameEdit).text.toString())) {
                findViewById<TextInputEditText>(ViewIds.userNameEdit).text.toString().replace("+994 ", "")
            } else {
                ""
            }
            viewModel.updateFnf("2", selectedMsisdn, newMsisdn)

        } else if (useCaseType == "Add") {
            viewModel.addFnf(msisdn)

        } else if (useCaseType == "Delete") {
            deleteAllFnf()
        }

    }

    private fun onDismissClick(alertDialog: AlertDialog, view: View){
        alertDialog.dismiss()

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Collects the numbers of the current fnfList for a single delete request, skipping entries
     * whose msisdn StringUtils reports as empty. Example: three entries, one with an empty msisdn,
     * send a list of two. An empty fnfList still calls deleteFnf with an empty list.
     */
    private fun deleteAllFnf() {
        val msisdnList = ArrayList<String>()

        for (i in 0 until fnfList.size) {
            if (fnfList[i] != null) {
                val msisdn = fnfList[i].msisdn

                if (StringUtils.isNotEmpty(msisdn)) {
                    msisdnList.add(msisdn!!)
                }
            }
        }

        viewModel.deleteFnf(msisdnList)
    }

    // Counts visits to this screen and shows the in-app survey instead of the plain popup once the visit limit is reached
    private fun showSurveyOrPopup(context: Context, title: String, message:String){
        // A page counter under "key.fnf.page" is read, incremented and written back at the end on
        // every path. It is reset to 0 only when a survey with questions is shown. Example: stored
        // 2 gives newPage 3. With visitLimit 3, surveyCount below surveyLimit and questions
        // present, the survey appears and 0 is stored; otherwise 3 is stored.
        var surveyDialog: SurveyDialog? = null
        val preferences = SecurePreferences(context)
        val surveyPage = preferences.getInt("key.fnf.page")
        var newPage = surveyPage +1
        val inAppSurvey = AppSession.instance.inAppSurvey
        if (inAppSurvey?.data != null){
            val surveys = inAppSurvey.data!!.findSurvey("fnf")
            if (surveys != null) {
                // Once surveyCount has reached surveyLimit, only the plain popup is shown, but the
                // counter keeps increasing.
                if (surveys.surveyLimit <= surveys.surveyCount) {
                    PopupDialogs.showSimpleMessageDialog(context,this,title,message)

                } else if (surveys.visitLimit <= newPage && surveys.visitLimit > -1) {
                    surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                        override fun onSurveyUploaded(
                            uploadSurvey: UploadSurvey,
                            onTransactionComplete: String,
                            onComplete: SurveyCallback?
                        ) {
                            // The upload goes through the view model, then the dialog is closed.
                            // surveyDialog is read when the callback runs, after the assignment
                            // above has completed.
                            viewModel.uploadSurvey(context, uploadSurvey, onTransactionComplete)
                            val dialog = surveyDialog
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                    })
                    if (surveys.questions != null) {
                        newPage = 0
                        surveyDialog!!.showWithMessage(surveys,title,message)
                    }else{
                        PopupDialogs.showSimpleMessageDialog(context,this,title,message)
                    }
                } else {
                    PopupDialogs.showSimpleMessageDialog(context,this,title,message)
                }
            } else {
                PopupDialogs.showSimpleMessageDialog(this.applicationContext,this,title,message)
            }
        } else {
            // This path uses the note title resource directly; every caller in this activity
            // passes that same title.
            PopupDialogs.showSimpleMessageDialog(this.applicationContext,this,resources.getString(R.string.popup_note_title),message)
        }
        SecurePreferences(this).putInt("key.fnf.page", newPage)
    }

    /**
     * Configures the header, then applies the phone prefix formatting and the selected typeface to
     * the number input.
     */
    private fun setupInputField() {
        setupHeader()
        PhonePrefixFormatter.applyPhonePrefix(findViewById(ViewIds.userNameEdit))
        findViewById<TextInputEditText>(ViewIds.userNameEdit).typeface = TextStyles.getSelectedTypeface()
    }

    /**
     * Shows the back button and the fnf_title text, and hides the other header icons.
     */
    private fun setupHeader(){
        findViewById<ImageView>(ViewIds.headerBubble).setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bubblestripcut, theme))
        findViewById<ImageView>(ViewIds.headerLeftIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerRightIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).text = resources.getString(R.string.fnf_title)
        findViewById<ImageView>(ViewIds.headerExtraIcon).visibility = View.GONE
    }
}

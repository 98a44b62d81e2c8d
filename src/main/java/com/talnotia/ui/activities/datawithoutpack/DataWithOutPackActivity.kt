/*
 * Shows a single on/off switch for data use without a pack and keeps it in step with the server.
 * init sets up the header views, subscribes to four LiveData streams of the view model, wires the
 * listeners and then asks the view model to load the current state. The load result sets the
 * switch and stores offeringId. A tap on the switch sends a core-service request with that id, and
 * its result or error comes back through the other two streams. The switch flips itself before the
 * request goes out, so the failure paths and the inactive-user path flip it back, and the new
 * state only stays when a non-null response arrives.
 */
package com.talnotia.ui.activities.datawithoutpack

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import app.dialog.PopupDialogs.showSimpleMessageDialog
import app.repository.DataWithOutPackModule
import app.repository.DataWithOutPackViewModelFactory
import app.session.AppSession
import app.databinding.CardSwitchBaseBinding
import strings.StringUtils
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.logout as logoutUser
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.AzerAPIErrorHelperResponse
import com.talnotia.api.pojo.response.coreservicesprocessnumber.CoreServicesProcessResponse
import com.talnotia.api.pojo.response.payg.WithOutPackResponse
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale

class DataWithOutPackActivity : BaseActivity<CardSwitchBaseBinding, DataWithOutPackViewModelFactory,DataWithOutPackViewModel>() {
    /**
     * Passed to logoutUser as the caller label when the server answers with code 777.
     */
    private val tag = "DataWithOutPackActivity"
    /**
     * These view accessors are getters, so each read goes back to binding or findViewById instead
     * of holding on to the view.
     */
    private val txtCardSwitchDataWithOutPackTitle get() = binding.fnfNumbers
    private val switchBtnCardSwitchDataWithOutPack get() = binding.switchCompat
    private val imgDataWithOutPackMainView get() = findViewById<ImageView>(R.id.imgDataWithOutPackMainView)
    private val imgDataWithOutPackSuccessShadow get() = findViewById<ImageView>(R.id.imgDataWithOutPackSuccessShadow)
    private val imgDataWithOutPackTopShadow get() = findViewById<ImageView>(R.id.imgDataWithOutPackTopShadow)
    private val imgDataWithOutPackBackButton get() = findViewById<ImageView>(R.id.imgDataWithOutPackBackButton)
    private val txtDataWithOutPackTitle get() = findViewById<TextView>(R.id.txtDataWithOutPackTitle)
    private val imgDataWithOutPackMainItem get() = findViewById<ImageView>(R.id.imgDataWithOutPackMainItem)
    /**
     * Offering id from the last load response that carried data; it stays empty until then, and a
     * tap then replaces it with a fixed fallback id.
     */
    private var offeringId: String = ""

    companion object {
        fun start(context: Context) {
            // NEW_TASK lets callers start this screen from a non-Activity context, such as the
            // application context.
            Intent(context, DataWithOutPackActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run { context.startActivity(this) }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_data_with_out_pack
    override fun getViewModelClass(): Class<DataWithOutPackViewModel> = DataWithOutPackViewModel::class.java
    override fun getViewModelFactory(): DataWithOutPackViewModelFactory = DataWithOutPackModule.getViewModelFactory()


    /**
     * Header views come first, then observers and listeners, and only then the load, so the load
     * result has an observer and the switch already has its handlers when the state arrives.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_internetwithoutpack")
        txtCardSwitchDataWithOutPackTitle.isSelected = true
        setupViews()
        observeViewModel()
        setListeners()
        viewModel.loadWithOutPack()
    }

    /**
     * Turns the shared header into a plain titled screen: back button and title shown, both
     * shadows and the main item image hidden.
     */
    private fun setupViews() {
        imgDataWithOutPackMainView.setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        imgDataWithOutPackSuccessShadow.visibility = View.GONE
        imgDataWithOutPackTopShadow.visibility = View.GONE
        imgDataWithOutPackBackButton.visibility = View.VISIBLE
        txtDataWithOutPackTitle.visibility = View.VISIBLE
        txtDataWithOutPackTitle.text = resources.getString(R.string.dataWithOutPack)
        imgDataWithOutPackMainItem.visibility = View.GONE
    }

    /**
     * Two streams serve the initial load (state and its error) and two serve the toggle request
     * (process result and its error); only the toggle handlers flip the switch back.
     */
    private fun observeViewModel() {
        viewModel.withOutPackLiveData.observe(this, Observer { withOutPackResponse: WithOutPackResponse ->
            handleOfferResponse(withOutPackResponse)
        })
        viewModel.errorLiveData.observe(this, Observer { error: AzerAPIErrorHelperResponse? ->
            handleErrorResponse(error)
        })

        viewModel.processResponseLiveData.observe(this, Observer { processResponse: CoreServicesProcessResponse? ->
            handleCoreServicesResult(processResponse)
        })

        viewModel.processErrorLiveData.observe(this, Observer { error: AzerAPIErrorHelperResponse? ->
            handleToggleError(error)
        })
    }

    private fun handleOfferResponse(withOutPackResponse: WithOutPackResponse) {
        Logger.logKeyValue("payG_", withOutPackResponse.data.toString())
        withOutPackResponse.data?.let {
            offeringId = it.offeringId
            switchBtnCardSwitchDataWithOutPack.isChecked = it.status.lowercase(Locale.ENGLISH) == "active"
        } ?: run {
            switchBtnCardSwitchDataWithOutPack.isChecked = false
        }
    }

    /**
     * Handles failures of the initial load. The switch is not touched here, so it keeps the last
     * state a load set. Nothing is shown once the activity is finishing.
     */
    private fun handleErrorResponse(error: AzerAPIErrorHelperResponse?) {
        if (!isFinishing) {
            // A missing connection is reported before the error is read, so with no network the
            // error code is never inspected.
            if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                showSimpleMessageDialog(
                    applicationContext, this,
                    getString(R.string.popup_note_title),
                    getString(R.string.message_no_internet)
                )
            } else {
                // Code 789 shows the server's own errorDetail text, 777 logs the user out, and
                // every other code, including 123 and 456, shows the same generic retry message.
                when (error!!.errorCode) {
                    789 -> {
                        showSimpleMessageDialog(
                            applicationContext, this,
                            getString(R.string.popup_error_title),
                            error.errorDetail.toString()
                        )
                    }
                    777 -> {
                        logoutUser(applicationContext,this,false,tag,"specialOffersErrorResponseData2321sf")
                    }
                    123 -> {
                        showSimpleMessageDialog(
                            applicationContext, this,
                    getString(R.string.popup_error_title),
                    getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                    456 -> {
                        showSimpleMessageDialog(
                            applicationContext, this,
                            getString(R.string.popup_error_title),
                            getString(R.string.server_stopped_responding_please_try_again)
                        )

                    }
                    else -> {
                        showSimpleMessageDialog(
                            applicationContext, this,
                            getString(R.string.popup_error_title),
                            getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                }
            }
        }
    }

    private fun setListeners() {
        imgDataWithOutPackBackButton.setOnClickListener { onBackPressed() }
        // ignore drag gestures so the switch only reacts to taps
        switchBtnCardSwitchDataWithOutPack.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                // Returning true consumes each move event before the switch sees it. Down and up
                // return false and reach the switch's own handling, so a plain tap still toggles.
                MotionEvent.ACTION_MOVE -> {
                    true
                }
                else -> false
            }
        }

        // By the time this listener runs the switch has already toggled itself, so isChecked holds
        // the state the user is asking for, not the old one.
        switchBtnCardSwitchDataWithOutPack.setOnClickListener {_->
            // fall back to the default offering when none was loaded
            if (offeringId.isEmpty()){
                offeringId = "1483592628"
            }
            val customerData=AppSession.customerData
            // A null customerData makes the safe call yield null, and null.equals("active") is
            // false, so a missing session is treated like an inactive customer.
            if (customerData?.customerStatus.equals("active", ignoreCase = true)){
                // Action "1" is sent when the user turned the switch on and "3" when they turned
                // it off. Both calls use the same offering id and three empty trailing arguments.
                if (switchBtnCardSwitchDataWithOutPack.isChecked) {
                    viewModel.processCoreService("1", offeringId, "", "", "")
                } else {
                    viewModel.processCoreService("3", offeringId, "", "", "")
                }
            }else{
                // Inactive customers send no request; the switch is flipped back to undo the
                // toggle the tap just made.
                switchBtnCardSwitchDataWithOutPack.isChecked=!switchBtnCardSwitchDataWithOutPack.isChecked
                // Picks the inactive-user text from predefined data for the current language, with
                // every language other than en and az using the _ru field. It falls back to the
                // bundled userIsInactive string when the data or the field is null.
                val message= when(ProjectApplication.localeManager.getLanguage()){
                    "en" -> AppSession.predefinedData?.goldenPayMessages?.Core_Service_Inactive_user_en
                        ?: getString(R.string.userIsInactive)
                    "az" -> AppSession.predefinedData?.goldenPayMessages?.Core_Service_Inactive_user_az
                        ?: getString(R.string.userIsInactive)
                    else -> AppSession.predefinedData?.goldenPayMessages?.Core_Service_Inactive_user_ru
                        ?: getString(R.string.userIsInactive)
                }
                // Unlike the other dialogs, this one gets the activity as both context arguments.
                showSimpleMessageDialog(this,this, getString(R.string.popup_error_title),message)
            }
        }
    }

    /**
     * A non-null response counts as success: the switch keeps its new state, resultDesc is shown
     * only when it is present and non-empty, and AppSession.successOfferingId is cleared.
     */
    private fun handleCoreServicesResult(response: CoreServicesProcessResponse?) {
        response?.let {
            if (response.resultDesc != null && StringUtils.isNotEmpty(response.resultDesc)) {
                showSimpleMessageDialog(
                    applicationContext, this,
                    resources.getString(R.string.popup_note_title),
                    response.resultDesc
                )
            }
            AppSession.successOfferingId = ""
        }?:run {
            // A null response is treated as a failure, so the switch goes back to the state it had
            // before the tap.
            switchBtnCardSwitchDataWithOutPack.isChecked = !switchBtnCardSwitchDataWithOutPack.isChecked
            showSimpleMessageDialog(
                applicationContext, this,
                resources.getString(R.string.popup_error_title),
                resources.getString(R.string.server_stopped_responding_please_try_again)
            )
        }

    }

    /**
     * Handles failures of the toggle request. The switch is reverted before anything else, so it
     * is restored even when only the no-network message is shown; once the activity is finishing
     * nothing happens, not even the revert.
     */
    private fun handleToggleError(error: AzerAPIErrorHelperResponse?) {
        if (!isFinishing) {
            switchBtnCardSwitchDataWithOutPack.isChecked = !switchBtnCardSwitchDataWithOutPack.isChecked
            if (!InternetConnectivityChecker.isNetworkAvailable(this)) {
                showSimpleMessageDialog(
                    applicationContext, this,
                    resources.getString(R.string.popup_note_title),
                    resources.getString(R.string.message_no_internet)
                )
            } else {
                // Same code mapping as the load error path: 789 shows errorDetail, 777 logs out,
                // and all other codes show the generic retry message.
                when (error!!.errorCode) {
                    789 -> {
                        showSimpleMessageDialog(
                            applicationContext, this,
                            resources.getString(R.string.popup_error_title),
                            error.errorDetail.toString()
                        )
                    }
                    777 -> {
                        logoutUser(applicationContext,this,false,tag,"specialOffersErrorResponseData2321sf")
                    }
                    123 ->
                        showSimpleMessageDialog(
                            applicationContext, this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    456 ->
                        showSimpleMessageDialog(
                            applicationContext, this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    else ->
                        showSimpleMessageDialog(
                            applicationContext, this,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                }
            }
        }
    }
}

/*
 * Shows the saved fast top-up entries in a list where the user can delete an entry, or pay it
 * after confirming a dialog. init attaches the observers and then loads the entries, but only when
 * the network is available. After that, the view model's LiveData fields drive the screen: a list
 * response builds a new adapter, a delete result removes the recorded row, an error redraws the
 * list, and a payment result goes to PaymentCompleteObserver. selectedPosition links a delete tap
 * to its outcome, and each delete or error outcome resets it to -1.
 */
package com.talnotia.ui.activities.talrevan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.TalreVanAdapter
import app.common.ViewIds
import app.databinding.RecyclerListBinding2
import app.dialog.PopupDialogs
import app.talrevan.TalreVanProvider
import app.talrevan.TalreVanViewModelFactory
import app.util.ActionCallback
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.request.DeleteFastPaymentRequest
import com.talnotia.api.pojo.request.MakePaymentRequest
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanDetail
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanResponse
import com.talnotia.api.pojo.response.fasttopupresponse.deletefasttopup.DeleteItemResponse
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

class TalreVanActivity : BaseActivity<RecyclerListBinding2, TalreVanViewModelFactory, TalreVanViewModel>() {
    /**
     * Adapter position of the row whose delete request is pending, or -1 when none is pending;
     * onDeleteItem sets it and the delete and error observers clear it.
     */
    var selectedPosition = -1

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TalreVanActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getViewModelFactory(): TalreVanViewModelFactory {
        return TalreVanProvider.provideFactory()
    }

    override fun getViewModelClass(): Class<TalreVanViewModel> {
        return TalreVanViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_topup
    }

    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_balance_talrevan")
        setupHeader()
        setupPlaceholder()
        // Observers are attached before loadFastTopUps runs, so its result reaches renderResponse.
        observeViewModel()
        setupBackButton()
        if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
            viewModel.loadFastTopUps()
        } else {
            val message = resources.getString(R.string.message_no_internet)
            PopupDialogs.showSimpleMessageDialog(applicationContext, this, "", message)
        }
    }

    fun observeViewModel() {
        // Every list response rebuilds the list with a fresh adapter through renderResponse.
        val talreVanObserver = Observer<TalreVanResponse> { response ->
            renderResponse(response)
        }
        viewModel.talreVanLiveData.observe(this, talreVanObserver)

        // Only a non-null response with a recorded position and an existing adapter removes a row;
        // every other branch just redraws the list as it is. Example: deleting row 2 sets
        // selectedPosition to 2, then the result removes item 2 and resets it to -1.
        val deleteObserver = object : Observer<DeleteItemResponse?> {
            override fun onChanged(response: DeleteItemResponse?) {
                if (!isFinishing) {
                    if (selectedPosition != -1) {
                        // Typed as nullable so the following check also covers a missing list
                        // view.
                        val list: RecyclerView? = findViewById(ViewIds.d_list)

                        if (list != null && list.adapter != null && response != null) {

                            (list.adapter as TalreVanAdapter).removeItem(selectedPosition)
                            (list.adapter as TalreVanAdapter).notifyDataSetChanged()

                            selectedPosition = -1
                        } else {
                            (findViewById<RecyclerView>(ViewIds.d_list).adapter as TalreVanAdapter).notifyDataSetChanged()
                            selectedPosition = -1
                        }

                    } else {
                        (findViewById<RecyclerView>(ViewIds.d_list).adapter as TalreVanAdapter).notifyDataSetChanged()
                        selectedPosition = -1

                    }
                } else {
                    (findViewById<RecyclerView>(ViewIds.d_list).adapter as TalreVanAdapter).notifyDataSetChanged()
                    selectedPosition = -1
                }
            }
        }
        viewModel.deleteLiveData.observe(this, deleteObserver)

        val paymentObserver = PaymentCompleteObserver()
        viewModel.paymentLiveData.observe(this, paymentObserver)

        // errorLiveData is set only by deleteFastPayment, so the list is redrawn with the row left
        // in place. selectedPosition is reset here.
        val errorObserver = object : Observer<String?> {
            override fun onChanged(t: String?) {
                Logger.logError("TalreVanActivity","error:::","TalreVanActivity","error on delete item ")
                selectedPosition = -1
                refreshAdapter(t)
            }
        }
        viewModel.errorLiveData.observe(this, errorObserver)
    }

    private fun setupPlaceholder() {

    }

    private fun setupBackButton() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()

        }
    }

    private fun setupHeader() {
        // Shows only the back button and the fast top-up title in the header; the header, action
        // and option icons are hidden.
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        findViewById<ImageView>(ViewIds.headerIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerActionIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.headerTitle).text = resources.getString(R.string.lbl_fast_topup)
        findViewById<ImageView>(ViewIds.headerOptionIcon).visibility = View.GONE
    }

    private fun setupList(list: java.util.ArrayList<TalreVanDetail>) {

        // Appends an entry with all five fields empty to the very list taken from the response, so
        // three saved entries give the adapter four items.
        list.add(TalreVanDetail("","","","",""))
        val adapter = TalreVanAdapter(list, this, object : TalreVanAdapter.Companion.OnItemSelectedListener {
            override fun onDeleteItem(detail: TalreVanDetail?, position: Int) {


                // Recorded before the request is sent, so the delete observer knows which row to
                // remove. Only one delete is pending at a time.
                if (selectedPosition != -1) return
                selectedPosition = position

                // When detail is null the request carries a null id.
                val request = DeleteFastPaymentRequest(detail?.id)
                viewModel.deleteFastPayment(request)
            }

            override fun onPayItem(detail: TalreVanDetail?) {
                if (detail != null) {
                    // Payment starts only when number, payment key and amount all have values;
                    // otherwise the tap does nothing.
                    if (StringUtils.hasValue(detail.topupNumber) && StringUtils.hasValue(detail.paymentKey) && StringUtils.hasValue(
                                    detail.amount)
                    ) {
                        // For language "az", compared ignoring case, the number comes before the
                        // amount with a fixed phrase between them. Any other language puts the
                        // amount first and ends with the number, e.g. amount 5 and number X give
                        // payment_loading + "5" + azn_to + "X.".
                        val message = when {
                            ProjectApplication.localeManager.language.equals(
                                            "az",
                                            true
                                    ) -> getString(R.string.payment_loading) + detail.topupNumber +
                                    " n\u00f6mr\u0259sin\u0259 " + detail.amount + getString(R.string.azn_to)
                            else -> getString(R.string.payment_loading) + detail.amount +
                                    getString(R.string.azn_to) + detail.topupNumber + "."
                        }

                        // makePayment is called only from the dialog's confirm action.
                        PopupDialogs.showConfirmationDialog(
                                applicationContext,
                                this@TalreVanActivity, "", message, object : ActionCallback {
                            override fun onAction() {
                                val request = MakePaymentRequest(detail!!.paymentKey, detail.amount, detail.topupNumber)
                                viewModel.makePayment(request)
                            }

                        })
                    }
                }
            }


        })

        val topUpList: RecyclerView = findViewById(ViewIds.d_list)
        topUpList.layoutManager = LinearLayoutManager(this)
        topUpList.adapter = adapter
    }

    private fun refreshAdapter(t: String?) {

        // Redraws whatever the current adapter holds without changing its items.
        val list: RecyclerView? = findViewById(ViewIds.d_list)
        if (list!!.adapter != null) {
            list.adapter!!.notifyDataSetChanged()
        }


    }

    private fun renderResponse(response: TalreVanResponse) {

        // The cast needs fastPaymentDetails to be a java.util.ArrayList at runtime, and setupList
        // then appends to that same list.
        setupList(response.data.fastPaymentDetails as java.util.ArrayList<TalreVanDetail>)

    }

}

/*
 * Shows the user's scheduled auto payments in a list and lets them add a new one or delete an
 * existing one. Each onResume asks AutoPaymentViewModel to fetch the schedule when the network is
 * available. The schedule observer then builds a fresh AutoPaymentAdapter over the returned list
 * plus one blank trailing row that acts as the add entry. A delete tap records its row in
 * selectedPosition and asks the view model to delete it. The delete-result and error observers
 * later either remove that row or only refresh the adapter, and they reset selectedPosition to -1
 * so another delete can start.
 */
package com.talnotia.ui.activities.autopayment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters2.AutoPaymentAdapter
import app.common.ViewIds
import app.databinding.ItemListBinding
import app.dialog.PopupDialogs
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker

import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentDataItem
import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentResponse
import com.talnotia.api.pojo.response.autopaymentresponse.deletepayment.DeleteAutoPayment
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.newautopayment.AutoPaymentNewActivity
import com.nar.ecare.R

import injection.ViewModelFactories
import injection.ViewModelFactory

class AutoPaymentActivity :
    BaseActivity<ItemListBinding, ViewModelFactory, AutoPaymentViewModel>() {


    // Position of the item whose deletion is pending, -1 when none
    private var selectedPosition: Int = -1
    /**
     * Appends to the list it is given and hands that same list to the adapter, so the adapter's
     * later removeItem and this listener's index checks work on one shared list.
     */
    private fun populateList(data: ArrayList<ScheduledPaymentDataItem>) {
        // Blank trailing row with id "" and -1; a list of 3 payments becomes 4 rows, with the add
        // entry at index 3.
        data.add(ScheduledPaymentDataItem("", "", "", "", "", -1, "", "", "", ""))

        val adapter = AutoPaymentAdapter(this, data, object : AutoPaymentAdapter.Companion.ItemListener {
            override fun onAddClicked(pos: Int) {

                // Only the last row, which is the blank one appended above, opens the new-payment
                // screen; taps on real rows are ignored here.
                if (pos == data.size - 1) {
                    AutoPaymentNewActivity.start(this@AutoPaymentActivity)
                }

            }

            override fun onDeleteClicked(position: Int) {

                // The id of the row at this position is sent to the server, so the position must
                // index the list as it was passed to the adapter.
                val mItem = data.get(position)

                // Only one delete is pending at a time.
                if (mItem != null && selectedPosition == -1) {
                    // Set before the request so that a second tap is refused until an observer
                    // resets this to -1.
                    selectedPosition = position
                    val deleteAutoPayment = DeleteAutoPayment(mItem.id)
                    viewModel.deleteAutoPayment(deleteAutoPayment)

                }

            }
        })

        // Every successful fetch builds a new adapter and layout manager, so the list is rebuilt
        // from scratch rather than merged.
        findViewById<RecyclerView>(ViewIds.paymentList).layoutManager =
            LinearLayoutManager(this)

        findViewById<RecyclerView>(ViewIds.paymentList).adapter = adapter
    }

    private fun setupHeader() {
        findViewById<ImageView>(ViewIds.headerBackground).setImageDrawable(
            resources.getDrawable(
                R.drawable.bubblestripcut
            )
        )
        findViewById<ImageView>(ViewIds.headerStartIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.headerEndIcon).visibility = View.GONE
        findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.titleText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.titleText).text =
            resources.getString(R.string.lbl_auto_payment)
        findViewById<ImageView>(ViewIds.headerExtraIcon).visibility = View.GONE
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AutoPaymentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        private val LOG_TAG = AutoPaymentActivity::class.java.simpleName

    }
    private fun observeViewModel() {
        viewModel.getScheduledPaymentLiveData().observe(this) {
            handleScheduleResponse(it!!)


        }
        // The view model posts "error" here when a delete fails or returns a non-"00" result code;
        // the pending row stays in the list.
        viewModel.getErrorLiveData().observe(this) {
            Logger.logError(
                "TalreVanActivity",
                "error" + ":::",
                "TalreVanActivity",
                "error on delete item "
            )
            // Frees the single pending-delete slot so the user can retry.
            selectedPosition = -1
            refreshAdapter(it)



        }
        // The row is removed only when a delete is pending, the activity is not finishing, and
        // both the adapter and the response exist; every other path just clears the pending slot
        // and redraws.
        viewModel.getDeleteResultLiveData().observe(this) { it ->
            if(!this.isFinishing&&selectedPosition!=-1) {


                val adapter =
                    findViewById<RecyclerView?>(
                        ViewIds.paymentList
                    )?.adapter
                // For example, deleting row 1 of [A, B, C, blank] leaves [A, C, blank], and the
                // blank add row stays last.
                if (adapter != null && it != null) {
                    (
                            findViewById<RecyclerView>(
                                ViewIds.paymentList
                            ).adapter as AutoPaymentAdapter
                            )
                        .removeItem(selectedPosition)
                    (
                            findViewById<RecyclerView>(
                                ViewIds.paymentList
                            ).adapter as AutoPaymentAdapter
                            ).notifyDataSetChanged()
                    selectedPosition=-1

                } else {
                    selectedPosition=-1
                    (
                            findViewById<RecyclerView>(
                                ViewIds.paymentList
                            ).adapter as AutoPaymentAdapter
                            ).notifyDataSetChanged()
                }
            }else{
                // Reached when no delete is pending, for example after an earlier result already
                // reset the slot, so nothing is removed.
                selectedPosition=-1
                (
                        findViewById<RecyclerView>(
                            ViewIds.paymentList
                        ).adapter as AutoPaymentAdapter
                        ).notifyDataSetChanged()
            }



        }

    }


    override fun getViewModelClass() = AutoPaymentViewModel::class.java

    override fun getViewModelFactory() = ViewModelFactories.create()

    /**
     * Header and listeners are set up here, while fetching waits for onResume, which also
     * refetches after returning from the new-payment screen.
     */
    override fun init() {
        ScreenVisitTracker.trackScreenVisit("services_balance_autopayment")
        setupHeader()
        initViews()
        observeViewModel()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Without a connection no fetch is made and the current list stays as it is; only a
        // message dialog is shown.
        if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
            viewModel.fetchScheduledPayments()
        } else {
            PopupDialogs.showSimpleMessageDialog(
                applicationContext,
                this,
                "",
                resources.getString(R.string.message_no_internet)
            )
        }
    }

    private fun initViews() {

    }

    private fun setupClickListeners() {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }



    }

    private fun handleScheduleResponse(response: ScheduledPaymentResponse) {
        // The cast keeps the response's own list object, which populateList then extends with the
        // blank row.
        val list = response.data.data as ArrayList<ScheduledPaymentDataItem>
        populateList(list)
    }

    /**
     * The error text is not shown; the adapter is only redrawn with its current rows.
     */
    private fun refreshAdapter(error: String) {
        val adapter =
            findViewById<RecyclerView>(
                ViewIds.paymentList
            ).adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()

        }
    }


    override fun getLayoutId() = R.layout.activity_auto_payment
}

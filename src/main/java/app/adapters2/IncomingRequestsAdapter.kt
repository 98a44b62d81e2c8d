package app.adapters2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.DialogCallback
import app.dialog.PopupDialogs
import app.util.TextStyles
import com.talnotia.api.pojo.response.requesthelp.IncomingRequest
import com.talnotia.ui.activities.requesthelp.RequestHelpViewModel
import com.nar.ecare.R

/**
 * Requests addressed to the user. A pending row offers approve ("2") and decline ("3"); an answered
 * one shows its status. Each row's menu offers blocking the sender or deleting the request.
 */
class IncomingRequestsAdapter(
    private val activity: Activity,
    private val mList: List<IncomingRequest>,
    private val viewModel: RequestHelpViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class IncomingRequestHolder(row: View) : RecyclerView.ViewHolder(row) {
        val dateView: TextView = row.findViewById(R.id.incoming_requests_tv_date)
        val numberView: TextView = row.findViewById(R.id.incoming_requests_tv_number)
        val amountView: TextView = row.findViewById(R.id.incoming_requests_tv_amount)
        val iconView: ImageView = row.findViewById(R.id.incoming_requests_iv_request_type)
        val statusView: TextView = row.findViewById(R.id.incoming_requests_tv_status)
        val approveButton: Button = row.findViewById(R.id.incoming_requests_btn_approve)
        val declineButton: Button = row.findViewById(R.id.incoming_requests_btn_decline)
        val menuView: ImageView = row.findViewById(R.id.incoming_requests_iv_menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IncomingRequestHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_incoming_requests, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val requestHolder = holder as IncomingRequestHolder
        val request = mList[position]

        requestHolder.dateView.text = activity.getString(R.string.date_time, request.date, request.time)
        requestHolder.numberView.text = activity.getString(R.string.show_number, request.sender)

        if (request.type == "1") {
            requestHolder.amountView.visibility = View.VISIBLE
            requestHolder.amountView.text = "(" + TextStyles.buildPriceWithSuperscriptCurrency(
                activity, request.amount, "₼", 0.25f, R.dimen._10ssp
            ) + ")"
            requestHolder.iconView.setImageResource(R.drawable.ic_request_money)
        } else {
            requestHolder.amountView.visibility = View.GONE
            requestHolder.iconView.setImageResource(R.drawable.ic_phone_incoming)
        }

        val pending = request.status == "1"
        requestHolder.approveButton.visibility = if (pending) View.VISIBLE else View.GONE
        requestHolder.declineButton.visibility = if (pending) View.VISIBLE else View.GONE
        requestHolder.statusView.visibility = if (pending) View.GONE else View.VISIBLE
        requestHolder.statusView.text = activity.getString(
            if (request.status == "2") R.string.request_for_help_status_completed else R.string.request_for_help_status_declined
        )

        requestHolder.approveButton.setOnClickListener {
            viewModel.approveOrDeclineRequest(activity, request.id, request.sender, request.type, "2")
        }
        requestHolder.declineButton.setOnClickListener {
            viewModel.approveOrDeclineRequest(activity, request.id, request.sender, request.type, "3")
        }
        requestHolder.menuView.setOnClickListener {
            PopupDialogs.showIncomingRequestsDialog(activity, activity, requestHolder.numberView.text.toString(),
                object : DialogCallback {
                    override fun onBlock() {
                        viewModel.blacklistNumber(activity, request.sender, request.type)
                    }

                    override fun onDelete() {
                        viewModel.deleteRequest(activity, request.id)
                    }
                })
        }
    }

    override fun getItemCount(): Int = mList.size
}

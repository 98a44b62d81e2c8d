/*
 * Shows help requests, each with date and time, receiver, a type icon, an optional amount and a
 * colored status badge. The request's type sets the row layout: type "1" shows the amount in
 * parentheses with a fixed icon, and any other type hides the amount and takes its icon from the
 * status. Within both cases, status "1" is pending, "2" is completed and anything else is
 * declined, each with its own label and background drawable.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.TextStyles
import com.talnotia.api.pojo.response.requesthelp.MyRequest
import com.nar.ecare.R
import androidx.core.content.ContextCompat

class MyRequestsAdapter(
    private val mContext: Context,
    private val mList: List<MyRequest>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = MyRequestsAdapter::class.simpleName.toString()

    private inner class MyRequestHolder(row: View) : RecyclerView.ViewHolder(row) {
        val dateView: TextView = row.findViewById(R.id.my_requests_tv_date)
        val numberView: TextView = row.findViewById(R.id.my_requests_tv_number)
        val amountView: TextView = row.findViewById(R.id.my_requests_tv_amount)
        val iconView: ImageView = row.findViewById(R.id.my_requests_iv_request_type)
        val statusView: TextView = row.findViewById(R.id.my_requests_tv_status)
        // Captured once per holder from the inflated layout, so that onBindViewHolder can undo the
        // gray color that pending rows apply.
        val defaultStatusColors = statusView.textColors
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val requestHolder = holder as MyRequestHolder

        // Joins date and time into one R.string.date_time string, and puts the receiver into
        // R.string.show_number.
        val context = holder.itemView.context
        requestHolder.dateView.text =
            context.getString(R.string.date_time, mList[position].date, mList[position].time)
        requestHolder.numberView.text =
            context.getString(R.string.show_number, mList[position].receiver)

        // Reset first because holders are recycled. Without it, a completed or declined row bound
        // into a holder last used for a pending row would keep the gray text.
        requestHolder.statusView.setTextColor(requestHolder.defaultStatusColors)
        // Type and status are compared as exact strings, so values such as "01" or " 1" fall to
        // the else branches.
        if (mList[position].type=="1"){

            requestHolder.amountView.visibility = View.VISIBLE
            // The result of TextStyles.buildPriceWithSuperscriptCurrency, given the "₼" symbol and
            // the other style arguments, is wrapped in parentheses.
            requestHolder.amountView.text = "("+TextStyles.buildPriceWithSuperscriptCurrency(
                mContext,
                mList[position].amount,
                "₼",
                0.25f,
                R.dimen._10ssp
            )+")"

            // Type "1" rows always get ic_request_money, whatever their status.
            requestHolder.iconView.setImageResource(R.drawable.ic_request_money)

            if(mList[position].status=="1"){
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_pending)
                requestHolder.statusView.setTextColor(ContextCompat.getColor(
                    mContext,
                    R.color.colorTextGray
                ))
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_pending
                )
            }else if(mList[position].status=="2"){
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_completed)
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_completed
                )
            }else{
                // Any status other than "1" or "2", including an empty one, is shown as declined.
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_declined)
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_declined
                )
            }
        }else{
            // Set to GONE explicitly, because a recycled holder may have shown an amount for a
            // type "1" row.
            requestHolder.amountView.visibility = View.GONE

            // For these types the status also picks the icon: ic_request_pending for pending, the
            // filled incoming phone for completed, and the outlined one for declined.
            if(mList[position].status=="1"){
                requestHolder.iconView.setImageResource(R.drawable.ic_request_pending)
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_pending)
                requestHolder.statusView.setTextColor(ContextCompat.getColor(
                    mContext,
                    R.color.colorTextGray
                ))
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_pending
                )
            }else if(mList[position].status=="2"){
                requestHolder.iconView.setImageResource(R.drawable.ic_phone__incoming__filled)
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_completed)
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_completed
                )
            }else{
                requestHolder.iconView.setImageResource(R.drawable.ic_phone_incoming)
                requestHolder.statusView.text = mContext.getString(R.string.request_for_help_status_declined)
                requestHolder.statusView.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.round_corner_declined
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_my_requests, parent, false)
        return MyRequestHolder(itemView)
    }

    override fun getItemCount(): Int = mList.size

}

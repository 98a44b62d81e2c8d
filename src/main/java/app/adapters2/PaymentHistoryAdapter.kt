/*
 * Binds each payment history item to three text fields: date and time, loan ID and amount. Each
 * field is shown only when StringUtils.isValueExists accepts its value and is cleared to an empty
 * string otherwise. The amount is formatted by TextStyles with a manat sign.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import strings.StringUtils
import app.util.Logger
import app.util.TextStyles
import com.talnotia.api.pojo.response.paymenthistory.PaymentHistoryItem
import com.nar.ecare.R

class PaymentHistoryAdapter(
    private val mContext: Context,
    private val paymentHistory: List<PaymentHistoryItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "PaymentHistoryAdapter"

    inner class PaymentViewHolder(row: View): RecyclerView.ViewHolder(row) {
        val dateTimeView: TextView = row.findViewById(R.id.dateTimeValue)
        val loanIdView: TextView = row.findViewById(R.id.loanIdValue)
        val amountView: TextView = row.findViewById(R.id.amountValue)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentHistoryHolder = holder as PaymentViewHolder
        // On the right-hand side, paymentHistory still means the adapter's list. From here on, the
        // same name refers to the single item at this position.
        val paymentHistory = paymentHistory[position]

        if (StringUtils.isValueExists(paymentHistory.dateTime)) {
            Logger.logError("adapterValue", "dateTime:::" + paymentHistory.dateTime, logTag, "subscribe")
            paymentHistoryHolder.dateTimeView.text = paymentHistory.dateTime
        } else {
            Logger.logError("adapterValue", "no adapterValue:::", logTag, "subscribe")
            // The text is cleared rather than left alone, so a recycled row does not keep another
            // payment's date.
            paymentHistoryHolder.dateTimeView.text = ""
        }


        if (StringUtils.isValueExists(paymentHistory.loanID)) {
            // The selected state lets a marquee-ellipsized TextView scroll a long loan ID.
            paymentHistoryHolder.loanIdView.isSelected = true
            paymentHistoryHolder.loanIdView.text = paymentHistory.loanID
        } else {
            paymentHistoryHolder.loanIdView.text = ""
        }

        if (StringUtils.isValueExists(paymentHistory.amount)) {
            // Reading amount into a local keeps it for the call below, where !! throws if it is
            // null.
            val amount = paymentHistory.amount
            paymentHistoryHolder.amountView.isSelected = true
            // Amount with a smaller manat sign
            paymentHistoryHolder.amountView.text = TextStyles.buildPriceWithSuperscriptCurrency(mContext, amount!!, "\u20bc", 0.25f, R.dimen._8ssp)
        } else {
            paymentHistoryHolder.amountView.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_history_adapter_items, parent, false)
        return PaymentViewHolder(view)
    }

    override fun getItemCount(): Int {
        return paymentHistory.size
    }
}

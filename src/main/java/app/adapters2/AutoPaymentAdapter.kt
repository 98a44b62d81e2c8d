/*
 * Shows a list of auto-payment schedules in a RecyclerView, using one item layout for every row.
 * Each bind first resets the row's swipe state, then fills it as either the add row or a schedule
 * row, depending only on whether the position is the list's last index. Taps go back through
 * ItemListener with the position of that bind, and removeItem changes the shared list and then
 * rebinds everything. Because it rebinds, the positions captured in the listeners and the choice
 * of add row are worked out again after each removal.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talnotia.api.pojo.response.autopaymentresponse.ScheduledPaymentDataItem
import com.talnotia.widgets.swipe.delete.SwipeLayout
import com.nar.ecare.R
import java.util.ArrayList

/**
 * The customer's auto-payment schedules. The last entry renders as the "add auto payment" row;
 * the others show number, amount, cycle and next date, and can be swiped open to delete.
 */
class AutoPaymentAdapter(
    private val context: Context,
    private val scheduledPayments: ArrayList<ScheduledPaymentDataItem>,
    private val itemListener: AutoPaymentAdapter.Companion.ItemListener
) : RecyclerView.Adapter<AutoPaymentAdapter.AutoPaymentViewHolder>() {

    /**
     * Every row's layout click calls onAddClicked with its own position, including schedule rows.
     * The delete text, which is hidden on the add row, calls onDeleteClicked.
     */
    companion object {
        interface ItemListener {
            fun onAddClicked(pos: Int)
            fun onDeleteClicked(position: Int)
        }
    }

    /**
     * The views are looked up once for each holder, and later binds of a reused holder use them
     * again.
     */
    class AutoPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardText: TextView = itemView.findViewById(R.id.card_text)
        val detailText: TextView = itemView.findViewById(R.id.text_payment)
        val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        val deleteButton: TextView = itemView.findViewById(R.id.deleteButton)
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_main_item)
    }

    /**
     * notifyDataSetChanged rebinds every visible row. That refreshes the captured positions and
     * turns whichever entry is now last into the add row. For example, removing index 0 from three
     * entries turns the old index 2 into index 1, and it is still drawn as the add row.
     */
    fun removeItem(position: Int) {
        scheduledPayments.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoPaymentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.auto_payment_item, parent, false)
        return AutoPaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AutoPaymentViewHolder, position: Int) {
        val item = scheduledPayments[position]
        // reset is called before any content is set. A reused holder then starts from the swipe
        // layout's reset state, not from the state of the row it showed before.
        holder.swipeLayout.reset()
        // The add row is chosen by index alone. With three entries, indexes 0 and 1 are schedules
        // and index 2 is the add row. An empty list binds nothing, so it shows no add row.
        if (position == scheduledPayments.size - 1) {
            holder.cardIcon.setImageResource(R.drawable.ic_add_card)
            holder.cardText.text = context.getString(R.string.add_auto_payment)
            holder.detailText.visibility = View.GONE
            holder.deleteButton.visibility = View.GONE
        } else {
            // For example, an amount of 10 reads "<msisdn>  10 AZN", with two spaces as the
            // separator.
            holder.cardText.text = item.msisdn + "  " + item.amount + " AZN"
            holder.detailText.visibility = View.VISIBLE
            // A cycle other than "1", "2" or "3" gives an empty name, so the text then starts with
            // the two spaces.
            holder.detailText.text = cycleName(item.billingCycle) + "  " + item.nextScheduledDate
            holder.deleteButton.visibility = View.VISIBLE
            // The match ignores case, so "VISA" and "visa" both give the Visa icon. Any other type
            // leaves the icon as it was.
            when {
                item.cardType.startsWith("v", true) -> holder.cardIcon.setImageResource(R.drawable.ic_visa_card)
                item.cardType.startsWith("m", true) -> holder.cardIcon.setImageResource(R.drawable.ic_master_card)
            }
        }
        holder.itemLayout.setOnClickListener { itemListener.onAddClicked(position) }
        holder.deleteButton.setOnClickListener { itemListener.onDeleteClicked(position) }
    }

    /** Billing cycle "1", "2" or "3", as the daily, weekly and monthly forms send it. */
    private fun cycleName(billingCycle: String?): String = when (billingCycle) {
        "1" -> context.getString(R.string.add_auto_payment_daily)
        "2" -> context.getString(R.string.add_auto_payment_weekly)
        "3" -> context.getString(R.string.add_auto_payment_monthly)
        else -> ""
    }

    override fun getItemCount(): Int {
        return scheduledPayments.size
    }
}

/*
 * Shows saved payment entries as swipeable rows with pay and delete actions, and turns the last
 * position into a "more payments" row. onBindViewHolder lays out each row by whether it is last
 * and sends pay and delete taps to the OnItemSelectedListener passed in. Tapping the last row
 * opens TopupActivity. removeItem deletes an entry and rebinds every row, which also refreshes the
 * positions held by the click lambdas.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talnotia.api.pojo.response.fasttopupresponse.TalreVanDetail
import com.talnotia.ui.activities.talrevan.TalreVanActivity
import com.talnotia.ui.activities.topup.TopupActivity
import com.talnotia.widgets.swipe.delete.SwipeLayout
import com.nar.ecare.R
import java.util.ArrayList

/**
 * removeItem changes talreVanDetails in place; its last entry is shown only as the more row, so
 * that entry's own number and amount never appear.
 */
class TalreVanAdapter(
    private val talreVanDetails: ArrayList<TalreVanDetail>,
    private val context: Context,
    private val setOnItemSelected: TalreVanAdapter.Companion.OnItemSelectedListener
) : RecyclerView.Adapter<TalreVanAdapter.TalreVanViewHolder>() {

    /**
     * Callers refer to the listener as TalreVanAdapter.Companion.OnItemSelectedListener, because
     * it is nested in the companion.
     */
    companion object {
        interface OnItemSelectedListener {
            fun onPayItem(item: TalreVanDetail?)
            /**
             * position is the one captured when the row was bound, which a caller can hand back to
             * removeItem.
             */
            fun onDeleteItem(item: TalreVanDetail?, position: Int)
        }
    }

    class TalreVanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardText: TextView = itemView.findViewById(R.id.card_text)
        val paymentText: TextView = itemView.findViewById(R.id.text_payment)
        val amountLayout : LinearLayout = itemView.findViewById(R.id.llAmount)
        val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        val arrowIcon : ImageView = itemView.findViewById(R.id.arrow_right)
        val payButton: Button = itemView.findViewById(R.id.btn_pay)
        val deleteButton: TextView = itemView.findViewById(R.id.deleteButton)
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.cl_main_item)
    }

    fun removeItem(position: Int) {
        // Later entries shift down by one; notifyDataSetChanged rebinds all rows, so the new last
        // element becomes the more row and the lambdas get current positions. position must lie in
        // 0 until size.
        this.talreVanDetails.removeAt(position)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalreVanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fast_topup_item, parent, false)
        return TalreVanViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TalreVanViewHolder, position: Int) {
        val talreVanDetail =  talreVanDetails[position]
        // Closes any swipe left open on a reused view, so it does not show another entry's delete
        // action.
        holder.swipeLayout.close()

        /**
         * Set on item click listener for more button
         */
        holder.itemLayout.setOnClickListener{onMoreClick(position,this,it)}

        // Both branches set every view's visibility because views move between the more row and
        // entry rows; with a single element, that one row is the more row.
        if(position == talreVanDetails.size - 1){
            holder.amountLayout.visibility = View.GONE
            holder.payButton.visibility = View.GONE
            holder.arrowIcon.visibility = View.VISIBLE
            holder.cardIcon.setImageResource(R.drawable.ic_fast_topup)
            holder.deleteButton.visibility =View.GONE
            holder.cardText.text = context.getString(R.string.more_payments)
        }else{
            holder.arrowIcon.visibility = View.GONE
            holder.deleteButton.visibility = View.VISIBLE
            holder.amountLayout.visibility = View.VISIBLE
            holder.payButton.visibility = View.VISIBLE
            holder.cardText.text = talreVanDetail.topupNumber
            holder.paymentText.text = talreVanDetail.amount

            holder.paymentText.isSelected = true
            holder.cardText.isSelected = true

            when {
                // Prefix checks are case-sensitive: cardType "visa" gets the ic_visa_card
                // drawable, while "Visa" falls to else and the icon is cleared.
                talreVanDetail.cardType.startsWith("v") -> {
                    holder.cardIcon.setImageResource(R.drawable.ic_visa_card)
                }
                talreVanDetail.cardType.startsWith("m") -> {
                    holder.cardIcon.setImageResource(R.drawable.ic_master_card)
                }
                else -> holder.cardIcon.setImageDrawable(null)
            }
        }

        /**
         * Set On Item click listener for Pay button
         */
        holder.payButton.setOnClickListener{onPayClick(this,talreVanDetail,it)}

        /**
         * Set on Item Click listener for Delete button
         */
        holder.deleteButton.setOnClickListener{onDeleteClick(this,talreVanDetail,position,it)}

    }

    /**
     * Handle more click, Callback
     */

    private fun onMoreClick(position: Int, adapter: TalreVanAdapter, it: View) {
        // Only the more row reacts. It opens top-up only when hosted by TalreVanActivity.
        if(position == this.talreVanDetails.size - 1){
            if(context is TalreVanActivity){
                TopupActivity.start(context)
            }
        }
    }

    /**
     * Handle PayItem Callback
     */

    private fun onPayClick(adapter: TalreVanAdapter, talreVanDetail: TalreVanDetail, it: View) {
        // This lambda is also set on the more row, but its button is hidden there, so only entry
        // rows reach this.
        setOnItemSelected.onPayItem(talreVanDetail)
    }

    /**
     * Handle DeleteItem Callback
     */
    private fun onDeleteClick(adapter: TalreVanAdapter, talreVanDetail: TalreVanDetail, position: Int, it: View) {
        // The row is not removed here; the listener decides, and it can do so by calling
        // removeItem(position).
        setOnItemSelected.onDeleteItem(talreVanDetail, position)
    }

    override fun getItemCount(): Int {
        // Includes the trailing more row, since that row is an element of talreVanDetails.
        return talreVanDetails.size
    }
}

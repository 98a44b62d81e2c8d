/*
 * Lists saved payment cards with single selection; the final entry in dataSet is always drawn as
 * an add-card row. The selection is held in selectedPosition, where -1 means none. selectCard and
 * removeItem update it and report it through topUpItemSelectEvents.onErrorCode as a position plus
 * the card's paymentKey, or as -1 with an empty key. Delete taps go to the listener set through
 * setItemSelectListener.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ErrorCodeCallback
import com.talnotia.api.pojo.response.topup.savedcards.SavedCardsItem
import com.talnotia.widgets.swipe.delete.SwipeLayout
import com.nar.ecare.R

class SavedCardsAdapter(
    private val dataSet: ArrayList<SavedCardsItem>,
    private val context:Context,
    private val topUpItemSelectEvents: ErrorCodeCallback
) : RecyclerView.Adapter<SavedCardsAdapter.SavedCardViewHolder>() {

    /**
     * Starts at 0, so the first card is drawn as selected before any tap, though the callback
     * hears nothing until a tap or removal.
     */
    private var selectedPosition: Int = 0

    private var itemSelectListener: ((SavedCardsItem, Int) -> Unit)? = null

    class SavedCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardText: TextView = itemView.findViewById(R.id.card_text)
        val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        val radioButton: RadioButton = itemView.findViewById(R.id.radio_btn)
        val deleteButton: TextView = itemView.findViewById(R.id.deleteButton)
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipeLayout)
        val cardMainItem: ConstraintLayout = itemView.findViewById(R.id.cl_main_item)
    }


    /**
     * With two or more entries, tapping the selected card clears it: selected 2, tap 2 gives -1
     * and reports -1. Any other tap moves the selection: selected 2, tap 1 redraws rows 2 and 1
     * and reports 1 with its paymentKey. No report is sent when the item has no paymentKey.
     */
    private fun selectCard(position: Int) {
        if (dataSet.size > 1 && position == selectedPosition) {
            selectedPosition = -1
            notifyDataSetChanged()
            val currentData: SavedCardsItem? = this.dataSet.get(position)
            if ((currentData != null) && (currentData.paymentKey != null)) {
                topUpItemSelectEvents.onErrorCode(selectedPosition,"")
            }

        } else {
            val previousSelected = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedPosition)
            val currentData = this.dataSet.get(position)
            if ((currentData != null) && currentData.paymentKey != null)
                topUpItemSelectEvents.onErrorCode(position,currentData!!.paymentKey!!)

        }

    }

    /**
     * Keeps selectedPosition on the same card. If card 3 is selected, removing card 1 shifts the
     * selection to 2. Removing the selected card clears it and reports -1, and removing a later
     * card leaves it unchanged.
     */
    fun removeItem(position: Int) {
        dataSet.removeAt(position)
        if (position == selectedPosition) {
            selectedPosition = -1
            topUpItemSelectEvents.onErrorCode(selectedPosition, "")
        } else if (position < selectedPosition) {
            selectedPosition--
        }
        // A full refresh is needed because each row's click listeners captured their bind-time
        // position, and rows after the removed one would otherwise be off by one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.topup_cards_item, parent, false)
        return SavedCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: SavedCardViewHolder, position: Int) {
        val currentItem = dataSet.get(position)
        holder.cardText.text = currentItem?.cardMaskNumber


        // The add-card branch below overrides this colour and hides the radio button, even when
        // that row is the selected position.
        if (position == selectedPosition) {
            holder.cardText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.radioButton.isChecked = true
        }
        else
        {
            holder.cardText.setTextColor(context.getResources().getColor(R.color.brown_grey));
            holder.radioButton.isChecked = false
        }

        holder.radioButton.setOnClickListener {
            selectCard(position)
        }
        holder.swipeLayout.reset()
        holder.cardMainItem.setOnClickListener {
            selectCard(position)
        }
        // The last row is the "add card" entry
        if (position == dataSet.size - 1) {
            // The text reads another_card when saved cards sit above this row, and add_card when
            // it is the only entry.
            holder.cardIcon.setImageResource(R.drawable.ic_add_card)
            holder.cardText.setTextColor(context.getResources().getColor(R.color.brown_grey));
            holder.radioButton.visibility = View.GONE
            holder.deleteButton.visibility= View.GONE

            if (dataSet.size > 1) {
                holder.cardText.text = context.getString(R.string.another_card)
            } else {
                holder.cardText.text = context.getString(R.string.add_card)
            }
        } else {
            // Restored because a recycled holder may last have shown the add-card row, which hides
            // these views.
            holder.radioButton.visibility = View.VISIBLE
            holder.deleteButton.visibility = View.VISIBLE
            // The icon is chosen by the first letter of cardType, case-sensitively: v picks
            // ic_visa_card and m picks ic_master_card. Any other value, or null, clears the icon
            // so a recycled holder does not keep a stale one.
            if (currentItem?.cardType != null && currentItem.cardType!!.startsWith("v")) {
                holder.cardIcon.setImageResource(R.drawable.ic_visa_card)
            } else if (currentItem?.cardType != null && currentItem.cardType!!.startsWith("m")) {
                holder.cardIcon.setImageResource(R.drawable.ic_master_card)
            } else {
                holder.cardIcon.setImageDrawable(null)
            }
        }
        // Passes the item and its bind-time position to the delete listener; nothing happens when
        // no listener is set.
        holder.deleteButton.setOnClickListener {
            itemSelectListener?.invoke(dataSet[position], position)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setItemSelectListener(listener: ((SavedCardsItem, Int) -> Unit)?) {
        itemSelectListener = listener
    }
}

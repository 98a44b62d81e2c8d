/*
 * Fills a list of card types, each row with a radio button, an icon and a title whose first letter
 * is uppercased. The row at selectedPosition is shown checked. Tapping a row's root layout calls
 * select, which moves the selection, rebinds every row and passes the tapped card type's key to
 * the callback.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import strings.StringUtils
import app.util.TimeCallback
import com.talnotia.api.pojo.response.predefinedata.CardType
import com.nar.ecare.R
import java.util.Locale

class CardTypeAdapter(
    private val context: Context?,
    private val cardTypes: ArrayList<CardType>,
    private val onCardTypeClicked: TimeCallback?) : RecyclerView.Adapter<CardTypeAdapter.CardTypeViewHolder>() {

    /**
     * Index of the checked row. It starts at 0, so the first card type is the default choice
     * before any tap.
     */
    private var selectedPosition = 0

    class CardTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.rb_card_type)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.llRoot)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val iconView: ImageView = itemView.findViewById(R.id.ivCardType)
    }

    private fun select(position: Int) {
        selectedPosition = position
        // Rebinding every row clears the old radio button and checks the new one. The key is
        // reported only after the list has been refreshed.
        notifyDataSetChanged()

        if (onCardTypeClicked != null){
            val cardType = cardTypes[position]
            if (cardType != null){
                onCardTypeClicked.onTime(cardType.key)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CardTypeViewHolder, position: Int) {
        val cardType = cardTypes[position]
        if (cardType != null) {
            if (StringUtils.isValueExists(cardType.value)){
                val cardValue = cardType.value

                val radioButton: RadioButton = holder.radioButton
                if (position == 0) {
                    radioButton.isChecked = true
                } else {
                    radioButton.isChecked = false
                }

                // Matching is case-sensitive and "master" is tested first. For example, "visa"
                // gets the Visa icon but "VISA" gets neither icon.
                if (cardValue != null && cardValue.contains("master", false)){
                    holder.iconView.setImageResource(R.drawable.ic_master_card)
                }else if (cardValue != null && cardValue.contains("visa", false)) {
                    holder.iconView.setImageResource(R.drawable.ic_visa_card)
                }

                // Title is the value with its first letter capitalised
                val firstLetter = cardValue?.substring(0, 1)
                val remainingString = cardValue?.substring(1, cardValue.length)

                // Locale.ROOT keeps the uppercasing independent of the device language. For
                // example, "master" becomes "Master".
                holder.titleView.text = "${firstLetter?.uppercase(Locale.ROOT)}${remainingString}"
                // The selected state is what lets a TextView with marquee ellipsizing scroll a
                // long title.
                holder.titleView.isSelected = true

                // This replaces the position == 0 setting above, so after a tap the check follows
                // selectedPosition instead of the first row.
                holder.radioButton.isChecked = position == selectedPosition

                // The listener keeps the position from this bind. Since select rebinds all rows,
                // each listener is replaced with the current index.
                holder.rootLayout.setOnClickListener {
                    select(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_dialog_card_type_item, parent, false)
        return CardTypeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cardTypes.size
    }
}

/*
 * Shows supplementary offers as gift rows with the offer name and loyalty points. Clicking a row
 * opens GiftsActivity with the whole list and the tapped position.
 */
package app.adapters2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.ui.activities.gifts.GiftsActivity
import com.nar.ecare.R

class MyBonusGiftsAdapter(
    private val mContext: Context,
    private val mList: ArrayList<SupplementaryOffer?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val tag = MyBonusGiftsAdapter::class.simpleName.toString()

    private inner class MyBonusGiftHolder(row: View) : RecyclerView.ViewHolder(row) {
        val titleView: TextView = row.findViewById(R.id.titleTV)
        val bonusView: TextView = row.findViewById(R.id.bonusTV)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyBonusGiftHolder
        // When the item or its header is null, the text is set to null, which a TextView shows as
        // empty.
        viewHolder.titleView.text = mList[position]?.header?.offerName
        viewHolder.bonusView.text = mList[position]?.header?.loyaltyPoints
        // The listener captures the position at bind time instead of reading the holder's current
        // position when clicked.
        viewHolder.itemView.setOnClickListener {
            openGiftDetails(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_my_bonus_gift, parent, false)
        return MyBonusGiftHolder(itemView)
    }

    override fun getItemCount(): Int = mList.size


    private fun openGiftDetails(position: Int, v: View?) {
        val extras = Bundle()
        // Passes every offer plus the tapped index, so GiftsActivity receives the full list. This
        // requires SupplementaryOffer to be Parcelable.
        extras.putParcelableArrayList("gifts", mList)
        extras.putInt("position", position)
        val intent = Intent(mContext, GiftsActivity::class.java)
        // NEW_TASK lets startActivity work when mContext is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(extras)
        mContext.startActivity(intent)
    }

}

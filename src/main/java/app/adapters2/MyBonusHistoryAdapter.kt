/*
 * Shows bonus history entries read-only, one row per History item with date-time, service, amount
 * and bonus points. The rows have no click handling.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnotia.api.pojo.response.elvatec.History
import com.nar.ecare.R

class MyBonusHistoryAdapter(
    private val mContext: Context,
    private val mList: List<History>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val tag = MyBonusHistoryAdapter::class.simpleName.toString()

    private inner class MyBonusHistoryHolder(row: View) : RecyclerView.ViewHolder(row) {
        val dateTimeView: TextView = row.findViewById(R.id.dateTimeValue)
        val typeView: TextView = row.findViewById(R.id.typeValue)
        val amountView: TextView = row.findViewById(R.id.amountValue)
        val bonusView: TextView = row.findViewById(R.id.bonusValue)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyBonusHistoryHolder
        // Each History field is shown exactly as given, with no formatting or conversion here.
        viewHolder.dateTimeView.text = mList[position].dateTime
        viewHolder.typeView.text = mList[position].service
        viewHolder.amountView.text = mList[position].amount
        viewHolder.bonusView.text = mList[position].bonusPoints

        // All four views are marked selected on every bind. A TextView needs this for marquee
        // scrolling when its layout enables marquee.
        viewHolder.dateTimeView.isSelected = true
        viewHolder.typeView.isSelected = true
        viewHolder.amountView.isSelected = true
        viewHolder.bonusView.isSelected = true



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_my_bonus_history, parent, false)
        return MyBonusHistoryHolder(itemView)
    }

    override fun getItemCount(): Int = mList.size

}

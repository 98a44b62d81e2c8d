/*
 * Shows FnfListItem entries, one row each with a prefixed number, a created date and an edit icon.
 * onCreateViewHolder inflates fnf_list_item into an FnfListHolder, and onBindViewHolder fills it.
 * Tapping the edit icon sends the row's number through dialNumber to the FnF edit event channel in
 * EventRegistry.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.EventRegistry
import strings.StringUtils

import com.talnotia.api.pojo.response.fnfresponse.FnfListItem
import com.nar.ecare.R

class FnfListAdapter(
    private val mContext: Context,
    private val fnfList: List<FnfListItem?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private val TAG = "FNFAdapter"


    inner class FnfListHolder(row: View) : RecyclerView.ViewHolder(row) {

        val numberView: TextView = row.findViewById(R.id.number)
        val dateView: TextView = row.findViewById(R.id.date)
        val editImageView: ImageView = row.findViewById(R.id.editImage)
        val separatorView: View = row.findViewById(R.id.separator)


    }

    /**
     * Reads the number back from the row's text rather than from fnfList, so it strips the "+994 "
     * prefix that onBindViewHolder added. An empty text posts an empty string.
     */
    private fun dialNumber(viewHolder: FnfListHolder, v: View) {
        val number: String = if (StringUtils.isNotEmpty(viewHolder.numberView.text.toString()))
            viewHolder.numberView.text.toString().replace("+994 ", "") else ""


        EventRegistry.getFnFEditButtonEvents().post(number)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as FnfListHolder
        // A null item gives the text "+994 null", because the null-safe call yields null and
        // string concatenation prints it.
        viewHolder.numberView.text = "+994 " + fnfList[position]?.msisdn
        viewHolder.numberView.isSelected = true

        viewHolder.dateView.text = fnfList[position]?.createdDate
        viewHolder.dateView.isSelected = true

        // Hides the divider under the last row only. The else branch is needed because a recycled
        // holder may come from a row that hid it.
        if (position == fnfList.size - 1) {
            viewHolder.separatorView.visibility = View.GONE
        } else {
            viewHolder.separatorView.visibility = View.VISIBLE
        }
        viewHolder.editImageView.setOnClickListener {
            dialNumber(viewHolder, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.fnf_list_item, parent, false)
        return FnfListHolder(itemView)
    }


    override fun getItemCount(): Int = fnfList.size


}

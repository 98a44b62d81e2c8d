/*
 * Lists card types in a spinner, showing each type's value and reporting taps through
 * ErrorCodeCallback with the position and the type's key as a string. Each getView inflates a
 * fresh row and ignores convertView, so no row is recycled.
 */
package app.ui.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.callback.ErrorCodeCallback
import app.common.ViewIds
import com.talnotia.api.pojo.response.predefinedata.CardType
import com.nar.ecare.R

class TopUpTypeAdapter constructor(context: Context, topUpHelperModels:ArrayList<CardType>,topUpItemSelectEvents: ErrorCodeCallback):BaseAdapter(){

    private val items = topUpHelperModels

    private val selectEvents = topUpItemSelectEvents

    private val context: Context

    init {
        this.context = context
    }



    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // BaseAdapter's default getDropDownView calls getView, so drop-down rows are also built
        // here.
        val view:View = LayoutInflater.from(this.context).inflate(R.layout.layout_cardtype_spinner,null)

        view.findViewById<TextView>(ViewIds.cardTypeTitle).text = items[position].value

        view.setOnClickListener {

            selectEvents.onErrorCode(position, items[position].key.toString())

        }

        return view
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Every row has id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(p0: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return items.size
    }

}

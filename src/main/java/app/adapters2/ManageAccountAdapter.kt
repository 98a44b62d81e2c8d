/*
 * Lists customer accounts in one layout, binding each CustomerData to its row and showing the
 * selected icon only on the row whose msisdn equals the session's current customer. moveToTop
 * first reports the chosen customer to the listener. It then moves that customer to the front of
 * the shared list and refreshes every row.
 */
package app.adapters2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.BindingViewHolder
import app.callback.CustomerDataCallback
import app.common.ViewIds
import app.session.AppSession
import app.ui.base.BaseRecyclerAdapter
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.nar.ecare.R
import java.util.ArrayList

class ManageAccountAdapter(private val customers: ArrayList<CustomerData>?,private val listener: CustomerDataCallback) : BaseRecyclerAdapter() {
    override fun getViewType(position: Int): Int {
        return R.layout.manage_account_item
    }

    override fun getItemAt(position: Int): Any {
        // customers must be non-null before any row is read or counted, as both this and
        // getItemCount assert it with !!.
        return customers!![position]
    }

    override fun getItemCount(): Int {
        return customers!!.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bindItem(getItemAt(position))

        // Every bind sets the icon one way or the other, because a reused row may still show it
        // from another account.
        if(AppSession.instance.customerData?.msisdn.equals(customers?.get(position)?.msisdn)){
            holder.itemView.findViewById<ImageView>(ViewIds.selectedAccountIcon)!!.visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(ViewIds.selectedAccountIcon)!!.visibility = View.INVISIBLE
        }

        holder.itemView.findViewById<TextView>(ViewIds.titleText)!!.isSelected = true
        holder.itemView.findViewById<TextView>(ViewIds.subtitleText)!!.isSelected = true
    }

    fun moveToTop(customer: CustomerData){
        listener.onCustomerLoaded(customer)
        // i is unused, and the check reads the session after the listener has run; for a customer
        // already in the list, repeating remove and insert at 0 leaves it first each time.
        for(i in 0 until customers!!.size){
            if(AppSession.instance.customerData?.msisdn.equals(customer.msisdn)){
                customers!!.remove(customer)
                customers!!.add(0, customer)
            }

        }
        notifyDataSetChanged()
    }

}

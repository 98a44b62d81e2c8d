/*
 * Lists customer accounts and shows the selected-account icon only for the session's current
 * customer. removeCustomer logs out and drops any account except the current one. Both
 * removeCustomer and addCustomer report to the callback and refresh all rows.
 */
package app.adapters2

import android.view.View
import android.widget.ImageView
import app.binding.BindingViewHolder
import app.callback.CustomerUpdateCallback
import app.common.ViewIds
import app.session.AppSession
import app.ui.base.BaseRecyclerAdapter
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.ui.activities.manageaccount.ManageAccountViewModel
import com.nar.ecare.R
import java.util.ArrayList

class ManageAccountListAdapter(private var customers: ArrayList<CustomerData>?, private val listener: CustomerUpdateCallback, private var mViewModel: ManageAccountViewModel) : BaseRecyclerAdapter() {
    override fun getViewType(position: Int): Int {
        return R.layout.manage_account_items
    }

    override fun getItemAt(position: Int): Any {
        return customers!![position]
    }

    override fun getItemCount(): Int {
        return customers!!.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bindItem(getItemAt(position))

        if(AppSession.instance.customerData?.msisdn.equals(customers?.get(position)?.msisdn)){
            holder.itemView.findViewById<ImageView>(ViewIds.selectedAccountIcon)!!.visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(ViewIds.selectedAccountIcon)!!.visibility = View.INVISIBLE
        }
    }

    fun removeCustomer(customer: CustomerData){

        // The active account is never logged out or removed here, and msisdn must be non-null for
        // the logout call.
        if(AppSession.instance.customerData?.msisdn != customer.msisdn) {
            mViewModel.logout(customer.msisdn!!)
            customers?.remove(customer)
            notifyDataSetChanged()
        }
        // Called even when the account was kept, so the callback hears of every remove request.
        listener.onCustomerRefreshed(customer)
    }

    fun addCustomer(customer: CustomerData){
        // Nothing is added to customers here; the refresh shows whatever the list holds once the
        // listener returns.
        listener.onCustomerUpdated(customer)
        notifyDataSetChanged()
    }

}

/*
 * One handler receiving a nullable CustomerData, so implementers must handle null.
 */
package app.callback

import com.talnotia.api.pojo.response.customerdata.CustomerData

interface CustomerDataCallback {
    fun onCustomerLoaded(customer: CustomerData?)
}

/*
 * Two handlers, updated and refreshed, each receiving a nullable CustomerData to null-check.
 */
package app.callback

import com.talnotia.api.pojo.response.customerdata.CustomerData

interface CustomerUpdateCallback {
    fun onCustomerUpdated(customerData: CustomerData?)
    fun onCustomerRefreshed(customerData: CustomerData?)
}

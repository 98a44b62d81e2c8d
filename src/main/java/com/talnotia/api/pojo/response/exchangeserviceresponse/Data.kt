/*
 * Holds the optional message text carried in an exchange service response payload.
 */
package com.talnotia.api.pojo.response.exchangeserviceresponse

data class Data(val responseMsg:String? = null)

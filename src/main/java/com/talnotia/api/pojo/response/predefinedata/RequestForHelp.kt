/*
 * Mutable data holder whose three strings and PrepaidItem list must all be supplied at
 * construction.
 */
package com.talnotia.api.pojo.response.predefinedata

data class RequestForHelp(
    var requestPerSubscriber:String,
    var requestPerDay:String,
    var showRequestForHelp:String,
    var moneyTransferAmount:List<PrepaidItem>
)

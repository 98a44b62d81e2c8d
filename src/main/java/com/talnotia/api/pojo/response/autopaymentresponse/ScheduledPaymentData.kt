/*
 * Wraps the list of scheduled payment items carried inside ScheduledPaymentResponse.
 */
package com.talnotia.api.pojo.response.autopaymentresponse

data class ScheduledPaymentData(

    var data: List<ScheduledPaymentDataItem>

)

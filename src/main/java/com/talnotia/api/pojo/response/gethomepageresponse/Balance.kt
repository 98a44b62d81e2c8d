/*
 * Groups optional postpaid and prepaid balances, and either one may be null when absent.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Balance (
    val postpaid: Postpaid? = null,

    val prepaid: Prepaid? = null
)

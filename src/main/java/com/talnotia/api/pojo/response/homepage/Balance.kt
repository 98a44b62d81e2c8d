/*
 * Groups optional Postpaid and Prepaid parts; either or both may be null.
 */
package com.talnotia.api.pojo.response.homepage

data class Balance(
    val postpaid: Postpaid? = null,
    val prepaid: Prepaid? = null
)

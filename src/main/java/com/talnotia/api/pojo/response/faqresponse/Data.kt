/*
 * Holds the top-level FAQ payload: an optional, null-by-default list of titled question groups.
 */
package com.talnotia.api.pojo.response.faqresponse

data class Data(
    val faqlist: List<FaqlistItem>? = null
)

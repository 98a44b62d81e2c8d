/*
 * Groups question and answer entries under an optional title; both fields default to null.
 */
package com.talnotia.api.pojo.response.faqresponse

data class FaqlistItem(
    val qalist: List<QalistItem>? = null,
    val title: String? = null
)

/*
 * Holds one question and answer pair; sortOrder is a nullable string, not a number.
 */
package com.talnotia.api.pojo.response.faqresponse

data class QalistItem(
    val question: String?=null,
    val answer: String?=null,
    val sortOrder: String?=null
)

/*
 * Pairs a nullable group name with a nullable group value.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

data class OfferGroup(
    val groupName: String? = null,
    val groupValue: String? = null
)

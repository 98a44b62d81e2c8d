/*
 * Same shape as AllPacks: optional Filters and a required Offer list.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class Daily(
    val filters: Filters?,
    val offers: List<Offer>
)

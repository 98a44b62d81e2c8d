/*
 * Holds one bundle group: optional Filters and a non-null list of offers.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class AllPacks(
    val filters: Filters?,
    val offers: List<Offer>
)

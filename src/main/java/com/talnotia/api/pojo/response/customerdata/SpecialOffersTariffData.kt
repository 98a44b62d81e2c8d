/*
 * Groups special tariff and offer ID lists with two menu strings; every list, element and field
 * may be null.
 */
package com.talnotia.api.pojo.response.customerdata

data class SpecialOffersTariffData(
    val tariffSpecialIds: List<String?>? = null,
    val offersSpecialIds: List<String?>? = null,
    val specialOffersMenu: String? = null,
    val specialTariffMenu: String? = null
)

/*
 * Groups predefined response data (nested sections, status and result strings, and string lists),
 * with every property nullable and defaulting to null.
 */
package com.talnotia.api.pojo.response.predefinedata

/**
 * Every parameter has a default, so the class can be built with no arguments, and any section left
 * unset stays null.
 */
data class PredefinedData(
    val exchangeService: ExchangeService? = null,
    val redirectionLinks: RedirectionLinks? = null,
    val bonus: Bonus? = null,
    val requestForHelp: RequestForHelp? = null,
    val topup: Topup? = null,
    val callStatus: String? = null,
    val resultCode: String? = null,
    val tnc: Tnc? = null,
    val evreVan: EvreVan? = null,
    val resultDesc: String? = null,
    val liveChat: String? = null,
    val tariffMigrationPrices: List<TariffMigrationPricesItem>? = null,
    val fnf: Fnf? = null,
    val cevirErrorMessage: String? = null,
    val cevirEligibleTariffs: List<String>? = null,
    val goldenPayMessages: GoldenPayMessages? = null
)

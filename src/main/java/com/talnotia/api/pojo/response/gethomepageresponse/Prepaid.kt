/*
 * Groups three wallet objects, each nullable and null by default.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Prepaid(
    val bounusWallet: BounusWallet?=null,
    val mainWallet: MainWallet?=null,
    val countryWideWallet: CountryWideWallet?=null
)

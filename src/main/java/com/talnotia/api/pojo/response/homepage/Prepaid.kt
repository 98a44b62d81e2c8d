/*
 * Groups three optional wallet objects; a missing wallet stays null.
 */
package com.talnotia.api.pojo.response.homepage

data class Prepaid(
    val bounusWallet: BounusWallet? = null,
    val mainWallet: MainWallet? = null,
    val countryWideWallet: CountryWideWallet? = null
) {}

/*
 * Groups five bundle categories, each nullable, so any category may be absent.
 */
package com.talnotia.api.pojo.response.internetpackresponse

data class Data(
    val allBundles: AllPacks?,
    val dailyBundles: Daily?,
    val monthlyBundles: Monthly?,
    val weeklyBundles: Weekly?,
    val hourlyBundles: HourlyPacks?
)

/*
 * Describes one free resource, with its unit name, type, title, and remaining and initial units,
 * all kept as optional unparsed strings.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class FreeResourcesItem(
    val resourceDiscountedText: String? = null,
    val resourceUnitName: String? = null,
    val resourceRemainingUnits: String? = null,
    val resourceInitialUnits: String? = null,
    val resourcesTitleLabel: String? = null,
    val resourceType: String? = null,
    val remainingFormatted: String? = null
)

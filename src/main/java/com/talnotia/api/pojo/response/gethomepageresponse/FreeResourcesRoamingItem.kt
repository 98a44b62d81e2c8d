/*
 * Holds one roaming free-resource entry as nullable Strings defaulting to null, so unit counts
 * stay text rather than numbers.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class FreeResourcesRoamingItem(
	val resourceDiscountedText: String? = null,
	val resourceUnitName: String? = null,
	val resourceRemainingUnits: String? = null,
	val resourceInitialUnits: String? = null,
	val resourcesTitleLabel: String? = null,
	val resourceType: String? = null,
	val remainingFormatted: String? = null
)

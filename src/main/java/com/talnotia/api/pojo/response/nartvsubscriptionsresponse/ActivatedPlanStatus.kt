/*
 * Carries a plan's label and its start and renewal dates as nullable, unparsed strings.
 */
package com.talnotia.api.pojo.response.nartvsubscriptionsresponse

data class ActivatedPlanStatus(
	val label: String? = null,
	val renewalDate: String? = null,
	val renewalDateLabel: String? = null,
	val startDate: String? = null
)

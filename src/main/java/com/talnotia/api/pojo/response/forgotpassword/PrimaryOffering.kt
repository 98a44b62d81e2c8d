/*
 * Describes the primary offering by name, short name, id, network type, times and status.
 */
package com.talnotia.api.pojo.response.forgotpassword

/**
 * offeringCode is typed Any?, unlike the string fields, so readers must check its runtime type.
 */
data class PrimaryOffering(
	val offeringName: String? = null,
	val offeringShortName: String? = null,
	val effectiveTime: String? = null,
	val offeringId: String? = null,
	val networkType: String? = null,
	val offeringCode: Any? = null,
	val expiredTime: String? = null,
	val status: String? = null
)

/*
 * Carries one offering's nullable string fields, all defaulting to null when not supplied.
 */
package com.talnotia.api.pojo.response.forgotpassword

/**
 * offeringCode is typed Any?, so readers must check its runtime type.
 */
data class SupplementaryOfferingListItem(

	val offeringName: String? = null,

	val offeringShortName: String? = null,

	val effectiveTime: String? = null,

	val offeringId: String? = null,

	val networkType: String? = null,

	val offeringCode: Any? = null,

	val expiredTime: String? = null,

	val status: String? = null
)

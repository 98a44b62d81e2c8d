/*
 * Carries one supplementary offering's names, ids, network type, status and validity times.
 */
package com.talnotia.api.pojo.response.loginappresumeresponse

/**
 * All fields default to null, and offeringCode accepts a value of any type.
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

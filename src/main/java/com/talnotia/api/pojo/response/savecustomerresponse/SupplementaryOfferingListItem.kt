/*
 * Carries the same eight nullable, null-defaulted fields as PrimaryOffering; offeringCode is typed
 * Any?, unlike the String? fields.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class SupplementaryOfferingListItem(
    val offeringName: String?=null,
    val offeringShortName: String?=null,
    val effectiveTime: String?=null,
    val offeringId: String?=null,
    val networkType: String?=null,
    val offeringCode: Any?=null,
    val expiredTime: String?=null,
    val status: String?=null
)

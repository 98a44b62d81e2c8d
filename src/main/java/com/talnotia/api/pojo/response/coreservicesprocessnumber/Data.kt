/*
 * Payload for CoreServicesProcessResponse, holding one optional message string.
 */
package com.talnotia.api.pojo.response.coreservicesprocessnumber

data class Data (
	val message : String? = null
)

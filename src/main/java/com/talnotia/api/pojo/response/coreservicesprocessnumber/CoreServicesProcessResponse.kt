/*
 * Shape of a process-number reply: an optional message payload plus status strings.
 */
package com.talnotia.api.pojo.response.coreservicesprocessnumber

data class CoreServicesProcessResponse (
	val data : Data? = null,
	val callStatus : String? = null,
	val resultCode : String? = null,
	val resultDesc : String? = null
)

/*
 * Holds one nullable inactive-user message string for each language suffix: en, az and ru.
 */
package com.talnotia.api.pojo.response.predefinedata

data class GoldenPayMessages(
	val Core_Service_Inactive_user_en: String? = null,
	val Core_Service_Inactive_user_az: String? = null,
	val Core_Service_Inactive_user_ru: String? = null
)

/*
 * Carries one required, non-null message string for a screen-visit response.
 */
package com.talnotia.api.pojo.response.screenvisit

data class DataScreenMessage(

	val message: String
)

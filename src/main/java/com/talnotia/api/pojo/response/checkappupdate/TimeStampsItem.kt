/*
 * Pairs one timestamp string with a cache type; both default to null.
 */
package com.talnotia.api.pojo.response.checkappupdate

data class TimeStampsItem(
	val timeStamp: String? = null,
	val cacheType: String? = null
)

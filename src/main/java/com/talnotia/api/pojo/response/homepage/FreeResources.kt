/*
 * Holds two nullable lists of untyped, nullable elements, both defaulting to null.
 */
package com.talnotia.api.pojo.response.homepage

data class FreeResources(

	val freeResourcesRoaming: List<Any?>? = null,

	val freeResources: List<Any?>? = null
)

/*
 * Carries the store-locator payload that Moshi reads from the JSON data object.
 */
package com.talnotia.api.pojo.response.storelocator

import com.squareup.moshi.Json

/**
 * Every list is nullable and defaults to null.
 */
data class Data(

	@Json(name = "city")
	val city: List<String>? = null,

	@Json(name = "stores")
	val stores: List<StoresItem>? = null,

	@Json(name = "type")
	val type: List<String>? = null
)

/*
 * Models one store entry, with its address, contact numbers, opening timings and map coordinates.
 */
package com.talnotia.api.pojo.response.storelocator

import com.squareup.moshi.Json

/**
 * Latitude and longitude arrive as strings, and every field is nullable with a null default.
 */
data class StoresItem(

	@Json(name = "address")
	val address: String? = null,

	@Json(name = "contactNumbers")
	val contactNumbers: List<String>? = null,

	@Json(name = "city")
	val city: String? = null,

	@Json(name = "timing")
	val timing: List<TimingItem>? = null,

	@Json(name = "latitude")
	val latitude: String? = null,

	@Json(name = "store_name")
	val store_name: String? = null,

	@Json(name = "id")
	val id: String? = null,

	@Json(name = "type")
	val type: String? = null,

	@Json(name = "longitude")
	val longitude: String? = null
)

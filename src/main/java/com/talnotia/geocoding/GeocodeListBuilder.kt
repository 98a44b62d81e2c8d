package com.talnotia.geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.util.Logger
import java.util.Locale

/**
 * Turns a location into the country it lies in, through the device's Geocoder. Names come in
 * English so they compare with the home country's name; the id is the ISO country code, the form
 * of the roaming offers' country flags. Both are "" when the location can't be resolved.
 */
object GeocodeListBuilder {

    fun getCountryName(context: Context, latitude: Double, longitude: Double): String {
        return getAddress(context, latitude, longitude)?.countryName ?: ""
    }

    fun getCountryId(context: Context, latitude: Double, longitude: Double): String {
        return getAddress(context, latitude, longitude)?.countryCode ?: ""
    }

    private fun getAddress(context: Context, latitude: Double, longitude: Double): Address? {
        return try {
            Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            Logger.logError("geocoding", "error:::$e", "GeocodeListBuilder", "getAddress")
            null
        }
    }
}

/*
 * Describes one country with a flag, a country name and a list of operator names, and round-trips
 * it through a Parcel.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class RoamingDetailsCountriesListItem(
    val flag: String? = null,
    val operatorList: List<String>? = null,
    val countryName: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flag)
        parcel.writeStringList(operatorList)
        parcel.writeString(countryName)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks for a static field named CREATOR; naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<RoamingDetailsCountriesListItem> {
        override fun createFromParcel(parcel: Parcel): RoamingDetailsCountriesListItem =
            RoamingDetailsCountriesListItem(parcel)

        override fun newArray(size: Int): Array<RoamingDetailsCountriesListItem?> =
            arrayOfNulls(size)
    }
}

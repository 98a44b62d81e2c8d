/*
 * Holds roaming text shown above and below a list of per-country entries, plus an icon name, and
 * saves and restores them through a Parcel field by field in declaration order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class RoamingDetails(
    val descriptionAbove: String? = null,
    val descriptionBelow: String? = null,
    val roamingDetailsCountriesList: List<RoamingDetailsCountriesListItem>? = null,
    val roamingIcon: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(RoamingDetailsCountriesListItem.CREATOR),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionAbove)
        parcel.writeString(descriptionBelow)
        parcel.writeTypedList(roamingDetailsCountriesList)
        parcel.writeString(roamingIcon)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoamingDetails> {
        override fun createFromParcel(parcel: Parcel): RoamingDetails = RoamingDetails(parcel)
        override fun newArray(size: Int): Array<RoamingDetails?> = arrayOfNulls(size)
    }
}

/*
 * Holds one offer as a header plus details and description, all nullable and mutable.
 * RoamingsOffer writes lists of these offers and rebuilds them through this CREATOR. Each part is
 * written as a nested Parcelable in a fixed order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable

data class SupplementaryOffer(
    var header: SupplementryOffersHeaders? = null,
    var details: SupplementryOffersDetailsAndDescription? = null,
    var description: SupplementryOffersDetailsAndDescription? = null
) : Parcelable {
    /**
     * Details and description share one type, so only their position tells them apart. The second
     * read fills details and the third fills description, matching the write order, and a part
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SupplementryOffersHeaders::class.java.classLoader),
        parcel.readParcelable(SupplementryOffersDetailsAndDescription::class.java.classLoader),
        parcel.readParcelable(SupplementryOffersDetailsAndDescription::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(details, flags)
        parcel.writeParcelable(description, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupplementaryOffer> {
        override fun createFromParcel(parcel: Parcel): SupplementaryOffer {
            return SupplementaryOffer(parcel)
        }

        override fun newArray(size: Int): Array<SupplementaryOffer?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Offer holds an optional header and optional details and travels in a Parcel. The parcel
 * constructor must read the fields in the order writeToParcel writes them, and CREATOR is what
 * Android calls to rebuild single instances and arrays.
 */
package com.talnotia.api.pojo.response.internetpackresponse

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersDetailsAndDescription
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersHeaders

data class Offer(
    val header: SupplementryOffersHeaders? = null,
    val details: SupplementryOffersDetailsAndDescription? = null
) : Parcelable {
    /**
     * Reads header then details, the order writeToParcel writes them. A null field is written as
     * a null marker and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SupplementryOffersHeaders::class.java.classLoader),
        parcel.readParcelable(SupplementryOffersDetailsAndDescription::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Header first, then details. Swapping these lines without swapping the reads would read
        // each field with the other's type.
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(details, flags)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(parcel)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}

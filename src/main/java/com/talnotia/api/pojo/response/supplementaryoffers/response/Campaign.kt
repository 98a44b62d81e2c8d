/*
 * Campaign has the same shape as Call: one nullable list of supplementary offers, written as a
 * typed list and read back with SupplementaryOffer.CREATOR.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer

data class Campaign(
    val offers: List<SupplementaryOffer>? = null
) : Parcelable {
    /**
     * Reads the one typed list that writeToParcel writes. A null offers list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SupplementaryOffer.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Campaign; createFromParcel
     * delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(parcel)
        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls(size)
        }
    }
}

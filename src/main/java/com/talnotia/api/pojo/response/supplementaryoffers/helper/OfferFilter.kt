/*
 * Holds one filter entry as two nullable strings, key and value, which Android can write into a
 * Parcel and rebuild through the CREATOR companion.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable

data class OfferFilter(val value : String?=null, val key :String?=null):Parcelable{
    /**
     * Reads value before key, in the same order writeToParcel writes them. Swapping either side
     * would silently exchange the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferFilter> {
        override fun createFromParcel(parcel: Parcel): OfferFilter {
            return OfferFilter(parcel)
        }

        override fun newArray(size: Int): Array<OfferFilter?> {
            return arrayOfNulls(size)
        }
    }

}

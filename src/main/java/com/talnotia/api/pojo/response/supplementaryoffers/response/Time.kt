/*
 * Holds five optional text values for a from/to pair with titles and a description, and carries
 * them across Parcel boundaries. writeToParcel writes the strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class Time(
    val fromValue: String? = null,

    val toTitle: String? = null,

    val toValue: String? = null,

    val fromTitle: String? = null,

    val description: String? = null

) : Parcelable {
    /**
     * Reads by position, so each read must match the order in writeToParcel; reordering either
     * side would silently swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromValue)
        parcel.writeString(toTitle)
        parcel.writeString(toValue)
        parcel.writeString(fromTitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(parcel)
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

}

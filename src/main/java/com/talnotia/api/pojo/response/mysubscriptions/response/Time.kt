/*
 * Packs five nullable strings into an Android Parcel and rebuilds them through CREATOR, matching
 * each value by position only.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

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
     * Reads back in write order: fromValue, toTitle, toValue, fromTitle, description. The
     * arguments land correctly only because the declared fields share that order, so reordering
     * the declaration would break this.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromValue)
        parcel.writeString(toTitle)
        parcel.writeString(toValue)
        parcel.writeString(fromTitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time = Time(parcel)

        override fun newArray(size: Int): Array<Time?> = arrayOfNulls(size)
    }
}

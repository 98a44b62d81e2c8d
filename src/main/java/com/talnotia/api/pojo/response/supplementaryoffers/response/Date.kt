/*
 * Holds a from and to pair, each with a title and a value, plus a description, all optional text,
 * and moves it through an Android Parcel by writing and reading the fields in one shared order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class Date(
    val fromValue: String? = null,
    val toTitle: String? = null,
    val toValue: String? = null,
    val fromTitle: String? = null,
    val description: String? = null
) : Parcelable {
    /**
     * Strings are read by position in the order writeToParcel writes them: fromValue, toTitle,
     * toValue, fromTitle, description. readString returns null wherever a null was written.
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

    companion object CREATOR : Parcelable.Creator<Date> {
        override fun createFromParcel(parcel: Parcel): Date {
            return Date(parcel)
        }

        override fun newArray(size: Int): Array<Date?> {
            return arrayOfNulls(size)
        }
    }
}

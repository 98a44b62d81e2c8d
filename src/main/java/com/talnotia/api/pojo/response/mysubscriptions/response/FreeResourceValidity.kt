/*
 * Carries the title, subtitle, values and description of a free resource validity section as
 * nullable strings, and passes them through a Parcel. Strings are written and read one after
 * another in a single fixed order, which both sides must keep.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class FreeResourceValidity(
	val subTitle: String? = null,
	val subTitleValue: String? = null,
	val description: String? = null,
	val title: String? = null,
	val titleValue: String? = null
):Parcelable {
    /**
     * Reads the strings in parameter order, and a string written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes in constructor parameter order (subTitle, subTitleValue, description, title,
     * titleValue), so reordering breaks the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(subTitleValue)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(titleValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeResourceValidity> {
        override fun createFromParcel(parcel: Parcel): FreeResourceValidity {
            return FreeResourceValidity(parcel)
        }

        override fun newArray(size: Int): Array<FreeResourceValidity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a title, a subtitle, their values and a description of how long free resources stay valid,
 * and moves them through a Parcel as five strings.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class FreeResourceValidity(
    val subTitle: String? = null,
    val subTitleValue: String? = null,
    val description: String? = null,
    val title: String? = null,
    val titleValue: String? = null
) : Parcelable {
    /**
     * Reads the five strings in the order writeToParcel writes them. Since all five share one
     * type, swapping any two would silently exchange field values.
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
        parcel.writeString(subTitle)
        parcel.writeString(subTitleValue)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(titleValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can rebuild instances, and newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FreeResourceValidity> {
        override fun createFromParcel(parcel: Parcel): FreeResourceValidity {
            return FreeResourceValidity(parcel)
        }

        override fun newArray(size: Int): Array<FreeResourceValidity?> {
            return arrayOfNulls(size)
        }
    }
}

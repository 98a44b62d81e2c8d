/*
 * Holds a title, an icon string and a list of text points, and moves them through an Android
 * Parcel; writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class TextWithPoints(
    val title: String? = null,
    val titleIcon: String? = null,
    val pointsList: List<String>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleIcon)
        // A null list comes back as null, not as an empty list, when createStringArrayList reads
        // it.
        parcel.writeStringList(pointsList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextWithPoints> {
        override fun createFromParcel(parcel: Parcel): TextWithPoints = TextWithPoints(parcel)

        override fun newArray(size: Int): Array<TextWithPoints?> = arrayOfNulls(size)
    }
}

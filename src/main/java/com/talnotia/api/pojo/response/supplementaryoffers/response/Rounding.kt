/*
 * Holds a rounding entry made of an icon name, an attribute list, a description, a title and a
 * value, and saves and restores it through a Parcel in that order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem

data class Rounding(
    val iconName: String? = null,
    val attributeList: List<AttributeListItem>? = null,
    val description: String? = null,
    val title: String? = null,
    val value: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AttributeListItem.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconName)
        parcel.writeTypedList(attributeList)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Rounding> {
        /**
         * Used by Parcel readers such as readParcelable or createTypedArrayList to rebuild a
         * Rounding from its fields.
         */
        override fun createFromParcel(parcel: Parcel): Rounding = Rounding(parcel)
        override fun newArray(size: Int): Array<Rounding?> = arrayOfNulls(size)
    }
}

/*
 * Carries five nullable text fields of one attribute and flattens them to and from a Parcel as
 * plain strings. The constructor reads the strings in the sequence writeToParcel writes them, so
 * reordering either side swaps values such as unit and title.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class AttributeListItem(
    val unit: String? = null,
    val description: String? = null,
    val title: String? = null,
    val value: String? = null,
    val iconMap: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null strings are written with a null marker and read back as null, so unset fields stay
     * unset after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(iconMap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributeListItem> {
        override fun createFromParcel(parcel: Parcel): AttributeListItem {
            return AttributeListItem(parcel)
        }

        override fun newArray(size: Int): Array<AttributeListItem?> {
            return arrayOfNulls(size)
        }
    }
}

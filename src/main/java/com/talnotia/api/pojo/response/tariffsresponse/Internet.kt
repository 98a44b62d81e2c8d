package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an internet section of a tariff card, three optional strings and a list of
 * AttributesItem rows, carried across a Parcel by writeToParcel and rebuilt in the same order by
 * the secondary constructor through CREATOR.
 */
data class Internet(
    val title: String? = null,
    val iconName: String? = null,
    val titleValue: String? = null,
    val attributes: List<AttributesItem>? = null
) : Parcelable {
    /**
     * Reads the three strings and then the list, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttributesItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(iconName)
        parcel.writeString(titleValue)
        // The rows follow the strings; each writes its own six strings through AttributesItem.
        parcel.writeTypedList(attributes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Internet> {
        override fun createFromParcel(parcel: Parcel): Internet {
            return Internet(parcel)
        }

        override fun newArray(size: Int): Array<Internet?> {
            return arrayOfNulls(size)
        }
    }
}

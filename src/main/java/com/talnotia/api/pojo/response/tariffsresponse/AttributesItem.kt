/*
 * Holds six optional display strings for one attribute row and carries them across a Parcel;
 * writeToParcel writes them in declaration order and CREATOR rebuilds the row through the
 * secondary constructor, which reads them in that same order.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class AttributesItem(
    val iconName: String? = null,
    val title: String? = null,
    val value: String? = null,
    val metrics: String? = null,
    val valueLeft: String? = null,
    val valueRight: String? = null
) : Parcelable {
    /**
     * Six strings read by position to match writeToParcel; a null string comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The write order is the read order: moving a line here without moving its read in the
     * constructor hands each string to another field with no error, since all six are strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconName)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(metrics)
        parcel.writeString(valueLeft)
        parcel.writeString(valueRight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributesItem> {
        override fun createFromParcel(parcel: Parcel): AttributesItem {
            return AttributesItem(parcel)
        }

        override fun newArray(size: Int): Array<AttributesItem?> {
            return arrayOfNulls(size)
        }
    }
}

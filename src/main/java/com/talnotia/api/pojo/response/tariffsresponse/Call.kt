package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes one call section of a tariff card, five optional strings followed by a list of
 * AttributesItem rows, and carries it across a Parcel; writeToParcel and the secondary
 * constructor, reached through CREATOR, walk the fields in the same order.
 */
data class Call(
    val title: String? = null,
    val iconName: String? = null,
    val priceTemplate: String? = null,
    val titleValueLeft: String? = null,
    val titleValueRight: String? = null,
    val attributes: List<AttributesItem>? = null
) : Parcelable {
    /**
     * Reads the five strings and then the list, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttributesItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(iconName)
        parcel.writeString(priceTemplate)
        parcel.writeString(titleValueLeft)
        parcel.writeString(titleValueRight)
        // The list goes last; each row writes its six strings, and a null list reads back as null.
        parcel.writeTypedList(attributes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Call> {
        override fun createFromParcel(parcel: Parcel): Call {
            return Call(parcel)
        }

        override fun newArray(size: Int): Array<Call?> {
            return arrayOfNulls(size)
        }
    }
}

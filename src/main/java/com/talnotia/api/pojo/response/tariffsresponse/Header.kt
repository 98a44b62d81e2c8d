package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class Header(
    val offeringId: String? = null,
    val name: String? = null,
    val priceLabel: String? = null,
    val priceValue: String? = null,
    val tariffDescription: String? = null,
    val bonusLabel: String? = null,
    val attributes: List<AttributesItem>? = null
) : Parcelable {
    /**
     * Reads the six strings and then the list, in the order writeToParcel writes them. All six
     * are strings, so a swap would not fail; it would only exchange values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttributesItem)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offeringId)
        parcel.writeString(name)
        parcel.writeString(priceLabel)
        parcel.writeString(priceValue)
        parcel.writeString(tariffDescription)
        parcel.writeString(bonusLabel)
        parcel.writeTypedList(attributes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            return Header(parcel)
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }
}

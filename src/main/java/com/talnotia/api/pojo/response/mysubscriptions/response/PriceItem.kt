/*
 * Describes a price entry (currency, icon, attributes, description, title and value) and flattens
 * it into a Parcel field by field, restoring it through CREATOR.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class PriceItem(
    val offersCurrency: String? = null,
    val iconName: String? = null,
    val attributeList: List<AttributeListItem>? = null,
    val description: String? = null,
    val title: String? = null,
    val value: String? = null
) : Parcelable {
    /**
     * Fields are read by position, so this sequence must match writeToParcel exactly: two strings,
     * one typed list, then three strings; changing the order in only one place shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttributeListItem),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offersCurrency)
        parcel.writeString(iconName)
        parcel.writeTypedList(attributeList)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<PriceItem> {
        override fun createFromParcel(parcel: Parcel): PriceItem {
            return PriceItem(parcel)
        }

        override fun newArray(size: Int): Array<PriceItem?> {
            return arrayOfNulls(size)
        }
    }

}

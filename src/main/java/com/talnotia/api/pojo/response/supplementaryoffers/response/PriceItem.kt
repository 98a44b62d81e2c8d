/*
 * Carries one price entry of six optional fields and flattens it to an Android Parcel so it can be
 * passed between components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem

data class PriceItem(
    val offersCurrency: String? = null,
    val iconName: String? = null,
    val attributeList: List<AttributeListItem>? = null,
    val description: String? = null,
    val title: String? = null,
    val value: String? = null
) : Parcelable {
    /**
     * Each read must match writeToParcel's order; swapping two string reads would silently swap
     * those fields, for example putting the title into description.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AttributeListItem.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offersCurrency)
        parcel.writeString(iconName)
        parcel.writeTypedList(attributeList)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceItem> {
        override fun createFromParcel(parcel: Parcel): PriceItem = PriceItem(parcel)
        override fun newArray(size: Int): Array<PriceItem?> = arrayOfNulls(size)
    }
}

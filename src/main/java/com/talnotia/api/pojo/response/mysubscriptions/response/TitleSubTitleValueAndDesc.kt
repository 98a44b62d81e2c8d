/*
 * Bundles two optional strings with a list of AttributesListItem objects and moves them through an
 * Android Parcel, rebuilding each item with that class's own CREATOR.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class TitleSubTitleValueAndDesc(
    val shortDesc: String? = null,
    val attributesList: List<AttributesListItem>? = null,
    val title: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AttributesListItem.CREATOR),
        parcel.readString()
    )

    /**
     * The order shortDesc, list, title must match the constructor; each item writes itself, and a
     * null list comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortDesc)
        parcel.writeTypedList(attributesList)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TitleSubTitleValueAndDesc> {
        override fun createFromParcel(parcel: Parcel): TitleSubTitleValueAndDesc = TitleSubTitleValueAndDesc(parcel)

        override fun newArray(size: Int): Array<TitleSubTitleValueAndDesc?> = arrayOfNulls(size)
    }
}

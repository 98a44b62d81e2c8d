/*
 * Carries a title, a short description and an optional list of AttributesListItem across Parcel
 * boundaries, writing and reading them in the order shortDesc, list, title.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributesListItem

data class TitleSubTitleValueAndDesc(

    val shortDesc: String? = null,

    val attributesList: List<AttributesListItem>? = null,

    val title: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(AttributesListItem.CREATOR),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortDesc)
        parcel.writeTypedList(attributesList)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleSubTitleValueAndDesc> {
        override fun createFromParcel(parcel: Parcel): TitleSubTitleValueAndDesc {
            return TitleSubTitleValueAndDesc(parcel)
        }

        override fun newArray(size: Int): Array<TitleSubTitleValueAndDesc?> {
            return arrayOfNulls(size)
        }
    }

}

package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class Countries(
    val name: String? = null,
    val flag: String? = null
) : Parcelable {
    /**
     * Reads name then flag, the order writeToParcel writes them. Both are strings, so a swap
     * would not fail; it would only exchange them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Countries> {
        override fun createFromParcel(parcel: Parcel): Countries {
            return Countries(parcel)
        }

        override fun newArray(size: Int): Array<Countries?> {
            return arrayOfNulls(size)
        }
    }
}

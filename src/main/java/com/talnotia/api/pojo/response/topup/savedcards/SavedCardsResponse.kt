/*
 * Carries the result of a saved-cards call: the nested card data plus status, code and description
 * strings, all nullable and mutable. The whole object can pass through a Parcel, with the nested
 * data written first as a Parcelable and the strings after it.
 */
package com.talnotia.api.pojo.response.topup.savedcards

import android.os.Parcel
import android.os.Parcelable

data class SavedCardsResponse(
    var data: SavedCardsData?,
    var callStatus: String?,
    var resultCode: String?,
    var resultDesc: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name before the content. Reading it back therefore
        // needs a class loader that can find SavedCardsData, and the constructor supplies one.
        parcel.writeParcelable(data, flags)
        parcel.writeString(callStatus)
        parcel.writeString(resultCode)
        parcel.writeString(resultDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow the write order: data first, then the three strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SavedCardsData::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<SavedCardsResponse> {
        override fun createFromParcel(parcel: Parcel): SavedCardsResponse {
            return SavedCardsResponse(parcel)
        }

        override fun newArray(size: Int): Array<SavedCardsResponse?> {
            return arrayOfNulls(size)
        }
    }
}

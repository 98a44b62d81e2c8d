/*
 * Holds one optional description string and carries it across a Parcel as a single string; CREATOR
 * calls the secondary constructor, which reads back the string writeToParcel wrote.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable

data class TextWithOutTitle(
    val description: String? = null
) : Parcelable {
    /**
     * A null description is written as null and read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only value in the parcel, so it is the only one read back.
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextWithOutTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithOutTitle {
            return TextWithOutTitle(parcel)
        }

        override fun newArray(size: Int): Array<TextWithOutTitle?> {
            return arrayOfNulls(size)
        }
    }
}

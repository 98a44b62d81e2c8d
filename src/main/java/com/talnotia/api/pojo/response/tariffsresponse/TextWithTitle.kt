package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable

data class TextWithTitle(
    val text: String? = null,
    val title: String? = null,
    val titleIcon: String? = null
) : Parcelable {
    /**
     * Reads text, title, titleIcon, the order writeToParcel writes them. All three are strings,
     * so a swap would not fail; it would only exchange them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(titleIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextWithTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithTitle {
            return TextWithTitle(parcel)
        }

        override fun newArray(size: Int): Array<TextWithTitle?> {
            return arrayOfNulls(size)
        }
    }
}

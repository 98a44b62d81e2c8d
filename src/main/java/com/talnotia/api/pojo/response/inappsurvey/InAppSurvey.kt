/*
 * Top-level in-app survey response made of three status strings and an optional Data, parcelled in
 * a fixed order that createFromParcel reads back.
 */
package com.talnotia.api.pojo.response.inappsurvey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InAppSurvey(


    @SerializedName("callStatus")

    val callStatus: String?,


    @SerializedName("resultCode")

    val resultCode: String?,


    @SerializedName("resultDesc")

    val resultDesc: String?,


    @SerializedName("data")

    val data: Data?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callStatus)
        parcel.writeString(resultCode)
        parcel.writeString(resultDesc)
        // A 1 marker is followed by Data's own output, and the reader checks the marker before
        // handing the rest of the Parcel to Data.CREATOR.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InAppSurvey> {
        override fun createFromParcel(parcel: Parcel): InAppSurvey {
            return InAppSurvey(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InAppSurvey?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the optional sections that describe a supplementary offer so they can pass between
 * Android components in a Parcel. Each section is a nested Parcelable and may be null.
 * writeToParcel stores the nine sections in a fixed order. CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back in that same order. Only the Parcel's read position
 * links the two sequences, so they must stay aligned field for field.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.FreeResourceValidity
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithPoints
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle

data class Description(
    val date: Date? = null,
    val price: Price? = null,
    val textWithPoints: TextWithPoints? = null,
    val freeResourceValidity: FreeResourceValidity? = null,
    val rounding: Rounding? = null,
    val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
    val time: Time? = null,
    val textWithTitle: TextWithTitle? = null,
    val roamingDetails: RoamingDetails? = null
) : Parcelable {
    /**
     * Reads each section with its own type's class loader; a section written as null comes back as
     * null, so an all-null Description survives the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readParcelable(TextWithPoints::class.java.classLoader),
        parcel.readParcelable(FreeResourceValidity::class.java.classLoader),
        parcel.readParcelable(Rounding::class.java.classLoader),
        parcel.readParcelable(TitleSubTitleValueAndDesc::class.java.classLoader),
        parcel.readParcelable(Time::class.java.classLoader),
        parcel.readParcelable(TextWithTitle::class.java.classLoader),
        parcel.readParcelable(RoamingDetails::class.java.classLoader)
    ) {
    }

    /**
     * Must follow the constructor's order exactly; swapping two lines would make each reader
     * consume the other's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(price, flags)
        parcel.writeParcelable(textWithPoints, flags)
        parcel.writeParcelable(freeResourceValidity, flags)
        parcel.writeParcelable(rounding, flags)
        parcel.writeParcelable(titleSubTitleValueAndDesc, flags)
        parcel.writeParcelable(time, flags)
        parcel.writeParcelable(textWithTitle, flags)
        parcel.writeParcelable(roamingDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when
     * unparcelling a Description.
     */
    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the same optional offer sections as Description, except that price is a list of PriceItem
 * entries. It moves them through an Android Parcel. writeToParcel stores the fields in a fixed
 * order, and CREATOR rebuilds a Details by passing the Parcel to the secondary constructor, which
 * reads them back in that order. Any change to one sequence has to be mirrored in the other.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.FreeResourceValidity
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithPoints
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle
import com.talnotia.api.pojo.response.tariffsresponse.PriceItem

data class Details(
    val date: Date? = null,
    val price: List<PriceItem>? = null,
    val textWithPoints: TextWithPoints? = null,
    val freeResourceValidity: FreeResourceValidity? = null,
    val rounding: Rounding? = null,
    val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
    val time: Time? = null,
    val textWithTitle: TextWithTitle? = null,
    val roamingDetails: RoamingDetails? = null
) : Parcelable {
    /**
     * PriceItem's companion acts as the Creator for each list element, so the stream needs no
     * class name per element.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.createTypedArrayList(PriceItem),
        parcel.readParcelable(TextWithPoints::class.java.classLoader),
        parcel.readParcelable(FreeResourceValidity::class.java.classLoader),
        parcel.readParcelable(Rounding::class.java.classLoader),
        parcel.readParcelable(TitleSubTitleValueAndDesc::class.java.classLoader),
        parcel.readParcelable(Time::class.java.classLoader),
        parcel.readParcelable(TextWithTitle::class.java.classLoader),
        parcel.readParcelable(RoamingDetails::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(date, flags)
        // Writes a count followed by the elements; a null list is written as a count of -1, which
        // createTypedArrayList reads back as null.
        parcel.writeTypedList(price)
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
     * As in Description, the companion named CREATOR is what Android finds to rebuild Details and
     * arrays of it.
     */
    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            return Details(parcel)
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}

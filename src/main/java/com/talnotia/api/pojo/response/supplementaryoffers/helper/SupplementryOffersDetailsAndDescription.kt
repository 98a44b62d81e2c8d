/*
 * Bundles up to ten optional detail sections of a supplementary offer, such as price, dates,
 * roaming and text blocks, into one object that can travel through an Android Parcel. The
 * secondary constructor and writeToParcel form a pair: each field is written and read back in the
 * same fixed sequence. CREATOR is the entry point Android uses to rebuild instances from that
 * stream.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.response.Date
import com.talnotia.api.pojo.response.mysubscriptions.response.FreeResourceValidity
import com.talnotia.api.pojo.response.supplementaryoffers.response.PriceItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.RoamingDetails
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.supplementaryoffers.response.TextWithOutTitle
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithPoints
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle
import com.talnotia.api.pojo.response.supplementaryoffers.response.Time
import com.talnotia.api.pojo.response.supplementaryoffers.response.TitleSubTitleValueAndDesc

/**
 * Every section defaults to null, so an instance can carry any subset of sections.
 */
data class SupplementryOffersDetailsAndDescription(
    val date: Date? = null,
    val textWithOutTitle: TextWithOutTitle? = null,
    val price: List<PriceItem>? = null,
    val textWithPoints: TextWithPoints? = null,
    val rounding: Rounding? = null,
    val freeResourceValidity: FreeResourceValidity? = null,
    val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
    val time: Time? = null,
    val textWithTitle: TextWithTitle? = null,
    val roamingDetails: RoamingDetails? = null
) : Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel writes them. Swapping two lines here
     * without swapping them there would hand one section's bytes to another type's reader. A null
     * written by writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.readParcelable(TextWithOutTitle::class.java.classLoader),
        parcel.createTypedArrayList(PriceItem),
        parcel.readParcelable(TextWithPoints::class.java.classLoader),
        parcel.readParcelable(Rounding::class.java.classLoader),
        parcel.readParcelable(FreeResourceValidity::class.java.classLoader),
        parcel.readParcelable(TitleSubTitleValueAndDesc::class.java.classLoader),
        parcel.readParcelable(Time::class.java.classLoader),
        parcel.readParcelable(TextWithTitle::class.java.classLoader),
        parcel.readParcelable(RoamingDetails::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(textWithOutTitle, flags)
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        parcel.writeTypedList(price)
        parcel.writeParcelable(textWithPoints, flags)
        parcel.writeParcelable(rounding, flags)
        parcel.writeParcelable(freeResourceValidity, flags)
        parcel.writeParcelable(titleSubTitleValueAndDesc, flags)
        parcel.writeParcelable(time, flags)
        parcel.writeParcelable(textWithTitle, flags)
        parcel.writeParcelable(roamingDetails, flags)
    }

    /**
     * Zero means the contents hold no file descriptors needing special handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<SupplementryOffersDetailsAndDescription> {
        override fun createFromParcel(parcel: Parcel): SupplementryOffersDetailsAndDescription {
            return SupplementryOffersDetailsAndDescription(parcel)
        }

        /**
         * Android fills these slots itself, so they start as nulls.
         */
        override fun newArray(size: Int): Array<SupplementryOffersDetailsAndDescription?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Carries optional tariff detail sections (dates, rounding, prices, validity, roaming and several
 * text layouts) so Android can pass them between components in a Parcel. The parcel constructor
 * and writeToParcel handle the same thirteen properties in the same order, so changing or
 * reordering one means changing both. The CREATOR companion hands each incoming parcel to that
 * constructor.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithPoints
import com.talnotia.api.pojo.response.mysubscriptions.response.Time
import com.talnotia.api.pojo.response.mysubscriptions.response.TitleSubTitleValueAndDesc
import com.talnotia.api.pojo.response.supplementaryoffers.response.Date
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.supplementaryoffers.response.TextWithOutTitle

/**
 * Every property defaults to null, so a response missing any section still builds, and readers
 * must null-check each one.
 */
data class Details(
    val date: Date? = null,
    val textWithOutTitle: TextWithOutTitle? = null,
    val rounding: Rounding? = null,
    val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
    val textWithTitle: TextWithTitle? = null,
    val internationalOnPeak: String? = null,
    val price: List<PriceItem>? = null,
    val textWithPoints: TextWithPoints? = null,
    val freeResourceValidity: FreeResourceValidity? = null,
    val detailLabel: String? = null,
    val internationalOffPeak: String? = null,
    val time: Time? = null,
    val roamingDetails: RoamingDetails? = null
) : Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel wrote them. Each nested object is
     * loaded with its own class's loader, and a field written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.readParcelable(TextWithOutTitle::class.java.classLoader),
        parcel.readParcelable(Rounding::class.java.classLoader),
        parcel.readParcelable(TitleSubTitleValueAndDesc::class.java.classLoader),
        parcel.readParcelable(TextWithTitle::class.java.classLoader),
        parcel.readString(),
        parcel.createTypedArrayList(PriceItem),
        parcel.readParcelable(TextWithPoints::class.java.classLoader),
        parcel.readParcelable(FreeResourceValidity::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Time::class.java.classLoader),
        parcel.readParcelable(RoamingDetails::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(textWithOutTitle, flags)
        parcel.writeParcelable(rounding, flags)
        parcel.writeParcelable(titleSubTitleValueAndDesc, flags)
        parcel.writeParcelable(textWithTitle, flags)
        parcel.writeString(internationalOnPeak)
        // A null price list is written as a length of -1, which createTypedArrayList turns back
        // into null rather than an empty list.
        parcel.writeTypedList(price)
        parcel.writeParcelable(textWithPoints, flags)
        parcel.writeParcelable(freeResourceValidity, flags)
        parcel.writeString(detailLabel)
        parcel.writeString(internationalOffPeak)
        parcel.writeParcelable(time, flags)
        parcel.writeParcelable(roamingDetails, flags)
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the platform to find it when rebuilding Details from
     * a parcel.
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

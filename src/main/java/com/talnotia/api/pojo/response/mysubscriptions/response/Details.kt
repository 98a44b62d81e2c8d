/*
 * Holds the optional detail sections of one subscription entry and moves them across Android
 * Parcel boundaries. The parcel constructor reads the sections in exactly the order writeToParcel
 * writes them. CREATOR rebuilds instances through that constructor, so the three must be changed
 * together.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.response.Date
import com.talnotia.api.pojo.response.supplementaryoffers.response.RoamingDetails
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.supplementaryoffers.response.TextWithOutTitle

data class Details(
	val date: Date? = null,
	val textWithOutTitle: TextWithOutTitle? = null,
	val price: List<PriceItem?>? = null,
	val textWithPoints: TextWithPoints? = null,
	val freeResourceValidity: FreeResourceValidity? = null,
	val rounding: Rounding? = null,
	val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
	val time: Time? = null,
	val textWithTitle: TextWithTitle? = null,
    val roamingDetails: RoamingDetails? = null
):Parcelable {
    /**
     * Each nested section comes back through readParcelable with its own class loader, while price
     * is rebuilt by PriceItem's creator as a typed list. A reordered or added read here shifts
     * every later field unless writeToParcel changes to match.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.readParcelable(TextWithOutTitle::class.java.classLoader),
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
        // writeParcelable records the class name before the contents and marks a null value, so
        // absent sections are read back as null.
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(textWithOutTitle, flags)
        // writeTypedList writes the size and then each item, marking a null list or a null item so
        // that createTypedArrayList restores those nulls.
        parcel.writeTypedList(price)
        parcel.writeParcelable(textWithPoints, flags)
        parcel.writeParcelable(freeResourceValidity, flags)
        parcel.writeParcelable(rounding, flags)
        parcel.writeParcelable(titleSubTitleValueAndDesc, flags)
        parcel.writeParcelable(time, flags)
        parcel.writeParcelable(textWithTitle, flags)
        parcel.writeParcelable(roamingDetails, flags)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            return Details(parcel)
        }

        /**
         * Gives an array of the requested size filled with nulls, which the framework fills when
         * it reads Parcelable arrays.
         */
        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}

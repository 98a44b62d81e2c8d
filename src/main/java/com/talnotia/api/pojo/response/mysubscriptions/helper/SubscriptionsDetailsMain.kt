/*
 * Groups the optional detail blocks of a subscription, from dates and prices to roaming details,
 * and makes the whole set parcelable. writeToParcel writes the ten fields in declaration order.
 * The Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the
 * two lists must always change together. Every field is nullable and defaults to null, so an
 * entirely empty details object can still go through a Parcel and come back.
 */
package com.talnotia.api.pojo.response.mysubscriptions.helper

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.supplementaryoffers.response.Date
import com.talnotia.api.pojo.response.mysubscriptions.response.FreeResourceValidity
import com.talnotia.api.pojo.response.mysubscriptions.response.PriceItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.RoamingDetails
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.supplementaryoffers.response.TextWithOutTitle
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithPoints
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle
import com.talnotia.api.pojo.response.mysubscriptions.response.Time
import com.talnotia.api.pojo.response.mysubscriptions.response.TitleSubTitleValueAndDesc

data class SubscriptionsDetailsMain(
        val date: Date? = null,
        val textWithOutTitle: TextWithOutTitle? = null,
        val price: List<PriceItem>? = null,
        val textWithPoints: TextWithPoints? = null,
        val freeResourceValidity: FreeResourceValidity? = null,
        val rounding: Rounding? = null,
        val titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null,
        val time: Time? = null,
        val textWithTitle: TextWithTitle? = null,
        val roamingDetails: RoamingDetails? = null
):Parcelable {
        /**
         * Fields are read by position. Each single block is read with its own class's loader so
         * the nested type can be resolved, and a null written by writeParcelable comes back as
         * null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readParcelable(Date::class.java.classLoader),
                parcel.readParcelable(TextWithOutTitle::class.java.classLoader),
                parcel.createTypedArrayList(PriceItem.CREATOR),
                parcel.readParcelable(TextWithPoints::class.java.classLoader),
                parcel.readParcelable(FreeResourceValidity::class.java.classLoader),
                parcel.readParcelable(Rounding::class.java.classLoader),
                parcel.readParcelable(TitleSubTitleValueAndDesc::class.java.classLoader),
                parcel.readParcelable(Time::class.java.classLoader),
                parcel.readParcelable(TextWithTitle::class.java.classLoader),
                parcel.readParcelable(RoamingDetails::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(date, flags)
                parcel.writeParcelable(textWithOutTitle, flags)
                // writeTypedList stores no class names, so on read every element is rebuilt as a
                // plain PriceItem.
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

        companion object CREATOR : Parcelable.Creator<SubscriptionsDetailsMain> {
                override fun createFromParcel(parcel: Parcel): SubscriptionsDetailsMain {
                        return SubscriptionsDetailsMain(parcel)
                }

                /**
                 * Returns size empty slots for the framework to fill; for example, size 3 yields
                 * [null, null, null].
                 */
                override fun newArray(size: Int): Array<SubscriptionsDetailsMain?> {
                        return arrayOfNulls(size)
                }
        }
}

/*
 * Holds ten optional subscription categories and makes them Parcelable, so the whole set can
 * travel between Android components as one value. writeToParcel puts each category into the parcel
 * in a fixed order, and the parcel constructor reads them back in that same order using
 * SubscriptionCategory's class loader. The two sequences must stay aligned, or each category lands
 * in the wrong field.
 */
package com.talnotia.api.pojo.response.mysubscriptions.helper

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionsMain(
    val call: SubscriptionCategory? = null,
    val hybrid: SubscriptionCategory? = null,
    val roaming: SubscriptionCategory? = null,
    val smsInclusiveOffers: SubscriptionCategory? = null,
    val sms: SubscriptionCategory? = null,
    val campaign: SubscriptionCategory? = null,
    val tm: SubscriptionCategory? = null,
    val voiceInclusiveOffers: SubscriptionCategory? = null,
    val internetInclusiveOffers: SubscriptionCategory? = null,
    val internet: SubscriptionCategory? = null
) : Parcelable {
    /**
     * Each readParcelable call returns null for a slot that was written as null, so absent
     * categories survive the round trip. A new field needs a read here at the same position as its
     * write below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader),
        parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
    ) {
    }

    /**
     * The order of these writes is the layout of the parcel: call comes first and internet last,
     * matching the read sequence in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(call, flags)
        parcel.writeParcelable(hybrid, flags)
        parcel.writeParcelable(roaming, flags)
        parcel.writeParcelable(smsInclusiveOffers, flags)
        parcel.writeParcelable(sms, flags)
        parcel.writeParcelable(campaign, flags)
        parcel.writeParcelable(tm, flags)
        parcel.writeParcelable(voiceInclusiveOffers, flags)
        parcel.writeParcelable(internetInclusiveOffers, flags)
        parcel.writeParcelable(internet, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the name CREATOR when it rebuilds a SubscriptionsMain from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionsMain> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsMain {
            return SubscriptionsMain(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionsMain?> {
            return arrayOfNulls(size)
        }
    }
}

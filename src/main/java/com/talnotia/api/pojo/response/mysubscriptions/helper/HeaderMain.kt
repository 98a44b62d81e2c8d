/*
 * Holds one subscription offer's display data, mostly nullable strings plus two typed lists, and
 * makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor. Parcel data carries no field names, so both sides must list fields in
 * the same order; any added field has to go into both at the same position.
 */
package com.talnotia.api.pojo.response.mysubscriptions.helper

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem
import com.talnotia.api.pojo.response.mysubscriptions.response.UsageItem

/**
 * The loyalty defaults only apply when the object is built in code; after a parcel round trip a
 * null written here is read back as null, not as the default.
 */
data class HeaderMain(
        val validityTitle: String? = null,
        val validityValue:String? = null,
        val hideFor:String? = null,
        val attributeList: List<AttributeListItem>? = null,
        val usage: List<UsageItem>? = null,
        val btnDeactivate:String? = null,
        val validityInformation: String? = null,
        val type: String? = null,
        val price: String? = null,
        val offerLevel: String? = null,
        val isFreeResource: String? = null,
        val id: String? = null,
        val offerName: String? = null,
        val preReqOfferId: String? = null,
        val appOfferFilter: String? = null,
        val stickerLabel: String? = null,
        val visibleFor: String? = null,
        val offeringId: String? = null,
        val isDaily: String? = null,
        val sortOrderMS: String? = null,
        val stickerColorCode: String? = null,
        val sortOrder: String? = null,
        val isTopUp: String? = null,
        val btnRenew: String? = null,
        val status: String? = null,
        val enabledForLoyalty: String?="0",
        val loyaltyPoints: String? = "",
        val loyaltyBonusOnPurchase: String? = "",



) : Parcelable {
    /**
     * Reads 28 values by position: three strings, the attributeList and usage lists, then 23
     * strings, matching writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(AttributeListItem.CREATOR),
            parcel.createTypedArrayList(UsageItem.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())


    /**
     * Order here is the contract for the Parcel constructor; moving or skipping one write shifts
     * every later read onto the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validityTitle)
        parcel.writeString(validityValue)
        parcel.writeString(hideFor)
        // writeTypedList also handles a null list, and createTypedArrayList then reads it back as
        // null, so a missing list survives the round trip.
        parcel.writeTypedList(attributeList)
        parcel.writeTypedList(usage)
        parcel.writeString(btnDeactivate)
        parcel.writeString(validityInformation)
        parcel.writeString(type)
        parcel.writeString(price)
        parcel.writeString(offerLevel)
        parcel.writeString(isFreeResource)
        parcel.writeString(id)
        parcel.writeString(offerName)
        parcel.writeString(preReqOfferId)
        parcel.writeString(appOfferFilter)
        parcel.writeString(stickerLabel)
        parcel.writeString(visibleFor)
        parcel.writeString(offeringId)
        parcel.writeString(isDaily)
        parcel.writeString(sortOrderMS)
        parcel.writeString(stickerColorCode)
        parcel.writeString(sortOrder)
        parcel.writeString(isTopUp)
        parcel.writeString(btnRenew)
        parcel.writeString(status)
        parcel.writeString(enabledForLoyalty)
        parcel.writeString(loyaltyPoints)
        parcel.writeString(loyaltyBonusOnPurchase)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HeaderMain> {
        override fun createFromParcel(parcel: Parcel): HeaderMain {
            return HeaderMain(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<HeaderMain?> {
            return arrayOfNulls(size)
        }
    }
}

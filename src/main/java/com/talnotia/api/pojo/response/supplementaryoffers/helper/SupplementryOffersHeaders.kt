/*
 * Holds the display and purchase details of one supplementary offer, mostly as nullable strings,
 * and lets Android pass it between components by writing it into a Parcel and rebuilding it from
 * one. The secondary constructor reads the fields back in the order writeToParcel writes them, and
 * CREATOR calls that constructor when a Parcel is unpacked.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.helper

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.OfferGroup

data class SupplementryOffersHeaders(
    val validityTitle: String? = null,
    val validityValue: String? = null,
    val offerName: String? = null,
    val attributeList: List<AttributeListItem>? = null,
    val preReqOfferId: String? = null,
    val btnDeactivate: String? = null,
    val validityInformation: String? = null,
    val appOfferFilter: String? = null,
    val stickerLabel: String? = null,
    val type: String? = null,
    val offeringId: String? = null,
    val stickerColorCode: String? = null,
    val offerGroup: OfferGroup? = null,
    val price: String? = null,
    val offerLevel: String? = null,
    val isTopUp: String? = null,
    val isFreeResource: String? = null,
    val id: String? = null,
    val btnRenew: String? = null,
    val status: String? = null,
    val isAlreadySusbcribed: String? = null,
    val enabledForLoyalty: String? = "0",
    val loyaltyPoints: String? = "",
    val loyaltyBonusOnPurchase: String? = ""
) : Parcelable {
  /**
   * Reads every field positionally, so it must follow the exact sequence of writeToParcel; one
   * swapped or missing read shifts every later value. All arguments are passed explicitly, so the
   * loyalty defaults never apply here.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.createTypedArrayList(AttributeListItem.CREATOR),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readParcelable(OfferGroup::class.java.classLoader),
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
      parcel.readString()
  )

  /**
   * Any field added, removed or reordered here must change the constructor above in the same way.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(validityTitle)
    parcel.writeString(validityValue)
    parcel.writeString(offerName)
    parcel.writeTypedList(attributeList)
    parcel.writeString(preReqOfferId)
    parcel.writeString(btnDeactivate)
    parcel.writeString(validityInformation)
    parcel.writeString(appOfferFilter)
    parcel.writeString(stickerLabel)
    parcel.writeString(type)
    parcel.writeString(offeringId)
    parcel.writeString(stickerColorCode)
    // Writes the class name before the contents, which is why the reading side supplies
    // OfferGroup's class loader.
    parcel.writeParcelable(offerGroup, flags)
    parcel.writeString(price)
    parcel.writeString(offerLevel)
    parcel.writeString(isTopUp)
    parcel.writeString(isFreeResource)
    parcel.writeString(id)
    parcel.writeString(btnRenew)
    parcel.writeString(status)
    parcel.writeString(isAlreadySusbcribed)
    parcel.writeString(enabledForLoyalty)
    parcel.writeString(loyaltyPoints)
    parcel.writeString(loyaltyBonusOnPurchase)
  }

  /**
   * Zero means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android finds this static CREATOR by name to rebuild instances and arrays of them.
   */
  companion object CREATOR : Parcelable.Creator<SupplementryOffersHeaders> {
    override fun createFromParcel(parcel: Parcel): SupplementryOffersHeaders {
      return SupplementryOffersHeaders(parcel)
    }

    override fun newArray(size: Int): Array<SupplementryOffersHeaders?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Carries one subscription header from the response, mostly as nullable strings plus attribute and
 * usage lists, and lets Android pass it between components by flattening it into a Parcel.
 * writeToParcel emits every field in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two sequences must match exactly.
 */
package com.talnotia.api.pojo.response.mysubscriptions.response

import android.os.Parcel
import android.os.Parcelable

data class Header(

	val validityTitle: String? = null,

	val validityValue: String? = null,

	val hideFor: String? = null,

	val attributeList: List<AttributeListItem>? = null,

	val usage: List<UsageItem>? = null,

	val btnDeactivate: String? = null,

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

	val sortOrderMS: String? = null,

	val stickerColorCode: String? = null,

	val sortOrder: String? = null,

	val isTopUp: String? = null,

	val btnRenew: String? = null,

	val status: String? = null
) : Parcelable {
	/**
	 * Reads positionally: the third readString becomes hideFor only because hideFor was the third
	 * value written. Inserting or reordering a field on one side alone shifts every later value
	 * into the wrong property.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.createTypedArrayList(AttributeListItem),
		parcel.createTypedArrayList(UsageItem),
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
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(validityTitle)
		parcel.writeString(validityValue)
		parcel.writeString(hideFor)
		// A null list is written as a marker that createTypedArrayList turns back into null, so
		// absent lists survive the round trip.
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
		parcel.writeString(sortOrderMS)
		parcel.writeString(stickerColorCode)
		parcel.writeString(sortOrder)
		parcel.writeString(isTopUp)
		parcel.writeString(btnRenew)
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field Android requires to
	 * rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Header> {
		override fun createFromParcel(parcel: Parcel): Header {
			return Header(parcel)
		}

		override fun newArray(size: Int): Array<Header?> {
			return arrayOfNulls(size)
		}
	}
}

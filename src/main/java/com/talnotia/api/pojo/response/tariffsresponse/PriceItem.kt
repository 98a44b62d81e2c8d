/*
 * Describes one priced item with a currency, an icon, text fields and a list of attribute items,
 * and makes it Parcelable. The strings and the list are written and read back in one fixed
 * sequence, so both sides must change together.
 */
package com.talnotia.api.pojo.response.tariffsresponse

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem

data class PriceItem(

	val offersCurrency: String? = null,

	val iconName: String? = null,

	val attributeList: List<AttributeListItem>? = null,

	val description: String? = null,

	val title: String? = null,

	val value: String? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.createTypedArrayList(AttributeListItem),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(offersCurrency)
		parcel.writeString(iconName)
		parcel.writeTypedList(attributeList)
		parcel.writeString(description)
		parcel.writeString(title)
		parcel.writeString(value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PriceItem> {
		override fun createFromParcel(parcel: Parcel): PriceItem {
			return PriceItem(parcel)
		}

		override fun newArray(size: Int): Array<PriceItem?> {
			return arrayOfNulls(size)
		}
	}
}

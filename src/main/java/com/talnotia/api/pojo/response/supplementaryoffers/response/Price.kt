/*
 * Holds the currency, icon name, attribute list, description, title and value of an offer's price,
 * and flattens them into a Parcel as five strings around one typed list.
 */
package com.talnotia.api.pojo.response.supplementaryoffers.response

import android.os.Parcel
import android.os.Parcelable
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem

data class Price(
	val offersCurrency: String? = null,
	val iconName: String? = null,
	val attributeList: List<AttributeListItem?>? = null,
	val description: String? = null,
	val title: String? = null,
	val value: String? = null
) : Parcelable {
	/**
	 * Mirrors writeToParcel: two strings, then the attribute list, then three strings. Reading a
	 * string where the list sits would corrupt every later field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.createTypedArrayList(AttributeListItem),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	) {
	}

	/**
	 * A new field must be added at the same position here and in the Parcel constructor.
	 */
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

	companion object CREATOR : Parcelable.Creator<Price> {
		override fun createFromParcel(parcel: Parcel): Price {
			return Price(parcel)
		}

		/**
		 * Returns an array of the requested size with every slot null.
		 */
		override fun newArray(size: Int): Array<Price?> {
			return arrayOfNulls(size)
		}
	}
}

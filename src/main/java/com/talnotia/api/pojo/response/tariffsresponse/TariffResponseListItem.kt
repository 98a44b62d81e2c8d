package com.talnotia.api.pojo.response.tariffsresponse

/**
 * isSpecial is the text "true" or "false", not a Boolean. Unlike the items it holds, this class
 * is not Parcelable.
 */
data class TariffResponseListItem(
    val groupType: String? = null,
    val isSpecial: String? = null,
    val items: List<ItemsItem>? = null
)

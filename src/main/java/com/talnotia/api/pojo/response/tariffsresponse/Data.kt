package com.talnotia.api.pojo.response.tariffsresponse

/**
 * One entry per tariff group; each group becomes a tab.
 */
data class Data(
    val tariffResponseList: List<TariffResponseListItem>? = null
)

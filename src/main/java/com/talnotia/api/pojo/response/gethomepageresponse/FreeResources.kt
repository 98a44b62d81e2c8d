/*
 * Holds the roaming and regular free resource lists; roaming entries may be null.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class FreeResources(
    val freeResourcesRoaming: List<FreeResourcesRoamingItem?>? = null,
    val freeResources: List<FreeResourcesItem>? = null
)

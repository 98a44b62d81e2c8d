/*
 * Groups two optional lists, of KlassItem and CinItem, each defaulting to null.
 */
package com.talnotia.api.pojo.response.savecustomerresponse

data class SelectAmount(
    val klass: List<KlassItem>?=null,
    val cin: List<CinItem>?=null
)

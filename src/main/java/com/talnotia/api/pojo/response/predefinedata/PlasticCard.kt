/*
 * Holds an optional, mutable list of card types, null by default.
 */
package com.talnotia.api.pojo.response.predefinedata

data class PlasticCard(
    var cardTypes: List<CardType>? = null
)

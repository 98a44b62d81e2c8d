/*
 * Holds a single optional title string that defaults to null.
 */
package com.talnotia.api.pojo.helperpojo.topuphelpers

data class TopUpSpinnerHelperModel(
    val title: String? = null,
)

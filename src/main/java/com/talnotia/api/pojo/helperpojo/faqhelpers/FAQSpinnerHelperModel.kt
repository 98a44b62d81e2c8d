/*
 * Wraps one read-only nullable string, null by default, compared by value as a data class.
 */
package com.talnotia.api.pojo.helperpojo.faqhelpers

data class FAQSpinnerHelperModel(


    val title: String? = null
)

/*
 * Holds four mutable nullable strings, all null by default, so it can be built with no arguments.
 */
package com.talnotia.api.pojo.helperpojo.faqhelpers

data class FAQListHelperModel(

    var question: String? = null,
    var answer: String? = null,
    var sortOrder: String? = null,
    var title: String? = null
)

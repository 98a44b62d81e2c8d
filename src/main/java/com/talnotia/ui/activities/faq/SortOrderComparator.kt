/*
 * Orders FAQ items by their sort order as parsed by NumberParser.parseInt, with a null sort order
 * counting as 0; FaqActivity sorts its list with it.
 */
package com.talnotia.ui.activities.faq

import com.talnotia.api.pojo.helperpojo.faqhelpers.FAQListHelperModel
import numbers.NumberParser

class SortOrderComparator : Comparator<FAQListHelperModel> {
    override fun compare(o1: FAQListHelperModel, o2: FAQListHelperModel): Int {
        val leftValue = o1.sortOrder?.let { NumberParser.parseInt(it) } ?: 0
        val rightValue = o2.sortOrder?.let { NumberParser.parseInt(it) } ?: 0
        return leftValue.compareTo(rightValue)
    }
}

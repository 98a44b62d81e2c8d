package app.extensions

import strings.StringUtils

/**
 * Receiver forms of the StringUtils checks.
 */
fun String?.isNotNullOrEmpty(): Boolean = StringUtils.isNotNullOrEmpty(this)

fun String?.isValid(): Boolean = StringUtils.isValid(this)

fun String?.isNumeric(): Boolean = StringUtils.isNumeric(this)

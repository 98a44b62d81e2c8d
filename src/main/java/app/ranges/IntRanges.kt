package app.ranges

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downTo(to: Int): IntProgression {
    // Counts down by one, e.g. 5 downTo 1 is the progression from 5 to 1 with step -1.
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `Int.MIN_VALUE`, the returned range is empty.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap Int.MIN_VALUE to Int.MAX_VALUE, so this returns the shared empty range
    // instead.
    if (to <= Int.MIN_VALUE) return IntRange.getEMPTY()
    // Excludes to, e.g. 0 until 3 gives 0..2, and 3 until 3 gives the empty 3..2.
    return IntRange(this, to - 1)
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
public fun Int.coerceAtLeast(minimumValue: Int): Int {
    // Lower bound only, e.g. 3.coerceAtLeast(5) is 5 and 7.coerceAtLeast(5) is 7.
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not less than the specified [minimumValue].
 *
 * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
 */
public fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
public fun Int.coerceAtMost(maximumValue: Int): Int {
    // Upper bound only, e.g. 12.coerceAtMost(10) is 10.
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value is not greater than the specified [maximumValue].
 *
 * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
 */
public fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Checked first, so a reversed range fails even when this value lies between the bounds.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    // Example: 15.coerceIn(0, 10) is 10, and -3.coerceIn(0, 10) is 0.
    if (this > maximumValue) return maximumValue
    return this
}

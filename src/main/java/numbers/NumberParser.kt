package numbers

object NumberParser {

    /**
     * Parses a decimal integer; text that is not a number counts as 0.
     */
    fun parseInt(value: String): Int {
        return value.trim().toIntOrNull() ?: 0
    }
}

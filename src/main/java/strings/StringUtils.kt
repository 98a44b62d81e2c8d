package strings

/**
 * One-argument text checks used across the app. A null text never passes. The text "null" (what
 * toString gives for a null) is an ordinary non-empty text here.
 */
object StringUtils {

    private val NUMBER = Regex("-?[0-9]+(\\.[0-9]+)?")

    fun isNotEmpty(value: String?): Boolean {
        return value != null && value.isNotEmpty()
    }

    fun isNotNullOrEmpty(value: String?): Boolean {
        return isNotEmpty(value)
    }

    fun isNonEmpty(value: String?): Boolean {
        return isNotEmpty(value)
    }

    fun isValid(value: String?): Boolean {
        return isNotEmpty(value)
    }

    fun isValidString(value: String?): Boolean {
        return isNotEmpty(value)
    }

    fun isValueExists(value: String?): Boolean {
        return isNotEmpty(value)
    }

    fun isEmpty(value: String?): Boolean {
        return !isNotEmpty(value)
    }

    /**
     * True when the text holds something other than white space.
     */
    fun hasValue(value: String?): Boolean {
        return value != null && value.isNotBlank()
    }

    fun hasText(value: String?): Boolean {
        return hasValue(value)
    }

    /**
     * True when the whole text reads as a number, with or without decimals ("5", "0.000", "-2.5").
     */
    fun isNumeric(value: String?): Boolean {
        return value != null && NUMBER.matches(value)
    }

    fun isValidNumber(value: String?): Boolean {
        return isNumeric(value)
    }

    fun isDecimal(value: String?): Boolean {
        return isNumeric(value)
    }

    fun isFloat(value: String?): Boolean {
        return isNumeric(value)
    }
}

package validation

/**
 * Checks on what the user types: subscriber numbers (the nine digits after "+994 "), one-time
 * pins and passwords. A null text never passes.
 */
object PhoneNumberValidator {

    private val PHONE_NUMBER = Regex("[0-9]{9}")
    private val PIN = Regex("[0-9]{4,6}")

    /**
     * The general check used for numbers, pins and passwords alike: some text and no white space.
     */
    fun isValid(value: String?): Boolean {
        return value != null && value.isNotEmpty() && value.none { it.isWhitespace() }
    }

    fun isValidPhoneNumber(value: String?): Boolean {
        return value != null && PHONE_NUMBER.matches(value)
    }

    fun isValidNumber(value: String?): Boolean {
        return isValidPhoneNumber(value)
    }

    fun isValidOtp(value: String?): Boolean {
        return value != null && PIN.matches(value)
    }

    fun isValidPin(value: String?): Boolean {
        return isValidOtp(value)
    }

    /**
     * From 6 to 15 characters, the same bounds the login screen checks.
     */
    fun isValidPassword(value: String?): Boolean {
        return value != null && value.length in 6..15
    }
}

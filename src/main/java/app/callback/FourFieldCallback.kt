/*
 * One handler receiving a code, a price, and failure and success message strings.
 */
package app.callback

interface FourFieldCallback {
    fun onDetailsLoaded(
        code: String,
        price: String,
        failMessage: String,
        successMessage: String
    )
}

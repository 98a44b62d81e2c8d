/*
 * One handler receiving name, id, phone, email, status and pin as strings.
 */
package app.callback

interface SixFieldCallback {
    fun onDataSaved(name: String, id: String, phone: String, email: String, status: String, pin: String)
}

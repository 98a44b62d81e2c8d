/*
 * One handler receiving four positional strings followed by a boolean flag.
 */
package app.callback

interface StatusCallback {
    fun onStatusChanged(first: String, second: String, third: String, fourth: String, flag: Boolean)
}

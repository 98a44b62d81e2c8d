/*
 * One handler receiving seven non-null strings distinguished only by their order.
 */
package app.callback

interface SevenFieldCallback {
    fun onDataReceived(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String)
}

/*
 * One handler receiving a single non-null screen name string, nothing else.
 */
package app.callback

interface SelectionCallback {
    fun onSelected(screenName: String)
}

/*
 * One result handler receiving five non-null strings distinguished only by position.
 */
package app.callback

interface FiveFieldCallback {
    fun onResult(first: String, second: String, third: String, fourth: String, fifth: String)
}

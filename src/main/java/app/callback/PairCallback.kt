/*
 * One handler receiving two non-null strings identified only by their position.
 */
package app.callback

interface PairCallback {
    fun onPairResult(first: String, second: String)
}

/*
 * One handler receiving seven non-null strings identified only by their position.
 */
package app.callback

interface DetailsCallback {
    fun onDetails(first: String, second: String, third: String, fourth: String, fifth: String, sixth: String, seventh: String)
}

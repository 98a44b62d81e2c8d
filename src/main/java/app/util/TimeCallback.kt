/*
 * Not a fun interface, so a Kotlin lambda cannot be passed for it.
 */
package app.util

interface TimeCallback {
    fun onTime(time: Long)
}

/*
 * Three handlers: start and finish take nothing, and error receives an integer code and a message.
 */
package app.callback

interface RequestCallback {
    fun onStart()
    fun onFinish()
    fun onError(code: Int, message: String)
}

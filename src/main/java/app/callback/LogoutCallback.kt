package app.callback

/**
 * The offline rate-us event of the home page.
 */
interface LogoutCallback {
    fun onRateUsOfflineEventListener()
}

package app.callback

/**
 * The main screen's action bar, told by the tab shown in it when to update.
 */
interface ScreenStateListener {
    fun resetScreen()
    fun onScreenResumed()
    fun onFragmentAttached()
    fun notifyScreenState()
    fun updateActionBar()
}

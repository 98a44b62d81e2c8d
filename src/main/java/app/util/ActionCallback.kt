package app.util

interface ActionCallback {
    fun onAction()
}

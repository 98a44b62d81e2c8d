package app.callback

/**
 * The offers filter was applied. The filter popup calls onAction; a screen overrides
 * onFilterApplied or onFilterChanged, whichever it listens to.
 */
interface FilterListener {
    fun onFilterApplied() {}

    fun onFilterChanged() {}

    fun onAction() {
        onFilterApplied()
        onFilterChanged()
    }
}

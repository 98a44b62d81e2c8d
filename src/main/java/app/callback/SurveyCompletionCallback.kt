package app.callback

/**
 * Tells the caller that a survey upload has finished.
 */
interface SurveyCompletionCallback {
    fun onComplete()

    fun onSurveyCompleted() {
        onComplete()
    }
}

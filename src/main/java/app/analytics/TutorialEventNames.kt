/*
 * Constant event-name strings for tutorial begin and complete analytics events.
 */
package app.analytics

object TutorialEventNames {

    val tutorialBegin: String = "tutorial_begin"
    val begin: String = "begin"
    val tutorialComplete: String = "tutorial_complete"
    val complete: String = "complete"
}

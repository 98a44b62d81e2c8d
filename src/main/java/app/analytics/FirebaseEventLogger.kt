/*
 * Sends analytics events to Firebase Analytics through one shared instance. The instance is
 * created once by initialize. Both log methods shorten the event name and model name, put them in
 * a Bundle with one extra value, and log it. If initialize never received a non-null context, both
 * methods log nothing. logStatusEvent catches and drops any exception. logSearchEvent does not
 * catch.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventLogger {

    /**
     * Stays null until initialize gets a non-null context, and is only set once.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * A null context is ignored. Later calls keep the first instance instead of replacing it.
     */
    fun initialize(context: Context?) {
        context?.let {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            }
        }
    }

    fun logStatusEvent(eventNameValue: String, modelName: String, status: String) {
        // Any exception while building or logging is caught and dropped, so callers never see a
        // failure.
        try {
            // Names and values are cut to fixed maximum lengths
            var eventName = eventNameValue.substring(0, Math.min(eventNameValue.count(), 39))
            // Spaces are replaced after the cut, one character for one, so the name stays at most
            // 39 characters; e.g. "top up done" becomes "top_up_done".
            eventName = (Regex(" ").replace(eventName, "_"))
            val limitedModelName = modelName.substring(0, Math.min(modelName.count(), 99))
            val limitedEventName = eventName.substring(0, Math.min(eventName.count(), 99))
            val mBundle = Bundle()
            mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, limitedModelName)
            // Status goes in under the key "success" exactly as passed, with no length cut.
            mBundle.putString("success", status)
            // The safe call means nothing is sent until initialize has succeeded.
            firebaseAnalytics?.logEvent(limitedEventName, mBundle)
        } catch (e: Exception) {

        }
    }

    /**
     * Shapes the name the same way as logStatusEvent but has no try block, so any exception here
     * reaches the caller.
     */
    fun logSearchEvent(eventNameValue: String, modelName: String, searchString: String) {
        var eventName = eventNameValue.substring(0, Math.min(eventNameValue.count(), 39))
        eventName = (Regex(" ").replace(eventName, "_"))
        val limitedModelName = modelName.substring(0, Math.min(modelName.count(), 99))
        val limitedEventName = eventName.substring(0, Math.min(eventName.count(), 99))
        val mBundle = Bundle()
        mBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, limitedModelName)
        // The search string is stored uncut, unlike the model and event names.
        mBundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchString)
        firebaseAnalytics?.logEvent(limitedEventName, mBundle)
    }
}

/*
 * A fun interface, so a lambda fits, and its completion callback argument may be null.
 */
package app.callback

import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey

fun interface SurveyUploadCallback {
    fun onSurveyUploaded(response: UploadSurvey, message: String, completionCallback: SurveyCompletionCallback?)
}

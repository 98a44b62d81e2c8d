/*
 * One handler receiving first and last name, gender, dob, nationality and job title strings.
 */
package app.callback

interface ProfileCallback {
    fun onProfileSaved(
        firstName: String,
        lastName: String,
        gender: String,
        dob: String,
        nationality: String,
        jobTitle: String
    )
}

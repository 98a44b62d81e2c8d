/*
 * Returns a fixed success message: English for "en", Azerbaijani for "az" and Russian for any
 * other current language.
 */
package app.util

import com.talnotia.ProjectApplication

object SuccessMessage {

fun getSuccessMessage(): String {
    return when {
        ProjectApplication.localeManager.language == "en" -> "Operation completed successfully."
        ProjectApplication.localeManager.language == "az" -> "Əməliyyat uğurla başa çatdı."
        else ->   "Операция успешно завершена."
    }
}

fun successMessage(): String = getSuccessMessage()
}

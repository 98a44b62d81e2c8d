/*
 * Stores the chosen language code in default SharedPreferences and builds Contexts configured for
 * that locale. setLanguage saves the code and then localizes; applyLanguage localizes with
 * whatever code is stored; getLanguageId maps the stored code to a string id. Every localizing
 * call also replaces the process-wide default Locale.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import app.util.SdkVersionUtil
import java.util.Locale

class LanguageManager(private val context: Context) {

    /**
     * Preferences come from the constructor context, so the context passed to setLanguage or
     * applyLanguage only decides what gets localized, never where the code is stored.
     */
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun createLocalizedContext(
        context: Context,
        language: String
    ): Context {

        val locale = Locale(language)
        // This changes the JVM-wide default, so any locale-dependent formatting in the process
        // follows the last applied language.
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)

        // On JELLY_BEAN_MR1 and later a new Context is built from a copied configuration and the
        // passed one stays untouched; on older releases the passed context's Resources are updated
        // in place and that same context is returned.
        return if (SdkVersionUtil.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {

            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)

        } else {

            configuration.locale = locale
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )

            context
        }
    }


    fun getLanguageId(): String {
        // This reads the language saved here.
        val language = getLanguage()
        // For example, a stored "EN" matches case-insensitively and gives "3", while an unlisted
        // code such as "tr" keeps the default "4", the same as "az".
        var languageId = "4"
        if (language.equals("en", ignoreCase = true)) {
            languageId = "3"
        } else if (language.equals("az", ignoreCase = true)) {
            languageId = "4"
        } else if (language.equals("ru", ignoreCase = true)) {
            languageId = "2"
        }
        return languageId
    }

    val language: String
        /**
         * The JvmName is needed because the property's default JVM getter getLanguage() would
         * clash with the function below.
         */
        @JvmName("language") get() = getLanguage()

    fun getLanguage(): String {
        // With nothing saved under the key, the "az" default is returned.
        var language = "az"
        if (prefs.getString(
                LANGUAGE_KEY,
                "az"
            ) != null
        ) {
            language = prefs.getString(
                LANGUAGE_KEY,
                "az"
            )!!
        }
        return language
    }

    fun setLanguage(
        context: Context,
        language: String
    ): Context {

        saveLanguage(language)
        return createLocalizedContext(context, language)
    }

    private fun saveLanguage(language: String) {
        // commit() writes synchronously on the calling thread, and its success flag is ignored.
        prefs.edit()
            .putString(LANGUAGE_KEY, language)
            .commit()
    }

    fun applyLanguage(context: Context): Context {
        return createLocalizedContext(context, getLanguage())
    }

    companion object {
        private const val LANGUAGE_KEY = "language_key"
    }
}

/*
 * Application subclass that sets up process-wide state. attachBaseContext wraps the base context
 * with the language from LanguageManager. onCreate then enables Crashlytics, loads typefaces,
 * creates SecurePreferences, initializes ApiClient, installs a default inflation font and starts
 * analytics. The companion exposes these objects statically, but its lateinit fields throw if read
 * before attachBaseContext (locale manager) or onCreate (instance, storage) has run.
 */
package com.talnotia

import app.analytics.FirebaseEventLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import app.api.ApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nar.ecare.R
import io.github.inflationx.viewpump.ViewPump
import androidx.multidex.MultiDex
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import app.common.LanguageManager
import app.data.SecurePreferences
import app.util.EventRegistry

open class ProjectApplication : MultiDexApplication() {
    lateinit var mLocalSharedPrefStorage: SecurePreferences

    companion object {
        // Single application instance.
        lateinit var mInstance: ProjectApplication
            private set

        @SuppressLint("StaticFieldLeak")
        lateinit var mLocaleManager: LanguageManager

        // Callers reach these as properties and as getter calls.
        @get:JvmName("instance") val instance: ProjectApplication get() = mInstance
        fun getInstance(): ProjectApplication = mInstance
        @get:JvmName("localeManager") val localeManager: LanguageManager get() = mLocaleManager
        fun getLocaleManager(): LanguageManager = mLocaleManager
        /**
         * Reads through mInstance, so it works only after both onCreate assignments; JVM callers
         * see the getter as storage().
         */
        @get:JvmName("storage") val localStorage: SecurePreferences get() = mInstance.localStorage
    }

    override fun attachBaseContext(base: Context) {
        // Created here because attachBaseContext runs before onCreate, and onConfigurationChanged
        // depends on this field; the context returned by applyLanguage becomes the application's
        // base.
        mLocaleManager = LanguageManager(base)
        super.attachBaseContext(mLocaleManager.applyLanguage(base))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mLocaleManager.applyLanguage(this)
    }

    override fun onCreate() {

        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        EventRegistry.loadManatTypeface(applicationContext)
        EventRegistry.loadBoldTypeface(applicationContext)
        EventRegistry.loadRegularTypeface(applicationContext)
        // Assigned only after the typefaces load, so companion accessors throw during those calls;
        // storage and ApiClient are set up after this point.
        mInstance = this
        mLocalSharedPrefStorage = SecurePreferences(this)
        ApiClient.getInstance().init(this)
        // Default font applied to inflated views
        val newConfig = ViewPump.builder()
            .addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/af/alsschlangesans.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            )
            .build()
        // Registers the interceptor globally; views get the default font only when inflated
        // through a context that ViewPump wraps.
        ViewPump.init(newConfig)
        FirebaseEventLogger.initialize(this)
    }

    val localStorage: SecurePreferences
        get() = mLocalSharedPrefStorage

    override fun onTerminate() {
        super.onTerminate()
    }
}

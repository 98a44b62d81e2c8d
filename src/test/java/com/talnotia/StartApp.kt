package com.talnotia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.talnotia.ui.activities.splashactivity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity with the
 * base-URL setting pointing at it, lets the app run, prints the activity that shows with its
 * visible texts and writes a screenshot to target/start/screen.png. With -Decare.login=NUMBER/PASSWORD
 * it also logs in on the login screen. Not part of the test run (it names no test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the splash screen to hand on", 20) { activity.isFinishing }
        activity = nextActivity()
        System.getProperty("ecare.login")?.split("/")?.let { (number, password) ->
            logIn(activity, number, password)
            val login = activity
            waitFor("the login to hand on", 20) { org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null }
            activity = nextActivity()
            // lets the main screen's calls come back
            val until = System.currentTimeMillis() + 3000
            waitFor("the main screen's data") { System.currentTimeMillis() > until }
        }
        val root = activity.window.decorView
        println("Showing: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start/screen.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}

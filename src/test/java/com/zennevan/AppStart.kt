package com.zennevan

import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric (the README's start command runs it): opens the launcher
 * activity against the backend named by zennevan.backend.url, prints what the screen shows, then,
 * with -Dlogin and -Dpassword, logs in through that screen and prints the next one.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        checkNotNull(System.getProperty("zennevan.backend.url")) { "-Dzennevan.backend.url is required" }
        val context = RuntimeEnvironment.getApplication()
        val launch = checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
        val login = show(launch) as com.zennevan.features.auth.ui.LoginActivity
        val user = System.getProperty("login") ?: return
        login.typeAndLogin(user, System.getProperty("password", ""))
        var next: Intent? = null
        idleUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        show(next!!)
    }

    private fun show(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idleUntil { true }
        println("=== ${type.simpleName}: ${activity.title}")
        visibleTexts(activity).forEach { println("  $it") }
        return activity
    }
}

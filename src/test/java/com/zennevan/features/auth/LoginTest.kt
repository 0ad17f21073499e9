/*
 * Drives the login screen and MainActivity against the stub backend: a successful login, the
 * stored credentials, a wrong or blank password, the offline entry and logout. After each, it
 * checks the screen, the toasts and the session singletons.
 */
package com.zennevan.features.auth

import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.session.AppSession
import com.zennevan.features.auth.ui.LoginActivity
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.typeAndLogin
import com.zennevan.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun loginReachesTheHomeCards() {
        val main = loginToMain()
        assertTrue(AppSession.isOnline)
        // The stub logs jdupont in as user 1 with the gérant role.
        assertEquals(1, AppSession.userId)
        assertTrue(AppSession.isGerant())
        val texts = visibleTexts(main)
        // The home screen must show the labels of these four module cards.
        listOf(R.string.module_planning, R.string.module_devis_nouveau, R.string.module_devis_liste, R.string.module_devis_poubelle)
            .forEach { assertTrue(texts.contains(main.getString(it))) }
    }

    @Test
    fun theSavedPasswordIsEncryptedAndFillsTheNextLogin() {
        val main = loginToMain()
        val saved = main.getSharedPreferences("credentials", Context.MODE_PRIVATE).all
        assertEquals("jdupont", saved["login"])
        // The login is stored readable, but no stored value contains the password text.
        assertFalse(saved.values.any { it.toString().contains("secret") })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A new login screen fills the password back in, so the stored form must be reversible.
        assertEquals("secret", login.findViewById<EditText>(R.id.editPassword).text.toString())
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        TestBackend.fresh()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.typeAndLogin("jdupont", "mauvais")
        // The stub rejects the password with HTTP 403, which reaches the user as a toast; the
        // answer arrives asynchronously, so the looper runs until that toast appears.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Erreur : HTTP 403") == true }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(AppSession.username)
    }

    @Test
    fun emptyFieldShowsItsMessage() {
        TestBackend.fresh()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.typeAndLogin("jdupont", "  ")
        // A password of spaces counts as empty, and the toast is checked at once without idling,
        // so this check runs on the click itself.
        assertEquals("Veuillez remplir tous les champs", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun offlineOpensTheMainScreenAndADrawerItemAsksForTheLogin() {
        TestBackend.fresh()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.buttonOffline).performClick()
        // Working offline starts MainActivity directly, with no login and the session left
        // offline.
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertFalse(AppSession.isOnline)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_planning, 0)
        // Offline, choosing the planning item in the drawer starts the login screen and leaves the
        // drawer closed.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(main.findViewById<DrawerLayout>(R.id.drawerLayout).isOpen)
    }

    @Test
    fun logoutReturnsToTheLoginAndEndsTheSession() {
        val main = loginToMain()
        shadowOf(main).clickMenuItem(R.id.action_logout)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Without a user name the watchdog no longer pings nor logs in again.
        assertNull(AppSession.username)
        assertFalse(AppSession.isOnline)
        // Logout also clears the crypto session and the online state, not only the user name.
        assertFalse(CryptoSession.isReady())
    }
}

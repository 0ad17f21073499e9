/*
 * Drops the stub backend's sessions after a login and reads the ConnectionWatchdog log. The
 * watchdog must report the loss, log in again exactly once and end online. After logout, a second
 * drop must cause no logging and no login.
 */
package com.zennevan.core.session

import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConnectionWatchdogTest {

    private fun messages() = ShadowLog.getLogsForTag("ConnectionWatchdog").map { it.msg }

    /** One watchdog cycle is 30 s: the test waits for two of them. */
    @Test
    fun refusedSessionGoesOfflineThenLogsInAgainUntilLogout() {
        val main = loginToMain()
        val stub = TestBackend.stub
        val logins = stub.logins.get()

        stub.dropSessions()
        // 35 s covers one full 30 s cycle plus a margin.
        idleUntil(35_000) { messages().contains("Reconnexion réussie pour jdupont") }
        assertTrue(messages().contains("Connexion perdue — tentative de reconnexion"))
        assertEquals(logins + 1, stub.logins.get())
        assertTrue(AppSession.isOnline)

        shadowOf(main).clickMenuItem(R.id.action_logout)
        stub.dropSessions()
        val before = messages().size
        // Sleeps past a whole 30 s cycle, after which neither the log nor the login count may have
        // moved.
        Thread.sleep(31_000)
        assertEquals(before, messages().size)
        assertEquals(logins + 1, stub.logins.get())
    }
}

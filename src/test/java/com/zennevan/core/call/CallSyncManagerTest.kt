/*
 * Checks that, once call tracking is switched on, the next login uploads the saved pending calls.
 * Of two calls, the one with a dateAppel is sent and leaves the list, and the one without it stays
 * pending. The test logs in through loginToMain, enables tracking from the menu, stores both
 * calls, then logs in again as a second user.
 */
package com.zennevan.core.call

import com.prileria.server.dto.seo.SeoAppelTelephoniqueDTO
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.features.auth.ui.LoginActivity
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.typeAndLogin
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallSyncManagerTest {

    @Test
    fun withTrackingOnTheNextLoginSendsThePendingCalls() {
        val main = loginToMain()
        shadowOf(main).clickMenuItem(R.id.action_call_tracking)
        assertTrue(CallTrackingPrefs.isEnabled(main))

        val stub = TestBackend.stub
        val before = stub.appels.size
        val accepte = SeoAppelTelephoniqueDTO().apply {
            numeroAppelant = "0601020304"
            dateAppel = LocalDateTime.of(2026, 12, 1, 10, 30)
        }
        val refuse = SeoAppelTelephoniqueDTO().apply { numeroAppelant = "0605060708" }
        CallTrackingPrefs.savePendingCalls(main, listOf(accepte, refuse))

        Robolectric.buildActivity(LoginActivity::class.java).setup().get().typeAndLogin("mleroux", "motdepasse")
        // Sending follows the second login asynchronously, so the looper runs until the pending
        // list has shrunk to one entry.
        idleUntil { CallTrackingPrefs.getPendingCalls(main).size == 1 }
        assertEquals("0605060708", CallTrackingPrefs.getPendingCalls(main).single().numeroAppelant)
        assertEquals(before + 1, stub.appels.size)
        // The sent call carries the id of the user who logged in second (2), not the first login's
        // id 1.
        assertEquals(2, stub.appels.last().fkUtilisateur)
    }
}

package com.zennevan.core.call

import com.prileria.server.dto.seo.SeoAppelTelephoniqueDTO
import com.zennevan.TestBackend
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallSyncManagerTest {

    @Test
    fun pendingCallsAreSentAndTheAcceptedOnesDropped() {
        val main = loginToMain()
        val stub = TestBackend.stub
        val before = stub.appels.size
        val accepte = SeoAppelTelephoniqueDTO().apply {
            numeroAppelant = "0601020304"
            dateAppel = LocalDateTime.of(2026, 12, 1, 10, 30)
        }
        val refuse = SeoAppelTelephoniqueDTO().apply { numeroAppelant = "0605060708" }
        CallTrackingPrefs.savePendingCalls(main, listOf(accepte, refuse))

        CallSyncManager.trySendPending(main)
        idleUntil { CallTrackingPrefs.getPendingCalls(main).size == 1 }
        assertEquals("0605060708", CallTrackingPrefs.getPendingCalls(main).single().numeroAppelant)
        assertEquals(before + 1, stub.appels.size)
        assertEquals(1, stub.appels.last().fkUtilisateur)
    }
}

/*
 * Runs the Retrofit interceptors against the stub backend. An error answer is passed on as
 * received, and a binary download keeps its bytes and content type.
 */
package com.zennevan.core.network

import com.zennevan.TestBackend
import com.zennevan.core.crypto.CryptoHelper
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.stubs.backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    @Test
    fun unreadableAnswerIsKeptAsReceived() = runBlocking {
        TestBackend.fresh()
        // A fresh key with a session token that the backend does not know, so it answers 401 with
        // a plain-text message.
        CryptoSession.aesKey = CryptoHelper.generateAESKey()
        CryptoSession.sessionToken = "inconnu"
        val response = RetrofitClient.createBaseParametresService(Environment.PRODUCTION).getStringParametreByCode("PING")
        assertEquals(401, response.code())
        assertEquals("Session absente ou inconnue", response.errorBody()!!.string())
    }

    @Test
    fun binaryDownloadIsLeftUntouched() = runBlocking {
        val stub = TestBackend.fresh()
        // The bytes include 0x00 and 0xff, which are not valid text, so any rewriting of the body
        // would break the array comparison.
        val pdf = byteArrayOf(0x25, 0x50, 0x44, 0x46, 0x2d, 0x00, 0xff.toByte(), 0x0a)
        stub.route("ComDebarrasDevis/getFileDevis") { BackendStub.FileAnswer("application/pdf", pdf) }
        // A real login first, so the download is made inside a live session rather than one set by
        // hand as above.
        com.zennevan.features.auth.data.LoginRepository().login(Environment.PRODUCTION, "jdupont", "secret")
        val body = RetrofitClient.createDevisService(Environment.PRODUCTION).getFileDevis(7)
        assertEquals("application/pdf", body.contentType().toString())
        assertArrayEquals(pdf, body.bytes())
    }
}

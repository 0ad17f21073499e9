/*
 * Copies the current CryptoSession tokens onto every outgoing request as two headers, read at send
 * time so a later login applies to the next call.
 */
package com.zennevan.core.network.interceptors

import com.zennevan.core.crypto.CryptoSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Ajoute le jeton de session et, après l'authentification, le jeton utilisateur.
 */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // A null token adds no header; header() replaces any value the request already had under
        // that name.
        CryptoSession.sessionToken?.let { builder.header(HEADER_SESSION, it) }
        CryptoSession.securityToken?.let { builder.header(HEADER_SECURITY, it) }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_SESSION = "X-Session-Token"
        const val HEADER_SECURITY = "X-Security-Token"
    }
}

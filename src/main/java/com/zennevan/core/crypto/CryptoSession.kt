package com.zennevan.core.crypto

import javax.crypto.SecretKey

object CryptoSession {
    @Volatile var aesKey: SecretKey? = null
    @Volatile var sessionToken: String? = null
    @Volatile var securityToken: String? = null

    fun isReady(): Boolean = aesKey != null

    /** Efface la clé AES et les jetons de session. */
    fun clear() {
        aesKey = null
        sessionToken = null
        securityToken = null
    }
}

package com.zennevan.core.session

/**
 * État de la session en mémoire, lu depuis le thread principal et depuis le watchdog (IO).
 */
object AppSession {
    @Volatile var isOnline: Boolean = false
    @Volatile var username: String? = null
    @Volatile var userId: Int? = null
    @Volatile var authToken: String? = null
    @Volatile var gerant: Boolean = false

    fun isGerant(): Boolean = gerant
}

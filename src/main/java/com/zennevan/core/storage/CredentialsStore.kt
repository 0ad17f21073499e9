package com.zennevan.core.storage

import android.content.Context
import androidx.core.content.edit

/**
 * Identifiants du dernier login réussi (pré-remplissage et reconnexion silencieuse).
 */
object CredentialsStore {
    private const val PREF_NAME = "credentials"
    private const val KEY_LOGIN = "login"
    private const val KEY_PASSWORD = "password"

    fun save(context: Context, login: String, password: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit {
            putString(KEY_LOGIN, login)
            putString(KEY_PASSWORD, password)
        }
    }

    fun load(context: Context): Pair<String, String>? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val login = prefs.getString(KEY_LOGIN, null) ?: return null
        val password = prefs.getString(KEY_PASSWORD, null) ?: return null
        return login to password
    }
}

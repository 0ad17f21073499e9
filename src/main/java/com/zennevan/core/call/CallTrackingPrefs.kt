/*
 * Keeps call-tracking state in one private SharedPreferences file: an on/off flag, the last user
 * id, the last session tokens with the AES key as a string, and a JSON list of call records. Each
 * accessor reopens the file through prefs, so only the Gson setup is held in the object. Pending
 * calls are stored as one whole list, so adding a record means reading it with getPendingCalls,
 * changing it and writing it all back with savePendingCalls.
 */
package com.zennevan.core.call

import android.content.Context
import androidx.core.content.edit
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.prileria.server.dto.seo.SeoAppelTelephoniqueDTO
import com.zennevan.core.crypto.CryptoHelper
import com.zennevan.core.network.converters.LocalDateTimeAdapter
import java.time.LocalDateTime
import javax.crypto.SecretKey

/**
 * Suivi des appels : l'interrupteur de la barre d'outils, l'utilisateur et la session du dernier
 * login, et les appels en attente d'envoi.
 */
object CallTrackingPrefs {
    private const val PREF_NAME = "call_tracking"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_FK_UTILISATEUR = "fk_utilisateur"
    private const val KEY_SESSION_TOKEN = "session_token"
    private const val KEY_SECURITY_TOKEN = "security_token"
    private const val KEY_AES_KEY = "aes_key"
    private const val KEY_PENDING = "pending_calls"

    /**
     * Any LocalDateTime met while the call list is written or read goes through this adapter as
     * ISO-8601 text.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .create()
    /**
     * The TypeToken keeps the element type, so fromJson builds SeoAppelTelephoniqueDTO objects
     * rather than generic maps.
     */
    private val listType = object : TypeToken<List<SeoAppelTelephoniqueDTO>>() {}.type

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, false)

    fun setEnabled(context: Context, enabled: Boolean) {
        prefs(context).edit { putBoolean(KEY_ENABLED, enabled) }
    }

    fun saveFkUtilisateur(context: Context, fkUtilisateur: Int?) {
        prefs(context).edit {
            if (fkUtilisateur == null) remove(KEY_FK_UTILISATEUR) else putInt(KEY_FK_UTILISATEUR, fkUtilisateur)
        }
    }

    /**
     * contains is checked first so that a missing or removed id comes back as null; the default 0
     * is never returned for an absent key.
     */
    fun getFkUtilisateur(context: Context): Int? =
        prefs(context).takeIf { it.contains(KEY_FK_UTILISATEUR) }?.getInt(KEY_FK_UTILISATEUR, 0)

    fun saveSessionData(context: Context, sessionToken: String?, securityToken: String?, aesKey: SecretKey?) {
        prefs(context).edit {
            putString(KEY_SESSION_TOKEN, sessionToken)
            putString(KEY_SECURITY_TOKEN, securityToken)
            // Passing null to putString removes the key, so a null token or key erases what the
            // previous login stored.
            putString(KEY_AES_KEY, aesKey?.let { CryptoHelper.aesKeyToString(it) })
        }
    }

    /** Jetons et clé du dernier login, dans l'ordre de saveSessionData. */
    fun loadSessionData(context: Context): Triple<String?, String?, SecretKey?> {
        val p = prefs(context)
        return Triple(
            p.getString(KEY_SESSION_TOKEN, null),
            p.getString(KEY_SECURITY_TOKEN, null),
            p.getString(KEY_AES_KEY, null)?.let { CryptoHelper.stringToAesKey(it) }
        )
    }

    /**
     * A missing entry gives an empty list, and so does a stored "null", since fromJson returns
     * null for it; saving an empty list stores "[]".
     */
    fun getPendingCalls(context: Context): List<SeoAppelTelephoniqueDTO> =
        prefs(context).getString(KEY_PENDING, null)?.let { gson.fromJson(it, listType) } ?: emptyList()

    fun savePendingCalls(context: Context, calls: List<SeoAppelTelephoniqueDTO>) {
        prefs(context).edit { putString(KEY_PENDING, gson.toJson(calls, listType)) }
    }
}

package com.zennevan.core.storage

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Identifiants du dernier login réussi (pré-remplissage et reconnexion silencieuse).
 * Le mot de passe est chiffré (AES-GCM) par une clé de l'Android Keystore, qui ne quitte pas l'appareil.
 */
object CredentialsStore {
    private const val PREF_NAME = "credentials"
    private const val KEY_LOGIN = "login"
    private const val KEY_PASSWORD = "password"
    private const val KEYSTORE = "AndroidKeyStore"
    private const val KEY_ALIAS = "credentials"
    private const val AES_ALGORITHM = "AES/GCM/NoPadding"
    private const val GCM_IV_BYTES = 12
    private const val GCM_TAG_BITS = 128

    fun save(context: Context, login: String, password: String) {
        val cipher = Cipher.getInstance(AES_ALGORITHM).apply { init(Cipher.ENCRYPT_MODE, secretKey()) }
        val chiffre = cipher.iv + cipher.doFinal(password.toByteArray(Charsets.UTF_8))
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit {
            putString(KEY_LOGIN, login)
            putString(KEY_PASSWORD, Base64.encodeToString(chiffre, Base64.NO_WRAP))
        }
    }

    fun load(context: Context): Pair<String, String>? {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val login = prefs.getString(KEY_LOGIN, null) ?: return null
        val stored = prefs.getString(KEY_PASSWORD, null) ?: return null
        // A password that the key can't read (restored from a backup onto another device, or saved in
        // clear before) counts as none: the login screen asks for it again.
        val password = runCatching {
            val chiffre = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(GCM_TAG_BITS, chiffre, 0, GCM_IV_BYTES))
            String(cipher.doFinal(chiffre, GCM_IV_BYTES, chiffre.size - GCM_IV_BYTES), Charsets.UTF_8)
        }.getOrNull() ?: return null
        return login to password
    }

    private fun secretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(KEYSTORE).apply { load(null) }
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey?
            ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE).run {
                init(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build()
                )
                generateKey()
            }
    }
}

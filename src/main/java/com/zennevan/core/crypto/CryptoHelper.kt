package com.zennevan.core.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

object CryptoHelper {

    private const val AES_ALGORITHM = "AES/GCM/NoPadding"
    private const val GCM_TAG_BITS = 128
    private const val AES_KEY_BITS = 256
    private const val RSA_ALGORITHM = "RSA/ECB/OAEPWITHSHA-256ANDMGF1PADDING"
    private val AES_IV = ByteArray(16)

    // AES

    /** Génère une clé AES 256 bits. */
    @Throws(NoSuchAlgorithmException::class)
    fun generateAESKey(): SecretKey =
        KeyGenerator.getInstance("AES").also { it.init(AES_KEY_BITS) }.generateKey()

    fun aesKeyToString(key: SecretKey): String =
        Base64.encodeToString(key.encoded, Base64.NO_WRAP)

    fun stringToAesKey(keyStr: String): SecretKey {
        val bytes = Base64.decode(keyStr, Base64.NO_WRAP)
        return SecretKeySpec(bytes, 0, bytes.size, "AES")
    }

    fun encryptAES(key: SecretKey, message: String): String {
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, AES_IV))
        val cipherBytes = cipher.doFinal(message.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(cipherBytes, Base64.NO_WRAP)
    }

    /**
     * Déchiffre un texte chiffré avec GCM.
     * @throws javax.crypto.AEADBadTagException si la clé est incorrecte ou le tag invalide
     * @throws IllegalArgumentException si [message] n'est pas du Base64 valide
     */
    fun decryptAES(key: SecretKey, message: String): String {
        if (message.isBlank()) return ""

        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, AES_IV))

        // Base64.decode peut lever IllegalArgumentException si l'entrée n'est pas du Base64
        val cipherBytes = Base64.decode(message, Base64.NO_WRAP)

        // cipher.doFinal lève AEADBadTagException si la clé est mauvaise ou le tag corrompu
        val decryptedBytes = cipher.doFinal(cipherBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // RSA
    // ─────────────────────────────────────────────────────────────────────────

    fun generateRSAKeyPair(): KeyPair =
        KeyPairGenerator.getInstance("RSA").also { it.initialize(2048) }.generateKeyPair()

    fun getStringFromKey(key: java.security.Key): String =
        Base64.encodeToString(key.encoded, Base64.NO_WRAP)

    fun getPublicKeyFromString(keyStr: String): PublicKey {
        val bytes = Base64.decode(keyStr, Base64.NO_WRAP)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(X509EncodedKeySpec(bytes))
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPrivateKeyFromString(keyStr: String): PrivateKey {
        val bytes = Base64.decode(keyStr, Base64.NO_WRAP)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(PKCS8EncodedKeySpec(bytes))
    }

    fun encryptRSA(key: PublicKey, message: String): String {
        val oaepParams = OAEPParameterSpec(
            "SHA-256", "MGF1", MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT
        )
        val cipher = Cipher.getInstance(RSA_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, oaepParams)
        val cipherBytes = cipher.doFinal(message.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(cipherBytes, Base64.NO_WRAP)
    }

    /**
     * Déchiffre un texte chiffré avec RSA-OAEP.
     *
     * @throws javax.crypto.BadPaddingException si le texte chiffré n'a pas pu être déchiffré
     *         (ex : texte non chiffré ou mauvaise clé)
     * @throws IllegalArgumentException si [message] n'est pas du Base64 valide
     */
    fun decryptRSA(key: PrivateKey, message: String): String {
        if (message.isBlank()) return ""

        val oaepParams = OAEPParameterSpec(
            "SHA-256", "MGF1", MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT
        )

        // Lève IllegalArgumentException si l'entrée n'est pas du Base64 valide
        val cipherBytes = Base64.decode(message, Base64.NO_WRAP)

        val cipher = Cipher.getInstance(RSA_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, oaepParams)

        // Lève BadPaddingException si le texte n'est pas chiffré
        // ou si la clé privée ne correspond pas à la clé de chiffrement
        val decryptedBytes = cipher.doFinal(cipherBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }
}

/*
 * Performs a login handshake on the IO dispatcher. It sends a fresh RSA public key, decrypts the
 * AES session key and server public key sent back, then sends credentials encrypted under them.
 * The decrypted user token is written to CryptoSession with the AES key and session token, and is
 * also returned in the DTO. Each step needs keys from the one before, so the steps must stay in
 * this order.
 */
package com.zennevan.features.auth.data

import com.prileria.server.dto.commons.CredentialsDTO
import com.prileria.server.dto.util.AuthenticationDTO
import com.zennevan.core.crypto.CryptoHelper
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.Environment
import com.zennevan.core.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository {

    private val tag = "LoginRepository"

    suspend fun login(
        env: Environment,
        username: String,
        password: String
    ): AuthenticationDTO = withContext(Dispatchers.IO) {

        AppLogger.d(tag, "Début login pour $username sur $env")
        CryptoSession.clear()

        val authApi = RetrofitClient.createAuthService(env)

        AppLogger.d(tag, "Étape 1 : génération paire de clés RSA")
        val localKeyPair = CryptoHelper.generateRSAKeyPair()

        AppLogger.d(tag, "Étape 2 : getPublicKey →")
        val cryptoData = authApi.getPublicKey(
            CryptoHelper.getStringFromKey(localKeyPair.public)
        )
        AppLogger.d(tag, "Étape 2 : getPublicKey ← sessionTokenLength=${cryptoData.sessionToken?.length}")

        AppLogger.d(tag, "Étape 3 : déchiffrement clé AES")
        // Only the private half of the pair whose public key was sent in step 2 can decrypt this
        // key.
        val aesKeyStr = CryptoHelper.decryptRSA(localKeyPair.private, cryptoData.key)
        val aesKey = CryptoHelper.stringToAesKey(aesKeyStr)

        AppLogger.d(tag, "Étape 4 : déchiffrement clé publique serveur")
        // The message is AES-encrypted with that key and carries the server's public key.
        val serverPubKeyStr = CryptoHelper.decryptAES(aesKey, cryptoData.message)
        val serverPublicKey = CryptoHelper.getPublicKeyFromString(serverPubKeyStr)

        AppLogger.d(tag, "Étape 5 : session AES initialisée")
        // Set before authenticateUser runs, so that request happens with this session's key and
        // token in place.
        CryptoSession.aesKey = aesKey
        CryptoSession.sessionToken = cryptoData.sessionToken

        AppLogger.d(tag, "Étape 6 : construction CredentialsDTO")
        val credentials = CredentialsDTO().apply {
            this.username = CryptoHelper.encryptAES(aesKey, username)
            this.password = CryptoHelper.encryptAES(aesKey, password)
            this.cryptedKey = CryptoHelper.encryptRSA(
                serverPublicKey,
                CryptoHelper.aesKeyToString(aesKey)
            )
            this.publicKey = CryptoHelper.encryptAES(
                aesKey,
                CryptoHelper.getStringFromKey(localKeyPair.public)
            )
        }

        AppLogger.d(tag, "Étape 7 : authenticateUser →")
        val authDTO = authApi.authenticateUser(credentials)
        AppLogger.d(tag, "Étape 7 : authenticateUser ← tokenLength=${authDTO.userTokenCrypted?.length}")

        AppLogger.d(tag, "Étape 8 : déchiffrement token utilisateur")
        // The token comes back encrypted for the local public key, so the same key pair must still
        // be in use here.
        val clearUserToken = CryptoHelper.decryptRSA(
            localKeyPair.private,
            authDTO.userTokenCrypted
        )
        // The field now holds clear text despite its name.
        authDTO.userTokenCrypted = clearUserToken

        AppLogger.d(tag, "Étape 9 : login terminé")
        CryptoSession.securityToken = clearUserToken
        authDTO
    }
}

package com.zennevan.core.network.interceptors

import com.zennevan.core.crypto.CryptoHelper
import com.zennevan.core.crypto.CryptoSession
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * Dès que la session AES existe : chiffre le corps des requêtes et déchiffre les réponses texte.
 * Une réponse illisible est gardée telle quelle ; un fichier binaire n'est pas touché.
 */
class CryptoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = CryptoSession.aesKey ?: return chain.proceed(chain.request())

        var request = chain.request()
        request.body?.let { body ->
            val buffer = Buffer().also { body.writeTo(it) }
            val encrypted = CryptoHelper.encryptAES(key, buffer.readUtf8())
            request = request.newBuilder().method(request.method, encrypted.toRequestBody(body.contentType())).build()
        }

        val response = chain.proceed(request)
        val body = response.body ?: return response
        val type = body.contentType()
        if (!isText(type)) return response

        val raw = body.string()
        // Pas du Base64, tag invalide ou trop court : la réponse n'était pas chiffrée.
        val text = try {
            CryptoHelper.decryptAES(key, raw)
        } catch (e: Exception) {
            raw
        }
        return response.newBuilder().body(text.toResponseBody(type)).build()
    }

    private fun isText(type: MediaType?): Boolean =
        type == null || type.type == "text" || type.subtype.contains("json")
}

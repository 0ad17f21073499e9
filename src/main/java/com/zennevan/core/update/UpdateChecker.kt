/*
 * Fetches a JSON document over HTTP on the IO dispatcher and turns its version and url fields into
 * an UpdateInfo, returning null instead of throwing on any failure. One shared OkHttpClient with
 * 10-second connect and read timeouts serves every call.
 */
package com.zennevan.core.update

import android.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object UpdateChecker {

    private const val TAG = "UpdateChecker"
    /** La propriété système zennevan.update.url remplace l'adresse par défaut (tests, poste local). */
    private val LATEST_JSON_URL = System.getProperty("zennevan.update.url") ?: "https://updates.example/zennevan/latest.json"

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    suspend fun fetchLatest(): UpdateInfo? = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "Vérification : $LATEST_JSON_URL")
            val req = Request.Builder().url(LATEST_JSON_URL).build()
            client.newCall(req).execute().use { response ->
                Log.d(TAG, "Réponse HTTP : ${response.code}")
                // A non-2xx status yields null before the body is read, and use still closes the
                // response.
                if (!response.isSuccessful) return@withContext null

                val body = response.body?.string() ?: return@withContext null
                Log.d(TAG, "Contenu latest.json : $body")
                val json = JSONObject(body)

                // Trim then toInt, so " 42 " gives 42; a missing key or non-integer text throws
                // and is caught below, giving null.
                val version = json.getString("version").trim().toInt()
                val url = json.getString("url").trim()
                UpdateInfo(version, url)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la vérification de mise à jour : ${e.message}", e)
            null
        }
    }
}

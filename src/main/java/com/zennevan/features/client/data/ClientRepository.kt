/*
 * Keeps an in-memory list of clients, fills it from a JSON file when constructed, and adds to it
 * by fetching only clients whose ids are above the highest id seen so far. It also filters that
 * list locally for search. The list and lastKnownId are shared state: syncClients appends clients
 * and raises the id, saveCache writes both to disk, and loadCache reads them back. Callers always
 * get copies of the list.
 */
package com.zennevan.features.client.data

import android.content.Context

import com.prileria.server.dto.commercial.ComClientDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennevan.core.logging.AppLogger

import java.io.File

// ════════════════════════════════════════════════════════════
//  Repository
// ════════════════════════════════════════════════════════════

class ClientRepository(
    private val context: Context,
    private val api    : ClientApiService,
    private val gson   : Gson
) {

    companion object {
        private const val CACHE_FILE    = "clients_cache.json"
        private const val PREFS_NAME    = "client_repo"
        private const val PREFS_LAST_ID = "last_id"
    }

    private val tag          = "ClientRepository"

    private val cacheList    = mutableListOf<ComClientDTO>()
    /**
     * Zero means nothing is cached, so the first sync asks for every client with an id above 0.
     */
    private var lastKnownId  = 0

    /**
     * Runs during construction, so the file is read on whatever thread creates the repository.
     */
    init { loadCache() }

    // ── Synchronisation incrémentale ──────────────────────────
    suspend fun syncClients(): List<ComClientDTO> {
        AppLogger.d(tag, "Sync clients depuis lastId=$lastKnownId")
        // If this call throws, the exception leaves syncClients before the cache or the id change.
        val newClients = api.getListeClientWithIdGreaterThan(lastKnownId)
        if (newClients.isNotEmpty()) {
            cacheList.addAll(newClients)
            // Recomputed over the whole list, skipping null ids. For example, ids 3, 7 and 12 give
            // 12, and a list holding only null ids gives 0.
            lastKnownId = cacheList.mapNotNull { it.id }.maxOrNull() ?: 0
            saveCache()
            AppLogger.d(tag, "${newClients.size} nouveaux clients chargés, total=${cacheList.size}")
        }
        return cacheList.toList()
    }

    // ── Recherche locale ──────────────────────────────────────
    fun search(query: String): List<ComClientDTO> {
        if (query.isBlank()) return cacheList.toList()
        // Matching is a case-insensitive substring test on name, first name, city and company. The
        // phone number is compared as stored, against the trimmed query.
        val q = query.trim().lowercase()
        return cacheList.filter { c ->
            c.nom?.lowercase()?.contains(q) == true ||
                    c.prenom?.lowercase()?.contains(q) == true ||
                    c.telephone?.contains(q) == true ||
                    c.ville?.lowercase()?.contains(q) == true ||
                    c.entrepriseNom?.lowercase()?.contains(q) == true
        }
    }

    fun getAllCached(): List<ComClientDTO> = cacheList.toList()
    fun isInitialized(): Boolean = cacheList.isNotEmpty()

    // ── Persistance cache disque ──────────────────────────────
    private fun saveCache() {
        try {
            // Errors are swallowed, so a failed write only leaves the disk copy behind the
            // in-memory list.
            File(context.filesDir, CACHE_FILE).writeText(gson.toJson(cacheList))
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt(PREFS_LAST_ID, lastKnownId).apply()
        } catch (_: Exception) {}
    }

    private fun loadCache() {
        try {
            val f = File(context.filesDir, CACHE_FILE)
            if (f.exists()) {
                val type = object : TypeToken<List<ComClientDTO>>() {}.type
                val loaded: List<ComClientDTO>? = gson.fromJson(f.readText(), type)
                if (!loaded.isNullOrEmpty()) {
                    cacheList.addAll(loaded)
                    // The id comes from preferences, not from the file. It is read only when the
                    // file held clients; otherwise lastKnownId stays 0.
                    lastKnownId = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .getInt(PREFS_LAST_ID, 0)
                }
            }
        } catch (_: Exception) {}
    }
}

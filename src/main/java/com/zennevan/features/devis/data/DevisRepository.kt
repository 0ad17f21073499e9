/*
 * Stores phone quotes as one JSON file each in a devis folder, with a devis_trash folder acting as
 * a recycle bin, and passes criteria and quote saves through to the API. Quotes move between the
 * two folders by renaming their files. parseFile sets each loaded quote's fileNameOnPhone to its
 * real file name, so saving, moving and loading all key on that name. The criteria list is cached
 * separately in a single JSON file.
 */
package com.zennevan.features.devis.data

import android.content.Context

import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

class DevisRepository(
    private val context: Context,
    private val api: DevisApiService,
    private val gson: Gson
) {
    /**
     * Each call creates the folder if it is missing, so callers never see a missing directory.
     */
    private fun devisDir() = File(context.filesDir, "devis").also { it.mkdirs() }
    private fun trashDir() = File(context.filesDir, "devis_trash").also { it.mkdirs() }

    // ── API ───────────────────────────────────────────────────────────────────
    suspend fun getListeCriteres(): List<ComDebarrasCriteresDTO> =
        api.getListeComDebarrasCriteres()

    fun saveCriteresCache(list: List<ComDebarrasCriteresDTO>) {
        // Write failures are silently ignored.
        try { File(context.filesDir, "criteres_cache.json").writeText(gson.toJson(list)) } catch (_: Exception) {}
    }

    /**
     * Returns null both when no cache file exists and when reading or parsing it fails.
     */
    fun loadCriteresCache(): List<ComDebarrasCriteresDTO>? = try {
        val f = File(context.filesDir, "criteres_cache.json")
        if (f.exists()) gson.fromJson(f.readText(), object : TypeToken<List<ComDebarrasCriteresDTO>>() {}.type) else null
    } catch (_: Exception) { null }

    suspend fun saveDevisToServer(devis: ComDebarrasPhoneDevisDTO): ComDebarrasPhoneDevisDTO =
        api.saveComDebarrasPhoneDevis(devis)

    // ── LOCAL CRUD ────────────────────────────────────────────────────────────
    fun loadAllLocal(): List<ComDebarrasPhoneDevisDTO> = loadFromDir(devisDir())

    fun loadAllTrash(): List<ComDebarrasPhoneDevisDTO> = loadFromDir(trashDir())

    // Cherche d'abord dans "devis/", sinon dans "devis_trash/"
    fun loadDevis(fileName: String): ComDebarrasPhoneDevisDTO? {
        val f = resolveExistingFile(fileName) ?: return null
        return parseFile(f)
    }

    fun saveLocal(devis: ComDebarrasPhoneDevisDTO) {
        // A quote without fileNameOnPhone is not saved, and a file with the same name is
        // overwritten. The write always goes to the active folder, even for a quote that was
        // loaded from the trash.
        val name = devis.fileNameOnPhone ?: return
        File(devisDir(), name).writeText(gson.toJson(devis))
    }

    fun loadDevisLocal(fileName: String): ComDebarrasPhoneDevisDTO? {
        // Tries the exact name first, then the name with .json appended. Unlike loadDevis, it
        // never looks in the trash.
        val f = File(devisDir(), fileName).takeIf { it.exists() }
            ?: File(devisDir(), "$fileName.json").takeIf { fileName.endsWith(".json").not() && it.exists() }
            ?: return null
        return parseFile(f)
    }

    // Déplace vers la corbeille (ne supprime pas définitivement)
    fun moveToTrash(fileName: String) {
        val src = File(devisDir(), fileName)
        val dst = File(trashDir(), fileName)
        // A missing source does nothing, and the Boolean returned by renameTo is not checked.
        if (src.exists()) src.renameTo(dst)
    }

    // Restaure depuis la corbeille vers "devis/"
    fun restoreFromTrash(fileName: String) {
        val src = File(trashDir(), fileName)
        val dst = File(devisDir(), fileName)
        if (src.exists()) src.renameTo(dst)
    }

    // Supprime définitivement UN fichier de la corbeille
    fun deleteFromTrash(fileName: String) {
        File(trashDir(), fileName).delete()
    }

    // Vide entièrement la corbeille
    fun emptyTrash() {
        // Deletes only plain files and leaves subfolders. A null listing deletes nothing.
        trashDir().listFiles { f -> f.isFile }?.forEach { it.delete() }
    }

    fun getFilesDir(): File = context.filesDir

    fun getAllDesignations(): List<String> {
        // Counts include both active and trashed quotes. For example, designations "Sofa", " Sofa
        // " and "Table" give ["Sofa", "Table"]: trimming merges the first two, giving Sofa a count
        // of 2. Blank designations are dropped.
        val allDevis = loadAllLocal() + loadAllTrash()
        val all = allDevis.flatMap { it.listeLignes ?: emptyList() }

        return all.mapNotNull { it.designation?.trim()?.takeIf { d -> d.isNotEmpty() } }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.value }
            .map { it.key }
    }


    /**
     * Files that are unreadable or invalid are skipped. Sorting is by file name as a string,
     * descending, so b.json comes before a.json.
     */
    private fun loadFromDir(dir: File): List<ComDebarrasPhoneDevisDTO> = dir.listFiles { f -> f.isFile }
        ?.mapNotNull { parseFile(it) }
        ?.sortedByDescending { it.fileNameOnPhone }
        ?: emptyList()

    private fun parseFile(f: File): ComDebarrasPhoneDevisDTO? = try {
        gson.fromJson<ComDebarrasPhoneDevisDTO>(
            f.readText(), object : TypeToken<ComDebarrasPhoneDevisDTO>() {}.type
        )?.apply { fileNameOnPhone = f.name }
    } catch (_: Exception) { null }

    // Cherche dans devis/ puis dans devis_trash/
    private fun resolveExistingFile(fileName: String): File? {
        // Order matters here: an active file wins over a trashed file of the same name, and exact
        // names win over the .json fallback.
        val active = File(devisDir(), fileName)
        if (active.exists()) return active
        val trashed = File(trashDir(), fileName)
        if (trashed.exists()) return trashed
        // Avec extension alternative
        if (!fileName.endsWith(".json")) {
            val active2 = File(devisDir(), "$fileName.json")
            if (active2.exists()) return active2
            val trashed2 = File(trashDir(), "$fileName.json")
            if (trashed2.exists()) return trashed2
        }
        return null
    }
}

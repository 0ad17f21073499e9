/*
 * Checks for a newer build of the running app, asks the user, downloads the APK into the cache
 * directory and hands it to the system installer. Control runs from checkAndPrompt through the
 * permission check to startDownload, which streams the file on Dispatchers.IO and then, back on
 * the main thread, calls installApk. installApk opens the installer only after
 * isSignedLikeInstalledApp confirms the same package name and signing certificates as the
 * installed app. One OkHttp client and one fixed cache file name are shared by every call, so each
 * download replaces the previous file.
 */
package com.zennevan.core.update

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Gère le flux complet de mise à jour dans l'activité (main thread + coroutines).
 *
 * Utilisation dans une Activity :
 * ```
 * override fun onCreate(savedInstanceState: Bundle?) {
 *     super.onCreate(savedInstanceState)
 *     // ...
 *     UpdateManager.checkAndPrompt(this)
 * }
 * ```
 */
object UpdateManager {

    private const val TAG = "UpdateManager"
    /**
     * Fixed name inside cacheDir: downloadApk deletes and rewrites this one file, so at most one
     * update APK is kept on disk.
     */
    private const val APK_FILE_NAME = "secondlife-update.apk"
    /**
     * The long read timeout lets a large APK stream slowly without failing; in OkHttp it limits
     * the wait between reads, not the whole transfer.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.MINUTES)
        .build()

    /**
     * À appeler depuis [Activity.onCreate] après [Activity.super.onCreate].
     * Vérifie silencieusement en arrière-plan puis propose la mise à jour si nécessaire.
     */
    fun checkAndPrompt(activity: AppCompatActivity) {
        // The coroutine belongs to the activity lifecycle, so it is cancelled if the activity is
        // destroyed during the delay or the network call.
        activity.lifecycleScope.launch {
            delay(800)

            // The activity may have finished during the delay; stopping here avoids building
            // dialogs on a dead window.
            if (activity.isFinishing || activity.isDestroyed) return@launch

            val currentVersion = currentVersionCode(activity)

            Log.d(TAG, "Version installée : $currentVersion")

            // Appel réseau → Dispatchers.IO, puis remonte sur Main automatiquement
            val info = withContext(Dispatchers.IO) {
                // A null result is treated as "server unreachable" and ends the check silently.
                UpdateChecker.fetchLatest()
            }

            if (info == null) {
                Log.w(TAG, "Impossible de joindre le serveur de mises à jour.")
                return@launch
            }

            Log.d(TAG, "Version serveur : ${info.version} — URL : ${info.downloadUrl}")

            // Plain integer comparison: installed 12 and server 12 stops here, server 13 goes on
            // to the prompt. Because currentVersionCode returns 0 on failure, any positive server
            // version then counts as newer.
            if (info.version <= currentVersion) {
                Log.d(TAG, "Application déjà à jour (installé=$currentVersion, serveur=${info.version}).")
                return@launch
            }

            // Checked again because the network call can take long enough for the user to leave
            // the activity.
            if (activity.isFinishing || activity.isDestroyed) return@launch

            // On est ici sur le main thread
            AlertDialog.Builder(activity)
                .setTitle("Mise à jour disponible")
                .setMessage(
                    "Une nouvelle version de l'application est disponible (v${info.version}).\n\n" +
                    "Voulez-vous lancer la mise à jour maintenant ?"
                )
                .setPositiveButton("Mettre à jour") { _, _ ->
                    handleInstallPermission(activity, info)
                }
                .setNegativeButton("Plus tard", null)
                .setCancelable(false)
                .show()
        }
    }

    private fun handleInstallPermission(activity: AppCompatActivity, info: UpdateInfo) {
        // If installs are not yet allowed, the user is only sent to the settings screen. Nothing
        // retries afterwards, so the update waits for the next launch.
        if (activity.packageManager.canRequestPackageInstalls()) {
            startDownload(activity, info)
        } else {
            AlertDialog.Builder(activity)
                .setTitle("Autorisation requise")
                .setMessage(
                    "Pour installer la mise à jour, veuillez autoriser l'installation " +
                    "d'applications depuis cette source dans les paramètres Android, puis relancez l'application."
                )
                .setPositiveButton("Ouvrir les paramètres") { _, _ ->
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:${activity.packageName}")
                        )
                    )
                }
                .setNegativeButton("Annuler", null)
                .show()
        }
    }

    private fun startDownload(activity: AppCompatActivity, info: UpdateInfo) {
        // The dialog cannot be cancelled by the user and is dismissed only in the coroutine below,
        // once the download has ended.
        val progressDialog = AlertDialog.Builder(activity)
            .setTitle("Téléchargement en cours…")
            .setMessage("Veuillez patienter pendant le téléchargement de la mise à jour.")
            .setCancelable(false)
            .create()
        progressDialog.show()

        // Launched in the lifecycle scope, so destroying the activity cancels the download along
        // with its result handling.
        activity.lifecycleScope.launch {
            val apkFile = File(activity.cacheDir, APK_FILE_NAME)

            // Téléchargement OkHttp sur IO, résultat remonte sur Main
            val success = withContext(Dispatchers.IO) {
                downloadApk(info.downloadUrl, apkFile)
            }

            // Dismissing a dialog whose activity is gone would fail, so the dialog is left alone
            // in that case.
            if (!activity.isFinishing && !activity.isDestroyed) {
                progressDialog.dismiss()
            }

            if (success) {
                Log.d(TAG, "Téléchargement réussi → ${apkFile.absolutePath} (${apkFile.length()} octets)")
                installApk(activity, apkFile)
            } else {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showDownloadError(activity)
                }
            }
        }
    }

    /**
     * Returns true only for a 2xx response whose body was fully copied into a non-empty file. HTTP
     * errors, a missing body and any thrown exception all give false.
     */
    private fun downloadApk(url: String, targetFile: File): Boolean {
        return try {
            // Deleting first means a file left by an earlier attempt can never satisfy the length
            // check below.
            if (targetFile.exists()) targetFile.delete()

            Log.d(TAG, "Début téléchargement OkHttp : $url")

            val request = Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()

            Log.d(TAG, "Réponse HTTP : ${response.code}")

            if (!response.isSuccessful) {
                Log.e(TAG, "Échec HTTP ${response.code} pour : $url")
                response.close()
                return false
            }

            val body = response.body ?: run {
                Log.e(TAG, "Corps de réponse vide.")
                response.close()
                return false
            }

            targetFile.outputStream().use { out ->
                body.byteStream().use { input -> input.copyTo(out) }
            }

            Log.d(TAG, "Fichier écrit : ${targetFile.absolutePath} (${targetFile.length()} octets)")
            targetFile.exists() && targetFile.length() > 0L
        } catch (e: Exception) {
            Log.e(TAG, "Exception téléchargement : ${e.javaClass.simpleName} — ${e.message}", e)
            false
        }
    }

    private fun installApk(activity: AppCompatActivity, apkFile: File) {
        // Checked again here so an empty or missing file shows the error dialog instead of
        // launching the installer.
        if (!apkFile.exists() || apkFile.length() == 0L) {
            Log.e(TAG, "Fichier APK invalide : ${apkFile.absolutePath}")
            showDownloadError(activity)
            return
        }

        if (!isSignedLikeInstalledApp(activity, apkFile)) {
            Log.e(TAG, "Paquet ou signature de l'APK non conforme : ${apkFile.absolutePath}")
            // A rejected APK is removed so it cannot be picked up later.
            apkFile.delete()
            showDownloadError(activity)
            return
        }

        // The authority must match a FileProvider declared in the manifest with paths that cover
        // cacheDir, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            apkFile
        )

        Log.d(TAG, "Installation via FileProvider URI : $uri")

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI; NEW_TASK starts the
            // installer in its own task.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
    }

    /**
     * Returns true only when the archive can be parsed, has this app's package name, and its
     * signer set contains every certificate of the installed app. Any exception gives false.
     */
    private fun isSignedLikeInstalledApp(context: Context, apkFile: File): Boolean {
        return try {
            val pm = context.packageManager
            val archive = pm.getPackageArchiveInfo(
                apkFile.absolutePath,
                PackageManager.GET_SIGNING_CERTIFICATES
            ) ?: return false
            if (archive.packageName != context.packageName) return false
            val archiveSigning = archive.signingInfo ?: return false
            val installedSigning = pm.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            ).signingInfo ?: return false

            val installedSigners: Set<Signature> = installedSigning.apkContentsSigners.orEmpty().toSet()
            val archiveSigners: Set<Signature> = if (archiveSigning.hasMultipleSigners()) {
                archiveSigning.apkContentsSigners.orEmpty().toSet()
            } else {
                // With a single signer, the rotation history is added so a rotated key still
                // passes. Example: installed {A}, archive history [A, B], current signer B gives
                // {A, B}, which contains A.
                archiveSigning.signingCertificateHistory.orEmpty().toSet() +
                    archiveSigning.apkContentsSigners.orEmpty()
            }
            installedSigners.isNotEmpty() && archiveSigners.containsAll(installedSigners)
        } catch (e: Exception) {
            Log.e(TAG, "Vérification de la signature impossible : ${e.message}", e)
            false
        }
    }

    private fun showDownloadError(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle("Échec de la mise à jour")
            .setMessage(
                "Le téléchargement a échoué.\n" +
                "Vérifiez votre connexion et réessayez au prochain démarrage."
            )
            .setPositiveButton("OK", null)
            .show()
    }

    private fun currentVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // The long version code is truncated to Int. Any failure returns 0, which makes every
            // server version above 0 look newer.
            info.longVersionCode.toInt()
        } catch (e: Exception) {
            0
        }
    }
}

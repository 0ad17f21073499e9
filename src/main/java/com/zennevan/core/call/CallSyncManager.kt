/*
 * Sends the phone-call records waiting in the queue to the server and keeps only those that fail.
 * trySendPending launches a coroutine on an IO scope and runs sendPending under a mutex, so two
 * runs never work on the queue at once. sendPending reads the queue and restores CryptoSession
 * from preferences if it is not ready. It then fills any missing user ids, posts each call, and
 * writes the failed ones back.
 */
package com.zennevan.core.call

import android.content.Context
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Envoie au serveur les appels en attente ; ceux que le serveur accepte quittent la file.
 */
object CallSyncManager {
    private const val TAG = "CallSyncManager"

    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later trySendPending
     * calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    fun trySendPending(context: Context) {
        // Only the application context is kept in the launched coroutine, so no Activity is held
        // past its lifetime.
        val appCtx = context.applicationContext
        scope.launch {
            mutex.withLock { sendPending(appCtx) }
        }
    }

    private suspend fun sendPending(context: Context) {
        val pending = CallTrackingPrefs.getPendingCalls(context)
        if (pending.isEmpty()) return
        // The crypto session must be set before the API is called, so restoring it comes before
        // any sending.
        if (!CryptoSession.isReady()) {
            // Hors du login (nouveau processus) : on reprend la session sauvegardée au login.
            val (sessionToken, securityToken, aesKey) = CallTrackingPrefs.loadSessionData(context)
            CryptoSession.sessionToken = sessionToken
            CryptoSession.securityToken = securityToken
            CryptoSession.aesKey = aesKey
        }
        val fkUtilisateur = CallTrackingPrefs.getFkUtilisateur(context)
        val api = RetrofitClient.createCallService(EnvironmentManager.get(context))
        // filterNot keeps the calls whose send failed. For example, with 5 pending and 3 accepted,
        // 2 stay and the log reads "3 appel(s) envoyé(s), 2 en attente".
        val restants = pending.filterNot { appel ->
            if (appel.fkUtilisateur == null) appel.fkUtilisateur = fkUtilisateur
            try {
                api.saveAppelTelephonique(appel).isSuccessful
            } catch (e: Exception) {
                AppLogger.w(TAG, "Envoi de l'appel impossible : ${e.message}")
                false
            }
        }
        // Overwrites the queue with the failed calls only; because this runs under the mutex, no
        // other sendPending run reads the queue mid-send.
        CallTrackingPrefs.savePendingCalls(context, restants)
        AppLogger.i(TAG, "${pending.size - restants.size} appel(s) envoyé(s), ${restants.size} en attente")
    }
}

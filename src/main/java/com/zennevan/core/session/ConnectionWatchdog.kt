package com.zennevan.core.session

import android.content.Context
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.storage.CredentialsStore
import com.zennevan.features.auth.data.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Surveille en arrière-plan si on a une connexion réseau effective.
 *
 * Toutes les 30 secondes, fait un ping sur l'API. Si l'API répond sans 401, [isOnline] passe à true ;
 * sinon elle passe à false.
 */
object ConnectionWatchdog {

    private const val TAG = "ConnectionWatchdog"
    private const val CHECK_INTERVAL_MS = 30_000L

    private val _isOnline = MutableStateFlow(false)
    /** Hot StateFlow — toujours une valeur courante. */
    val isOnline: StateFlow<Boolean> = _isOnline.asStateFlow()

    @Volatile private var started = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun start(context: Context) {
        // Runs before the started check, so every call resyncs the flow from AppSession even when
        // the loop is already running.
        _isOnline.value = AppSession.isOnline
        if (started) return
        started = true
        val appCtx = context.applicationContext
        scope.launch {
            while (true) {
                // The delay comes first, so the first ping happens 30 s after start, not
                // immediately.
                delay(CHECK_INTERVAL_MS)
                // On ne vérifie la connexion que si un utilisateur est connecté.
                if (AppSession.username != null) {
                    try {
                        val newState = ping(appCtx)
                        // Compared with AppSession rather than the flow, because setOnline and
                        // tryReconnect write both; only a change is emitted and logged.
                        if (newState != AppSession.isOnline) {
                            AppSession.isOnline = newState
                            _isOnline.emit(newState)
                            AppLogger.i(TAG, if (newState) "Connexion rétablie" else "Connexion perdue — tentative de reconnexion")
                        }
                        // Retried on every 30 s cycle while offline, not only when the connection
                        // is first lost.
                        if (!newState) tryReconnect(appCtx)
                    } catch (e: Exception) {
                        // Erreur inattendue — on ignore, nouvel essai au prochain cycle
                    }
                }
            }
        }
    }

    /** Mise à jour du statut depuis l'extérieur. */
    fun setOnline(value: Boolean) {
        AppSession.isOnline = value
        // Keeps AppSession and the flow in step, so the watchdog's next comparison sees this
        // value.
        _isOnline.value = value
    }

    // -------------------------------------------------------------------------
    // 🔧 HTTP ping
    // -------------------------------------------------------------------------

    private suspend fun ping(context: Context): Boolean {
        return try {
            val env = EnvironmentManager.get(context)
            val response = RetrofitClient.createBaseParametresService(env)
                .getStringParametreByCode("PING")
            // 401 = auth-header or session failure; treat as connection loss so we reconnect.
            // Any other response (200, 404, 3xx, 5xx) confirms we can reach the API.
            response.code() != 401
        } catch (e: Exception) {
            // Any exception, such as no network or a timeout, counts as offline.
            false
        }
    }

    // -------------------------------------------------------------------------
    // 🔄 Reconnexion automatique silencieuse
    // -------------------------------------------------------------------------

    private suspend fun tryReconnect(context: Context) {
        val creds = CredentialsStore.load(context)
        // Without saved credentials nothing is attempted; the next offline cycle checks again.
        if (creds == null) {
            AppLogger.w(TAG, "Reconnexion impossible : aucun identifiant sauvegardé")
            return
        }
        val (username, password) = creds
        val env = EnvironmentManager.get(context)
        try {
            AppLogger.d(TAG, "Tentative de reconnexion pour $username sur $env")
            val loginRepo = LoginRepository()
            val dto = loginRepo.login(env, username, password)
            // Connexion rétablie : mettre à jour la session et notifier les observateurs
            AppSession.isOnline = true
            // Overwritten even when dto.user is null, which leaves userId null.
            AppSession.userId = dto.user?.id
            _isOnline.emit(true)
            AppLogger.i(TAG, "Reconnexion réussie pour $username")
        } catch (e: Exception) {
            // 30_000 / 1000 gives "30s" in the message.
            AppLogger.d(TAG, "Reconnexion échouée : ${e.message} — nouvel essai dans ${CHECK_INTERVAL_MS / 1000}s")
        }
    }
}

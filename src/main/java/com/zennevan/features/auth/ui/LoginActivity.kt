/*
 * Runs the login screen, prefilling saved credentials and authenticating against the environment
 * chosen by a radio button, on a coroutine scope bound to the Main dispatcher. On success it saves
 * the credentials, looks up whether the user is gerant (false on any failure), fills AppSession,
 * persists call-tracking data, tries to send pending calls, and opens MainActivity in a fresh
 * task. The offline button skips authentication: it marks the connection offline and clears the
 * token. onDestroy cancels the scope, which drops any login still in flight.
 */
package com.zennevan.features.auth.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import com.prileria.server.dto.util.AuthenticationDTO
import com.zennevan.R
import com.zennevan.core.call.CallSyncManager
import com.zennevan.core.call.CallTrackingPrefs
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.Environment
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppSession
import com.zennevan.core.session.ConnectionWatchdog
import com.zennevan.core.storage.CredentialsStore
import com.zennevan.core.ui.BaseActivity
import com.zennevan.features.auth.data.LoginRepository
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.features.planning.data.BaseGroupeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {private val tag = "LoginActivity"

    private val loginRepository = LoginRepository()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main lets hideLoading
     * and toasts touch views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // UI refs
        val editLogin = findViewById<EditText>(R.id.editLogin)
        val editPassword = findViewById<EditText>(R.id.editPassword)
        val buttonLogin = findViewById<Button>(R.id.buttonLogin)
        val buttonOffline = findViewById<Button>(R.id.buttonOffline)
        val radioProd = findViewById<RadioButton>(R.id.radioProd)

        // Pré-remplir si credentials enregistrés
        val saved = CredentialsStore.load(this)
        // A stored pair holds the login first and the password second.
        if (saved != null) {
            editLogin.setText(saved.first)
            editPassword.setText(saved.second)
        }

        buttonLogin.setOnClickListener {
            val login = editLogin.text.toString().trim()
            val password = editPassword.text.toString().trim()
            // Both fields are trimmed first, so input made only of spaces counts as empty and no
            // request is sent.
            if (login.isEmpty() || password.isEmpty()) {
                AppLogger.toast(this, "Veuillez remplir tous les champs")
                return@setOnClickListener
            }

            val env = if (radioProd.isChecked) Environment.PRODUCTION else Environment.PREPRODUCTION
            // The choice is saved before the request, so it persists even when login fails.
            EnvironmentManager.save(this, env)

            showLoading()
            scope.launch {
                try {
                    val auth = loginRepository.login(env, login, password)
                    // Sauvegarder les credentials (pré-remplissage pour la prochaine fois)
                    CredentialsStore.save(this@LoginActivity, login, password)
                    // Vérifier si l'utilisateur est gérant via l'API (false en cas d'échec)
                    val isGerant = auth.user?.id?.let { userId ->
                        runCatching {
                            // runCatching turns any error from building the service or from the
                            // lookup into false, and a null user id also gives false, so this
                            // check never aborts an otherwise successful login.
                            val service = RetrofitClient.createBaseGroupeService(env)
                            val repo = BaseGroupeRepository(service)
                            repo.isUtilisateurGerant(userId)
                        }.getOrDefault(false)
                    } ?: false
                    // Set before onLoginSuccess, so the flag is ready before MainActivity starts.
                    AppSession.gerant = isGerant
                    // Basculer vers MainActivity via helper
                    onLoginSuccess(auth, login)
                } catch (e: Exception) {
                    // Errors from login, from saving credentials or from onLoginSuccess end here,
                    // and the user stays on this screen.
                    AppLogger.eWithToast(this@LoginActivity, tag, "Erreur : ${e.message}", e)
                } finally {
                    // Runs on both success and failure, so the loading state is always cleared.
                    hideLoading()
                }
            }
        }

        buttonOffline.setOnClickListener {
            ConnectionWatchdog.setOnline(false)
            // A null token leaves MainActivity running without an authenticated session.
            AppSession.authToken = null
            startMain()
        }
    }

    /**
     * Lance MainActivity dans une nouvelle tâche en vidant la pile.
     */
    private fun startMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes this screen from the back stack, so Back cannot return
        // to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Configure la session après un login réussi et lance MainActivity.
     */
    private fun onLoginSuccess(authDto: AuthenticationDTO, login: String) {
        ConnectionWatchdog.setOnline(true)
        AppSession.authToken = authDto.userTokenCrypted
        AppSession.userId = authDto.user?.id
        // Stored in lowercase, from the already trimmed login.
        AppSession.username = login.lowercase()

        // Persiste fk_utilisateur + session AES
        CallTrackingPrefs.saveFkUtilisateur(this, authDto.user?.id)
        // Copies the current CryptoSession values so call tracking can reuse the session outside
        // this screen.
        CallTrackingPrefs.saveSessionData(this, CryptoSession.sessionToken, CryptoSession.securityToken, CryptoSession.aesKey)

        // Tenter l'envoi des appels en attente immédiatement après login
        if (CallTrackingPrefs.isEnabled(this)) {
            // Sending is only attempted when call tracking is enabled.
            CallSyncManager.trySendPending(this)
        }

        startMain()
    }
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}

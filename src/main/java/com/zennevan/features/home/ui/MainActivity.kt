/*
 * Hosts the app's navigation: onCreate inflates the layout, installs the toolbar, lets
 * NavigationSetup wire the drawer and navigation view to the NavController, starts the connection
 * watchdog, and asks UpdateManager to check for an update. The toolbar menu mirrors shared state.
 * Each emission of ConnectionWatchdog.isOnline invalidates the menu, and onPrepareOptionsMenu then
 * reads the online flag and the call-tracking preference to set the status title and the checkbox.
 * Logout clears the session singletons and opens the login screen in a fresh task.
 */
package com.zennevan.features.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.zennevan.R
import com.zennevan.core.call.CallTrackingPrefs
import com.zennevan.core.crypto.CryptoSession
import com.zennevan.core.navigation.NavigationSetup
import com.zennevan.core.session.AppSession
import com.zennevan.core.session.ConnectionWatchdog
import com.zennevan.core.update.UpdateManager
import com.zennevan.databinding.ActivityMainBinding
import com.zennevan.features.auth.ui.LoginActivity
import kotlinx.coroutines.launch

/**
 * Écran principal : barre d'outils, tiroir de navigation et hôte de navigation des modules.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Set in onCreate, before any menu or up-navigation callback can read them.
     */
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Must run after setContentView. The cast fails if the navHostFragment container does not
        // hold a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHost.navController
        // The returned configuration is used by onSupportNavigateUp. The last lambda starts
        // LoginActivity, and NavigationSetup decides when to call it.
        appBarConfiguration = NavigationSetup.configure(
            this, navController, binding.drawerLayout, binding.navigationView
        ) { startActivity(Intent(this, LoginActivity::class.java)) }

        ConnectionWatchdog.start(this)
        // repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels
        // it when the activity stops, so the menu is not invalidated in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored. invalidateOptionsMenu leads to
                // onPrepareOptionsMenu, which reads isOnline.value itself.
                ConnectionWatchdog.isOnline.collect { invalidateOptionsMenu() }
            }
        }
        // Called on every onCreate, including when the activity is recreated after a configuration
        // change.
        UpdateManager.checkAndPrompt(this)
    }

    /**
     * NavigationUI chooses between opening the drawer and popping back according to the app bar
     * configuration; if it returns false, the default handling runs.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // findItem returns null when the menu lacks the item, and the safe call then skips it.
        menu.findItem(R.id.action_connection_status)?.title =
            getString(if (ConnectionWatchdog.isOnline.value) R.string.connexion else R.string.hors_connexion)
        menu.findItem(R.id.action_call_tracking)?.isChecked = CallTrackingPrefs.isEnabled(this)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_connection_status -> {
            // Hors connexion, le statut mène à l'écran de connexion.
            if (!ConnectionWatchdog.isOnline.value) startActivity(Intent(this, LoginActivity::class.java))
            // The tap is consumed in both states, so tapping the status while online does nothing.
            true
        }
        R.id.action_call_tracking -> {
            // Flips the stored preference, then invalidates the menu so the checkbox follows the
            // new value.
            CallTrackingPrefs.setEnabled(this, !CallTrackingPrefs.isEnabled(this))
            invalidateOptionsMenu()
            true
        }
        R.id.action_logout -> {
            logout()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /** Vide la session (le watchdog cesse alors de se reconnecter) et revient à la connexion. */
    private fun logout() {
        AppSession.username = null
        AppSession.userId = null
        AppSession.authToken = null
        AppSession.gerant = false
        // Runs after the session fields are cleared, so that every field is already empty when the
        // watchdog goes offline.
        ConnectionWatchdog.setOnline(false)
        CryptoSession.clear()
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK finishes this activity and everything below it, so
        // Back from the login screen cannot return to the main screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}

/*
 * Wires the action bar and the drawer menu to one NavController and returns the
 * AppBarConfiguration the activity needs for up navigation. A tap on a menu item closes the
 * drawer, then either navigates or, when the session is offline, calls onRequireAuth instead.
 */
package com.zennevan.core.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import com.zennevan.core.session.AppSession

object NavigationSetup {

    /**
     * Configure AppBarConfiguration + NavigationView en une seule passe.
     */
    fun configure(
        activity: AppCompatActivity,
        navController: NavController,
        drawerLayout: DrawerLayout,
        navigationView: NavigationView,
        onRequireAuth: () -> Unit
    ): AppBarConfiguration {
        // The graph's top-level destinations get no up arrow, and the drawer layout lets the nav
        // button open the drawer. The fallback returning false reports up navigation the
        // controller can't handle as not handled.
        val config = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        NavigationUI.setupActionBarWithNavController(activity, navController, config)

        navigationView.setNavigationItemSelectedListener { item ->
            drawerLayout.closeDrawers()
            // Returning true in both branches marks the item as handled, even when no navigation
            // happens.
            if (!AppSession.isOnline) {
                onRequireAuth()
                true
            } else {
                NavigationUI.onNavDestinationSelected(item, navController)
                true
            }
        }

        return config
    }
}

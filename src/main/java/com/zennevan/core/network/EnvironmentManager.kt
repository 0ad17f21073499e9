/*
 * Stores the chosen Environment by its enum name in private shared preferences and reads it back,
 * giving PRODUCTION when nothing was saved.
 */
package com.zennevan.core.network

import android.content.Context
import androidx.core.content.edit

object EnvironmentManager {
    private const val PREF_NAME = "app_prefs"
    private const val KEY_ENV = "env"

    fun save(context: Context, env: Environment) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit { putString(KEY_ENV, env.name) }
    }

    fun get(context: Context): Environment {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val envName = prefs.getString(KEY_ENV, Environment.PRODUCTION.name)
        // valueOf throws IllegalArgumentException if the stored string matches no constant.
        return Environment.valueOf(envName!!)
    }
}

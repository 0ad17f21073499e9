/*
 * Backend targets the app can switch between; EnvironmentConfig maps each one to a base URL.
 */
package com.zennevan.core.network

enum class Environment {
    PRODUCTION,
    PREPRODUCTION
}

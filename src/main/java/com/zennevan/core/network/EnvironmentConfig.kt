package com.zennevan.core.network

object EnvironmentConfig {
    /** Adresse du serveur imposée par la propriété système zennevan.backend.url (tests, poste local). */
    private const val BACKEND_URL_PROPERTY = "zennevan.backend.url"

    fun getBaseUrl(env: Environment): String = System.getProperty(BACKEND_URL_PROPERTY) ?: when (env) {
        Environment.PRODUCTION -> "http://www.backend.example:8091/serviceWs/"
        Environment.PREPRODUCTION -> "http://192.168.1.21:8080/serviceWs/"
    }
}

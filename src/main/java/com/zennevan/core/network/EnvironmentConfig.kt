package com.zennevan.core.network

object EnvironmentConfig {
    fun getBaseUrl(env: Environment): String = when (env) {
        Environment.PRODUCTION -> "http://www.backend.example:8091/serviceWs/"
        Environment.PREPRODUCTION -> "http://192.168.1.21:8080/serviceWs/"
    }
}

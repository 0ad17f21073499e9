package com.zennevan.features.jarvis.data

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Client Retrofit de l'API de messages de Claude, propre à Jarvis (ni session ni chiffrement du serveur). */
object ClaudeRetrofitClient {

    /** Adresse de l'API imposée par la propriété système zennevan.claude.url (tests, poste local). */
    private const val CLAUDE_URL_PROPERTY = "zennevan.claude.url"
    private const val BASE_URL = "https://api.anthropic.com/"
    private const val API_VERSION = "2023-06-01"

    fun create(apiKey: String): ClaudeApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("x-api-key", apiKey)
                        .header("anthropic-version", API_VERSION)
                        .build()
                )
            }
            // Une réponse longue ou l'analyse d'une image peut prendre plus d'une minute
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(CLAUDE_URL_PROPERTY) ?: BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ClaudeApiService::class.java)
    }
}

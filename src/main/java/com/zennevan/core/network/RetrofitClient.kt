/*
 * Keeps one Retrofit instance for the current backend base URL and hands out API service proxies
 * from it. Every create method first calls ensureRetrofit, which resolves the URL for the given
 * Environment and rebuilds Retrofit only when that URL changed. Each rebuilt instance reuses the
 * single lazily built OkHttpClient. Requests pass AuthInterceptor, then CryptoInterceptor, then
 * the network logger, and bodies are offered to the raw-string converter before Gson.
 */
package com.zennevan.core.network

import com.google.gson.GsonBuilder
import com.zennevan.core.call.data.CallApiService
import com.zennevan.core.network.converters.LocalDateTimeAdapter
import com.zennevan.core.network.converters.RawStringConverterFactory
import com.zennevan.core.network.interceptors.AuthInterceptor
import com.zennevan.core.network.interceptors.CryptoInterceptor
import com.zennevan.features.client.data.ClientApiService
import com.zennevan.features.devis.data.DevisApiService
import com.zennevan.features.planning.data.BaseGroupeApiService
import com.zennevan.features.planning.data.DevisErpApiService
import com.zennevan.features.planning.data.PlanningApiService
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Set together by ensureRetrofit; retrofit is non-null once ensureRetrofit has run.
     */
    private var retrofit: Retrofit? = null
    private var currentBaseUrl: String? = null

    /**
     * Registers LocalDateTimeAdapter so LocalDateTime fields in DTOs are read and written through
     * that adapter rather than by Gson's default handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .create()

    /**
     * Built on first use and kept when the URL changes, so interceptors and timeouts stay the same
     * in every environment. Application interceptors run in the order added, before the network
     * interceptor, so the logger sees requests after both have run.
     */
    private val httpClient: OkHttpClient by lazy {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }.let { logging ->
            OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor())
                .addInterceptor(CryptoInterceptor())
                .addNetworkInterceptor(logging)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * Each create call returns a proxy bound to the Retrofit instance current at that moment, so a
     * service obtained before an environment switch keeps the old base URL.
     */
    fun createAuthService(env: Environment): AuthApiService {
        ensureRetrofit(env)
        return retrofit!!.create(AuthApiService::class.java)
    }

    fun createPlanningService(env: Environment): PlanningApiService {
        ensureRetrofit(env)
        return retrofit!!.create(PlanningApiService::class.java)
    }

    fun createDevisService(env: Environment): DevisApiService {
        ensureRetrofit(env)
        return retrofit!!.create(DevisApiService::class.java)
    }

    fun createCallService(env: Environment): CallApiService {
        ensureRetrofit(env)
        return retrofit!!.create(CallApiService::class.java)
    }

    fun createBaseParametresService(env: Environment): BaseParametresApiService {
        ensureRetrofit(env)
        return retrofit!!.create(BaseParametresApiService::class.java)
    }

    fun createBaseGroupeService(env: Environment): BaseGroupeApiService {
        ensureRetrofit(env)
        return retrofit!!.create(BaseGroupeApiService::class.java)
    }

    fun createClientService(env: Environment): ClientApiService {
        ensureRetrofit(env)
        return retrofit!!.create(ClientApiService::class.java)
    }

    fun createDevisErpService(env: Environment): DevisErpApiService {
        ensureRetrofit(env)
        return retrofit!!.create(DevisErpApiService::class.java)
    }

    private fun ensureRetrofit(env: Environment) {
        val url = EnvironmentConfig.getBaseUrl(env)
        // Example: a call with PRODUCTION, then one with PREPRODUCTION, gives two different URLs,
        // so the second call builds a new Retrofit. Repeated calls with the same environment reuse
        // it. If the system property is set, both environments resolve to the same URL and no
        // rebuild happens.
        if (url != currentBaseUrl || retrofit == null) {
            currentBaseUrl = url
            // Retrofit uses the first factory that can handle a type, so the raw-string factory is
            // consulted before Gson for every body.
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(RawStringConverterFactory.create()) // doit être en premier
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}

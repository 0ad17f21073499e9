/*
 * Declares the two suspending calls of the authentication exchange: post the client public key to
 * get crypto data back, then post credentials to get an authentication result.
 */
package com.zennevan.core.network

import com.prileria.server.dto.commons.CredentialsDTO
import com.prileria.server.dto.commons.CryptoDataDTO
import com.prileria.server.dto.util.AuthenticationDTO
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApiService {
    /**
     * getPublicKey posts a bare String body, so the converter factory order in RetrofitClient
     * decides how it is written.
     */
    @Headers("Content-Type: application/json")
    @POST("BaseAuthentication/getPublicKey")
    suspend fun getPublicKey(@Body clientPublicKey: String): CryptoDataDTO

    @Headers("Content-Type: application/json")
    @POST("BaseAuthentication/authenticateUser")
    suspend fun authenticateUser(@Body credentials: CredentialsDTO): AuthenticationDTO
}

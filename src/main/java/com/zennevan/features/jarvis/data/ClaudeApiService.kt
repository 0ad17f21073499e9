/*
 * Retrofit endpoint that posts a request; callers must check the raw Response for success.
 */
package com.zennevan.features.jarvis.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ClaudeApiService {
    @POST("v1/messages")
    suspend fun sendMessage(@Body request: ClaudeRequest): Response<ClaudeResponse>
}

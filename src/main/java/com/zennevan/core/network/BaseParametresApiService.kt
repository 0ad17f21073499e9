/*
 * Fetches one string parameter by its code, wrapped in Response so callers can read the HTTP
 * status instead of catching an error.
 */
package com.zennevan.core.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BaseParametresApiService {
    @POST("BaseParametres/getStringParametreByCode")
    suspend fun getStringParametreByCode(@Body code: String): Response<String>
}

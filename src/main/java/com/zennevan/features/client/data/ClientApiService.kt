/*
 * Declares the one Retrofit call that fetches clients with ids above a given value.
 */
package com.zennevan.features.client.data

import com.prileria.server.dto.commercial.ComClientDTO

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

// ════════════════════════════════════════════════════════════
//  Retrofit Service
// ════════════════════════════════════════════════════════════

interface ClientApiService {

    /**
     * The bare Int becomes the whole request body, so the server receives a plain JSON number.
     */
    @Headers("Content-Type: application/json")
    @POST("ComClient/getListeClientWithIdGreaterThan")
    suspend fun getListeClientWithIdGreaterThan(@Body lastId: Int): List<ComClientDTO>
}

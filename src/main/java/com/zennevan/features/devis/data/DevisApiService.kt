/*
 * Defines the Retrofit endpoints for quotes: fetching the criteria list, saving a phone quote, and
 * downloading a quote file as a raw stream.
 */
package com.zennevan.features.devis.data

import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming

interface DevisApiService {

    @POST("ComDebarrasCriteres/getListeComDebarrasCriteres")
    suspend fun getListeComDebarrasCriteres(): List<ComDebarrasCriteresDTO>

    /**
     * Returns the quote as the server sends it back after saving.
     */
    @POST("ComDebarrasPhoneDevis/saveComDebarrasPhoneDevis")
    suspend fun saveComDebarrasPhoneDevis(@Body devis: ComDebarrasPhoneDevisDTO): ComDebarrasPhoneDevisDTO

    // ← @Streaming évite que Retrofit charge tout en mémoire vive
    @Streaming
    @POST("ComDebarrasDevis/getFileDevis")
    @Headers("Accept: application/octet-stream")
    suspend fun getFileDevis(@Body idDevis: Int): ResponseBody
}
